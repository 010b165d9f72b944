/*
 * Hooks TvPlayerFragment into Dagger's Android injection, putting its subcomponent's factory into
 * the class-keyed map used by the dispatching injector.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvPlayerFragment;

/**
 * Holder made from ContributesModule.contributeTvPlayerFragment. Its subcomponent injects one
 * TvPlayerFragment; the factory is bound into the injector map under TvPlayerFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeTvPlayerFragment.TvPlayerFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeTvPlayerFragment {
  /**
   * Private: the module holds only abstract bindings and is never instantiated.
   */
  private ContributesModule_ContributeTvPlayerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TvPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TvPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TvPlayerFragmentSubcomponent extends AndroidInjector<TvPlayerFragment> {
    /**
     * create(instance) builds a subcomponent bound to that one player fragment and returns it as
     * its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TvPlayerFragment> {}
  }
}
