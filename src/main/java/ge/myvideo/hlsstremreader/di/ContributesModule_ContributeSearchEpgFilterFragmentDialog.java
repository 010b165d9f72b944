/*
 * Makes SearchEpgFilterFragmentDialog injectable through Dagger's Android injection. When the
 * dialog asks to be injected, the dispatching injector finds the factory bound here under its
 * class, builds the subcomponent and fills the dialog's fields.
 */
package ge.myvideo.hlsstremreader.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.SearchEpgFilterFragmentDialog;

/**
 * Holder made from ContributesModule.contributeSearchEpgFilterFragmentDialog. Its subcomponent
 * injects one SearchEpgFilterFragmentDialog; the factory is bound into the injector map under
 * SearchEpgFilterFragmentDialog.class.
 */
@Module(subcomponents = ContributesModule_ContributeSearchEpgFilterFragmentDialog.SearchEpgFilterFragmentDialogSubcomponent.class)
public abstract class ContributesModule_ContributeSearchEpgFilterFragmentDialog {
  private ContributesModule_ContributeSearchEpgFilterFragmentDialog() {}

  @Binds
  @IntoMap
  @ClassKey(SearchEpgFilterFragmentDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchEpgFilterFragmentDialogSubcomponent.Factory builder);

  /**
   * Has no scope annotation and no modules, so it adds no cached objects of its own.
   */
  @Subcomponent
  public interface SearchEpgFilterFragmentDialogSubcomponent extends AndroidInjector<SearchEpgFilterFragmentDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchEpgFilterFragmentDialog> {}
  }
}
