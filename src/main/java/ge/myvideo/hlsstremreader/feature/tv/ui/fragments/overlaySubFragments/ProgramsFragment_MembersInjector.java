/*
 * Populates a ProgramsFragment from three providers handed to the constructor or to create.
 * Nothing is fetched until injectMembers, which resolves one value per provider and writes them
 * through static setters: the Android injector, the API helper, then the fragment's view model
 * factory.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class ProgramsFragment_MembersInjector implements MembersInjector<ProgramsFragment> {
    /**
     * Unresolved providers; each is queried once every time injectMembers runs.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ApiHelperV2> apiHelperV2Provider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * No argument checks, so a null provider only fails later, when injectMembers calls get on it.
     */
    public ProgramsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        this.androidInjectorProvider = provider;
        this.apiHelperV2Provider = provider2;
        this.viewModelFactoryProvider = provider3;
    }

    public static MembersInjector<ProgramsFragment> create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ApiHelperV2> provider2, Provider<ViewModelFactory> provider3) {
        return new ProgramsFragment_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(ProgramsFragment programsFragment) {
        // The base setters accept a ProgramsFragment, so it must extend DaggerFragment and
        // InterstitialEnabledFragment; their fields are set before ProgramsFragment's own.
        DaggerFragment_MembersInjector.injectAndroidInjector(programsFragment, this.androidInjectorProvider.get());
        InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(programsFragment, this.apiHelperV2Provider.get());
        injectViewModelFactory(programsFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Writes straight into the field, so it must be reachable from this package; null passes
     * through unchecked.
     */
    public static void injectViewModelFactory(ProgramsFragment programsFragment, ViewModelFactory viewModelFactory) {
        programsFragment.viewModelFactory = viewModelFactory;
    }
}
