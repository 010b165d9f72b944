/*
 * Fills a ChannelsFragment's injected fields from three stored providers. The providers are only
 * queried inside injectMembers, which sets the Android injector, then the API helper, then the
 * view model factory, each through a static setter.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class ChannelsFragment_MembersInjector implements MembersInjector<ChannelsFragment> {
    /**
     * Held unresolved: each provider's get runs once per injectMembers call, not at construction.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ApiHelperV2> apiHelperV2Provider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * No null checks here, so a null provider only fails, with a NullPointerException, when
     * injectMembers calls get on it.
     */
    public ChannelsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        this.androidInjectorProvider = provider;
        this.apiHelperV2Provider = provider2;
        this.viewModelFactoryProvider = provider3;
    }

    public static MembersInjector<ChannelsFragment> create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        return new ChannelsFragment_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(ChannelsFragment channelsFragment) {
        // Base-type members come first (DaggerFragment, then InterstitialEnabledFragment) and the
        // field declared on ChannelsFragment last.
        DaggerFragment_MembersInjector.injectAndroidInjector(channelsFragment, this.androidInjectorProvider.get());
        InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(channelsFragment, this.apiHelperV2Provider.get());
        injectViewModelFactory(channelsFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Direct field write, so viewModelFactory must be visible from this package; the value is
     * stored as given, null included.
     */
    public static void injectViewModelFactory(ChannelsFragment channelsFragment, ViewModelFactory viewModelFactory) {
        channelsFragment.viewModelFactory = viewModelFactory;
    }
}
