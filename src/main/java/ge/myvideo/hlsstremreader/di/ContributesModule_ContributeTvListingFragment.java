/*
 * Makes TvListingFragment injectable through Dagger's Android injection; a parent component
 * installing this module owns the subcomponent, and lookup happens by the fragment's exact class.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.TvListingFragment;

/**
 * Holder made from ContributesModule.contributeTvListingFragment. Its subcomponent injects one
 * TvListingFragment; the factory is bound into the injector map under TvListingFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeTvListingFragment.TvListingFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeTvListingFragment {
  /**
   * Never instantiated; the class exists only to carry its annotations.
   */
  private ContributesModule_ContributeTvListingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TvListingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TvListingFragmentSubcomponent.Factory builder);

  /**
   * Declares only the injector type; with no modules listed, every dependency of the fragment must
   * be bound in the parent component.
   */
  @Subcomponent
  public interface TvListingFragmentSubcomponent extends AndroidInjector<TvListingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TvListingFragment> {}
  }
}
