/*
 * Registers how HomeFragment gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.HomeFragment;

/**
 * Holder made from ContributesModule.contributeHomeFragment. Its subcomponent injects one
 * HomeFragment; the factory is bound into the injector map under HomeFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeHomeFragment.HomeFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeHomeFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeHomeFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
