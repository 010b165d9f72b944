/*
 * Lets Dagger's Android injection reach a PlayListsFragment: any component that installs this
 * module gains the subcomponent, and a dispatching injector picks its factory by the fragment's
 * runtime class.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.PlayListsFragment;

/**
 * Holder made from ContributesModule.contributePlayListsFragment. Its subcomponent injects one
 * PlayListsFragment; the factory is bound into the injector map under PlayListsFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributePlayListsFragment.PlayListsFragmentSubcomponent.class)
public abstract class ContributesModule_ContributePlayListsFragment {
  /**
   * Private because the module is only read for its abstract bindings and is never instantiated.
   */
  private ContributesModule_ContributePlayListsFragment() {}

  /**
   * Each class key may appear once in the map, so a second binding for PlayListsFragment in
   * another module fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(PlayListsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlayListsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PlayListsFragmentSubcomponent extends AndroidInjector<PlayListsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlayListsFragment> {}
  }
}
