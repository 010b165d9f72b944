/*
 * Registers how BigPlayerFragment gets its members injected: its class key selects a factory, and
 * that factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.video.ui.fragments.BigPlayerFragment;

/**
 * Holder made from ContributesModule.contributeBigPlayerFragment. Its subcomponent injects one
 * BigPlayerFragment; the factory is bound into the injector map under BigPlayerFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeBigPlayerFragment.BigPlayerFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeBigPlayerFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeBigPlayerFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(BigPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BigPlayerFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface BigPlayerFragmentSubcomponent extends AndroidInjector<BigPlayerFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BigPlayerFragment> {}
  }
}
