/*
 * Injects the two members of SearchEpgFilterFragmentDialog: the dispatching Android injector goes
 * into the DaggerAppCompatDialogFragment base, and the view model factory is written straight into
 * the dialog's own field. injectMembers pulls both from their providers on each call. The static
 * injectViewModelFactory can be used on its own with a value already in hand.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.dialog;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;

import javax.inject.Provider;

public final class SearchEpgFilterFragmentDialog_MembersInjector implements MembersInjector<SearchEpgFilterFragmentDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SearchEpgFilterFragmentDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchEpgFilterFragmentDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SearchEpgFilterFragmentDialog_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchEpgFilterFragmentDialog instance) {
    // The base class member is filled before the subclass field; if this provider throws, the view
    // model factory stays unset.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SearchEpgFilterFragmentDialog instance,
      ViewModelFactory viewModelFactory) {
    // A plain field write, so the dialog's viewModelFactory cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
