/*
 * Registers how PlayListFragment gets its members injected: its class key selects a factory, and
 * that factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.PlayListFragment;

/**
 * Holder made from ContributesModule.contributePlayListFragment. Its subcomponent injects one
 * PlayListFragment; the factory is bound into the injector map under PlayListFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributePlayListFragment.PlayListFragmentSubcomponent.class)
public abstract class ContributesModule_ContributePlayListFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributePlayListFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same class key.
   */
  @Binds
  @IntoMap
  @ClassKey(PlayListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlayListFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface PlayListFragmentSubcomponent extends AndroidInjector<PlayListFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlayListFragment> {}
  }
}
