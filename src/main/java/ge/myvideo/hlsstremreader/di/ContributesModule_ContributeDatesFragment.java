/*
 * Registers how DatesFragment gets its members injected: its class key selects a factory, and that
 * factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DatesFragment;

/**
 * Holder made from ContributesModule.contributeDatesFragment. Its subcomponent injects one
 * DatesFragment; the factory is bound into the injector map under DatesFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeDatesFragment.DatesFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeDatesFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeDatesFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(DatesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DatesFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface DatesFragmentSubcomponent extends AndroidInjector<DatesFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DatesFragment> {}
  }
}
