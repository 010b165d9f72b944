/*
 * Makes ProgramsFragment injectable through Dagger's Android injection; the dispatching injector
 * looks up the factory bound here by the fragment's exact class, so a subclass would need its own
 * binding.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ProgramsFragment;

/**
 * Holder made from ContributesModule.contributeProgramsFragment. Its subcomponent injects one
 * ProgramsFragment; the factory is bound into the injector map under ProgramsFragment.class.
 */
@Module(subcomponents = ContributesModule_ContributeProgramsFragment.ProgramsFragmentSubcomponent.class)
public abstract class ContributesModule_ContributeProgramsFragment {
  private ContributesModule_ContributeProgramsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProgramsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProgramsFragmentSubcomponent.Factory builder);

  /**
   * Installs no modules of its own, so the fragment can receive only bindings reachable from the
   * parent component.
   */
  @Subcomponent
  public interface ProgramsFragmentSubcomponent extends AndroidInjector<ProgramsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProgramsFragment> {}
  }
}
