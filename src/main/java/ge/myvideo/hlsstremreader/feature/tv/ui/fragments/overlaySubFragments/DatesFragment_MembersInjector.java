/*
 * Sets the dependencies of a DatesFragment, taken from three providers captured by the constructor
 * or by create. On each injectMembers call every provider is asked for one value, and the values
 * go in order to the Android injector field, the API helper field and the view model factory.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class DatesFragment_MembersInjector implements MembersInjector<DatesFragment> {
    /**
     * These stay as providers; nothing is resolved until injection.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ApiHelperV2> apiHelperV2Provider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Stores its arguments without checking them, so a null provider throws only when
     * injectMembers reaches it.
     */
    public DatesFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        this.androidInjectorProvider = provider;
        this.apiHelperV2Provider = provider2;
        this.viewModelFactoryProvider = provider3;
    }

    public static MembersInjector<DatesFragment> create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        return new DatesFragment_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(DatesFragment datesFragment) {
        // Reuses the base types' static setters, so DatesFragment must be a DaggerFragment and an
        // InterstitialEnabledFragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(datesFragment, this.androidInjectorProvider.get());
        InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(datesFragment, this.apiHelperV2Provider.get());
        injectViewModelFactory(datesFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Public and static, so it can set the factory without an injector instance; null is stored
     * unchanged.
     */
    public static void injectViewModelFactory(DatesFragment datesFragment, ViewModelFactory viewModelFactory) {
        datesFragment.viewModelFactory = viewModelFactory;
    }
}
