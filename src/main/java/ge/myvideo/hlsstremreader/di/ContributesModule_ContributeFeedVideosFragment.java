/*
 * Registers how FeedVideosFragment gets its members injected: its class key selects a factory, and
 * that factory builds a subcomponent for one fragment instance.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.video.ui.fragments.FeedVideosFragment;

/**
 * Holder made from ContributesModule.contributeFeedVideosFragment. Its subcomponent injects one
 * FeedVideosFragment; the factory is bound into the injector map under FeedVideosFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeFeedVideosFragment.FeedVideosFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeFeedVideosFragment {
  /**
   * The private constructor means no instance is ever made; only the annotations are read.
   */
  private ContributesModule_ContributeFeedVideosFragment() {}

  /**
   * Needs no body: this only widens the factory to the wildcard type the injector map holds.
   * Dagger rejects a second entry under the same class key.
   */
  @Binds
  @IntoMap
  @ClassKey(FeedVideosFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedVideosFragmentSubcomponent.Factory builder);

  /**
   * As a child component it can use every binding of its parent.
   */
  @Subcomponent
  public interface FeedVideosFragmentSubcomponent extends AndroidInjector<FeedVideosFragment> {
    /**
     * create(fragment) binds that instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedVideosFragment> {}
  }
}
