/*
 * Registers how CombinedSearchFragment gets its members injected: its class key selects a factory,
 * and that factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.CombinedSearchFragment;

/**
 * Holder made from ContributesModule.contributeCombinedSearchFragment. Its subcomponent injects
 * one CombinedSearchFragment; the factory is bound into the injector map under
 * CombinedSearchFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeCombinedSearchFragment.CombinedSearchFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeCombinedSearchFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeCombinedSearchFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same class key.
   */
  @Binds
  @IntoMap
  @ClassKey(CombinedSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CombinedSearchFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent component.
   */
  @Subcomponent
  public interface CombinedSearchFragmentSubcomponent extends AndroidInjector<CombinedSearchFragment> {
    /**
     * create(fragment) binds that one instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedSearchFragment> {}
  }
}
