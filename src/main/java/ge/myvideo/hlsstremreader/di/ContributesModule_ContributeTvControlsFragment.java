/*
 * Lets TvControlsFragment be injected through Dagger's Android injection: the factory bound below
 * enters the class-keyed map that a dispatching injector searches when the fragment requests
 * injection.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvControlsFragment;

/**
 * Holder made from ContributesModule.contributeTvControlsFragment. Its subcomponent injects one
 * TvControlsFragment; the factory is bound into the injector map under TvControlsFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeTvControlsFragment.TvControlsFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeTvControlsFragment {
  private ContributesModule_ContributeTvControlsFragment() {}

  /**
   * Binding the same class key in another module too would give a duplicate map key, and the
   * component would not build.
   */
  @Binds
  @IntoMap
  @ClassKey(TvControlsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TvControlsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TvControlsFragmentSubcomponent extends AndroidInjector<TvControlsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TvControlsFragment> {}
  }
}
