/*
 * Registers how DVRFragment gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DVRFragment;

/**
 * Holder made from ContributesModule.contributeDVRFragment. Its subcomponent injects one
 * DVRFragment; the factory is bound into the injector map under DVRFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeDVRFragment.DVRFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeDVRFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeDVRFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(DVRFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DVRFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface DVRFragmentSubcomponent extends AndroidInjector<DVRFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DVRFragment> {}
  }
}
