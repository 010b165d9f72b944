/*
 * Registers RadioListingFragment with Dagger's Android injection: installing this module in a
 * component adds the subcomponent and puts its factory in the class-keyed map that the dispatching
 * injector reads.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.RadioListingFragment;

/**
 * Holder made from ContributesModule.contributeRadioListingFragment. Its subcomponent injects one
 * RadioListingFragment; the factory is bound into the injector map under
 * RadioListingFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeRadioListingFragment.RadioListingFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeRadioListingFragment {
  private ContributesModule_ContributeRadioListingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RadioListingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RadioListingFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface RadioListingFragmentSubcomponent extends AndroidInjector<RadioListingFragment> {
    /**
     * Each call of create(instance) makes a fresh subcomponent that injects only the fragment
     * passed in.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RadioListingFragment> {}
  }
}
