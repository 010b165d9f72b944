/*
 * Registers how MainFragment gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.MainFragment;

/**
 * Holder made from ContributesModule.contributeMainFragment. Its subcomponent injects one
 * MainFragment; the factory is bound into the injector map under MainFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeMainFragment.MainFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeMainFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeMainFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(MainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainFragment> {}
  }
}
