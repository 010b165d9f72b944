/*
 * Injects a DVRFragment from three providers kept unresolved until injectMembers runs. That method
 * takes one value from each provider per call and hands it to a static setter, working from the
 * base fragment types down to DVRFragment's own view model factory.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class DVRFragment_MembersInjector implements MembersInjector<DVRFragment> {
    /**
     * Providers rather than instances are kept, so each injection asks them afresh.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ApiHelperV2> apiHelperV2Provider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Accepts null providers silently; the failure would appear only at injectMembers as a
     * NullPointerException.
     */
    public DVRFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        this.androidInjectorProvider = provider;
        this.apiHelperV2Provider = provider2;
        this.viewModelFactoryProvider = provider3;
    }

    public static MembersInjector<DVRFragment> create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        return new DVRFragment_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(DVRFragment dvrFragment) {
        // The DaggerFragment and InterstitialEnabledFragment setters accept a DVRFragment, which
        // shows it extends both of those types.
        DaggerFragment_MembersInjector.injectAndroidInjector(dvrFragment, this.androidInjectorProvider.get());
        InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(dvrFragment, this.apiHelperV2Provider.get());
        injectViewModelFactory(dvrFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Plain assignment with no checks; the field cannot be private, since this class writes it
     * from outside.
     */
    public static void injectViewModelFactory(DVRFragment dvrFragment, ViewModelFactory viewModelFactory) {
        dvrFragment.viewModelFactory = viewModelFactory;
    }
}
