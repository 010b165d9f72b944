/*
 * Injects a UserChannelFragment from three providers held by the injector. Each injectMembers call
 * reads every provider once. It sets the Android injector and the API helper in the base-class
 * fields through their own injectors, then writes the fragment's SafeVault field directly.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class UserChannelFragment_MembersInjector implements MembersInjector<UserChannelFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  /**
   * The only provider for a field that UserChannelFragment declares itself; the other two serve
   * the base classes.
   */
  private final Provider<SafeVault> safeVaultProvider;

  public UserChannelFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
  }

  public static MembersInjector<UserChannelFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    return new UserChannelFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, safeVaultProvider);
  }

  @Override
  public void injectMembers(UserChannelFragment instance) {
    // Base-class fields are set before safeVault. A throwing provider stops the pass, and the
    // fields after it stay unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectSafeVault(instance, safeVaultProvider.get());
  }

  public static void injectSafeVault(UserChannelFragment instance, SafeVault safeVault) {
    // Plain field store, so UserChannelFragment.safeVault must stay non-private in this package.
    // The static form lets callers set only the vault.
    instance.safeVault = safeVault;
  }
}
