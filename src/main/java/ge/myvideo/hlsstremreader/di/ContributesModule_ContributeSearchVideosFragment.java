/*
 * Hooks SearchVideosFragment into Dagger's Android injection: the factory bound here sits in the
 * class-keyed map, and the dispatching injector uses it to build a short-lived subcomponent per
 * injected fragment.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.main.fragments.SearchVideosFragment;

/**
 * Holder made from ContributesModule.contributeSearchVideosFragment. Its subcomponent injects one
 * SearchVideosFragment; the factory is bound into the injector map under
 * SearchVideosFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeSearchVideosFragment.SearchVideosFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeSearchVideosFragment {
  private ContributesModule_ContributeSearchVideosFragment() {}

  /**
   * Keyed by the exact class, so a subclass of SearchVideosFragment finds no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchVideosFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchVideosFragmentSubcomponent.Factory builder);

  /**
   * Adds no modules; all dependencies come from the parent component.
   */
  @Subcomponent
  public interface SearchVideosFragmentSubcomponent extends AndroidInjector<SearchVideosFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchVideosFragment> {}
  }
}
