package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivity;

/**
 * Holder made from ContributesModule.contributeTvActivity. Its subcomponent injects one
 * TvActivity; the factory is bound into the injector map under TvActivity.class.
 */
@Module(subcomponents = ContributesModule_ContributeTvActivity.TvActivitySubcomponent.class)
public abstract class ContributesModule_ContributeTvActivity {
  private ContributesModule_ContributeTvActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TvActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TvActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface TvActivitySubcomponent extends AndroidInjector<TvActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TvActivity> {}
  }
}
