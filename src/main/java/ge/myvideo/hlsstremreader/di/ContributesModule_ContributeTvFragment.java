package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvFragment;

/**
 * Holder made from ContributesModule.contributeTvFragment. Its subcomponent injects one
 * TvFragment; the factory is bound into the injector map under TvFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeTvFragment.TvFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeTvFragment {
  private ContributesModule_ContributeTvFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TvFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TvFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TvFragmentSubcomponent extends AndroidInjector<TvFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TvFragment> {}
  }
}
