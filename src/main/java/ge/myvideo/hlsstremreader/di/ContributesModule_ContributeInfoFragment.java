/*
 * Registers how InfoFragment gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.InfoFragment;

/**
 * Holder made from ContributesModule.contributeInfoFragment. Its subcomponent injects one
 * InfoFragment; the factory is bound into the injector map under InfoFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeInfoFragment.InfoFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeInfoFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeInfoFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(InfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InfoFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface InfoFragmentSubcomponent extends AndroidInjector<InfoFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InfoFragment> {}
  }
}
