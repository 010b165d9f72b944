/*
 * Injects an InfoFragment using only the two providers its base classes need. Each injectMembers
 * call takes one value from each provider. It writes the Android injector, then the API helper,
 * through the base classes' injectors, because InfoFragment declares no injected field of its own.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public InfoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new InfoFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // The order is fixed: if the first get() throws, apiHelperV2 is never set. Adding an injected
    // field to InfoFragment needs a new provider here and in create.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
  }
}
