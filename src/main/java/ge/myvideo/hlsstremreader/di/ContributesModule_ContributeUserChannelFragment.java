/*
 * Registers UserChannelFragment with Dagger's Android injection: a component that installs this
 * module gains the subcomponent and places its factory in the map the dispatching injector
 * searches by class.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.UserChannelFragment;

/**
 * Holder made from ContributesModule.contributeUserChannelFragment. Its subcomponent injects one
 * UserChannelFragment; the factory is bound into the injector map under UserChannelFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeUserChannelFragment.UserChannelFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeUserChannelFragment {
  private ContributesModule_ContributeUserChannelFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UserChannelFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserChannelFragmentSubcomponent.Factory builder);

  /**
   * No modules or scope of its own; each injection builds a new subcomponent just to fill that
   * fragment.
   */
  @Subcomponent
  public interface UserChannelFragmentSubcomponent extends AndroidInjector<UserChannelFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserChannelFragment> {}
  }
}
