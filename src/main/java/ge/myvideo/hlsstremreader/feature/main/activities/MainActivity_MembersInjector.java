/*
 * Fills in an existing MainActivity with four dependencies, each drawn from its own provider: the
 * Android injector, a SafeVault, an AuthManager and an ApiHelperV2. injectMembers asks each
 * provider for a value once per call and assigns them in a fixed order, starting with the base
 * class's injector. Each static inject method writes one field directly, so MainActivity's fields
 * must be reachable from this package. Other code can also set a single field through them without
 * building the whole injector.
 */
package ge.myvideo.hlsstremreader.feature.main.activities;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SafeVault> safeVaultProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.safeVaultProvider = safeVaultProvider;
    this.authManagerProvider = authManagerProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new MainActivity_MembersInjector(
        androidInjectorProvider, safeVaultProvider, authManagerProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base activity's injector is set before the fields declared on MainActivity itself. Each
    // get runs at injection time, so a provider may hand a different instance to each activity it
    // injects.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSafeVault(instance, safeVaultProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectApiHelperV2(instance, apiHelperV2Provider.get());
  }

  public static void injectSafeVault(MainActivity instance, SafeVault safeVault) {
    // Plain field assignment with no null check, so a null from the provider is stored as it is.
    instance.safeVault = safeVault;
  }

  public static void injectAuthManager(MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectApiHelperV2(MainActivity instance, ApiHelperV2 apiHelperV2) {
    instance.apiHelperV2 = apiHelperV2;
  }
}
