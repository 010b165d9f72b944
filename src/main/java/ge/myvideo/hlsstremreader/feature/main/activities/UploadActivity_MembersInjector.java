/*
 * Fills in an existing UploadActivity with four dependencies from separate providers: the Android
 * injector, a SafeVault, an ApiHelperV2 and an AuthManager. injectMembers reads each provider once
 * per call and assigns the results in that order, starting with the base class's injector. Each
 * static inject method sets one field by direct assignment, which needs those fields to be visible
 * within this package. The order here differs from MainActivity's injector, which sets AuthManager
 * before ApiHelperV2.
 */
package ge.myvideo.hlsstremreader.feature.main.activities;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;

import javax.inject.Provider;

public final class UploadActivity_MembersInjector implements MembersInjector<UploadActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SafeVault> safeVaultProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<AuthManager> authManagerProvider;

  public UploadActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<AuthManager> authManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.safeVaultProvider = safeVaultProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<UploadActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<AuthManager> authManagerProvider) {
    // The arguments keep the constructor's order, with the ApiHelperV2 provider before the
    // AuthManager provider. Callers passing them positionally must follow it.
    return new UploadActivity_MembersInjector(
        androidInjectorProvider, safeVaultProvider, apiHelperV2Provider, authManagerProvider);
  }

  @Override
  public void injectMembers(UploadActivity instance) {
    // The base activity's injector is set first. The activity's own three fields follow, each from
    // a provider read at this moment rather than when the injector was built.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSafeVault(instance, safeVaultProvider.get());
    injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectSafeVault(UploadActivity instance, SafeVault safeVault) {
    instance.safeVault = safeVault;
  }

  public static void injectApiHelperV2(UploadActivity instance, ApiHelperV2 apiHelperV2) {
    instance.apiHelperV2 = apiHelperV2;
  }

  public static void injectAuthManager(UploadActivity instance, AuthManager authManager) {
    // No null check is made, so whatever the provider returned, null included, ends up in the
    // field.
    instance.authManager = authManager;
  }
}
