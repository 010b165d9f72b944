/*
 * Gives SearchFragment a path into Dagger's Android injection; the parent component that installs
 * this module gets the subcomponent, and its factory is found by the fragment's class.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment;

/**
 * Holder made from ContributesModule.contributeSearchFragment. Its subcomponent injects one
 * SearchFragment; the factory is bound into the injector map under SearchFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeSearchFragment.SearchFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeSearchFragment {
  /**
   * No instances are made; Dagger reads only the annotations and abstract methods.
   */
  private ContributesModule_ContributeSearchFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    /**
     * create(instance) returns an injector for exactly that fragment object.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
