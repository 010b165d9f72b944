/*
 * Registers VideosFragment for Dagger's Android injection, binding its subcomponent's factory into
 * the class-keyed map read by a dispatching injector.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments.VideosFragment;

/**
 * Holder made from ContributesModule.contributeVideosFragment. Its subcomponent injects one
 * VideosFragment; the factory is bound into the injector map under VideosFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeVideosFragment.VideosFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeVideosFragment {
  private ContributesModule_ContributeVideosFragment() {}

  /**
   * The key is VideosFragment.class itself, so a lookup by a subclass's class misses this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(VideosFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideosFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VideosFragmentSubcomponent extends AndroidInjector<VideosFragment> {
    /**
     * One subcomponent is made per create call and serves only that fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideosFragment> {}
  }
}
