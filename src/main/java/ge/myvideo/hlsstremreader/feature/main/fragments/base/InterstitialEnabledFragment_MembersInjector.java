/*
 * Owns the static setter that writes apiHelperV2, which this class uses and the BaseFragment,
 * BaseDashboardFragment and CombinedSearchFragment injectors also call. injectMembers fetches one
 * value from each of its two providers and sets the Android injector first, then the API helper.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.base;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

public final class InterstitialEnabledFragment_MembersInjector implements MembersInjector<InterstitialEnabledFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public InterstitialEnabledFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<InterstitialEnabledFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new InterstitialEnabledFragment_MembersInjector(
        androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(InterstitialEnabledFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectApiHelperV2(instance, apiHelperV2Provider.get());
  }

  /**
   * Because the parameter type is InterstitialEnabledFragment, any subclass can be passed; the
   * direct write needs the field to be visible from this package.
   */
  public static void injectApiHelperV2(InterstitialEnabledFragment instance,
      ApiHelperV2 apiHelperV2) {
    instance.apiHelperV2 = apiHelperV2;
  }
}
