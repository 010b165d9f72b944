/*
 * Registers how InterstitialEnabledFragment gets its members injected: its class key selects a
 * factory, and that factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment;

/**
 * Holder made from ContributesModule.contributeInterstitialEnabledFragment. Its subcomponent
 * injects one InterstitialEnabledFragment; the factory is bound into the injector map under
 * InterstitialEnabledFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeInterstitialEnabledFragment.InterstitialEnabledFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeInterstitialEnabledFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeInterstitialEnabledFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds. The
   * map is keyed by exact class, and Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(InterstitialEnabledFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InterstitialEnabledFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface InterstitialEnabledFragmentSubcomponent extends AndroidInjector<InterstitialEnabledFragment> {
    /**
     * create(fragment) binds that one instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InterstitialEnabledFragment> {}
  }
}
