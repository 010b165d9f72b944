/*
 * Makes UserFragment injectable through Dagger's Android injection by binding its subcomponent
 * factory into the class-keyed injector map.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.UserFragment;

/**
 * Holder made from ContributesModule.contributeUserFragment. Its subcomponent injects one
 * UserFragment; the factory is bound into the injector map under UserFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeUserFragment.UserFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeUserFragment {
  private ContributesModule_ContributeUserFragment() {}

  /**
   * Another module binding UserFragment.class into the same map would clash and stop the component
   * from building.
   */
  @Binds
  @IntoMap
  @ClassKey(UserFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface UserFragmentSubcomponent extends AndroidInjector<UserFragment> {
    /**
     * create(instance) yields an injector tied to that single fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserFragment> {}
  }
}
