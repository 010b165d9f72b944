/*
 * Supplies SafeVault to Dagger through NetworkModule.provideSafeVault, passing it
 * SharedPreferences from a Provider. SafeVault_Factory constructs the vault directly, but here the
 * module decides how the vault is built. This route also rejects a null result.
 */
package ge.myvideo.hlsstremreader.api.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.SafeVault;

import javax.inject.Provider;

public final class NetworkModule_ProvideSafeVaultFactory implements Factory<SafeVault> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public NetworkModule_ProvideSafeVaultFactory(
      NetworkModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SafeVault get() {
    // Preferences are fetched on each call, and no vault is cached here.
    return provideSafeVault(module, prefsProvider.get());
  }

  public static NetworkModule_ProvideSafeVaultFactory create(
      NetworkModule module, Provider<SharedPreferences> prefsProvider) {
    return new NetworkModule_ProvideSafeVaultFactory(module, prefsProvider);
  }

  public static SafeVault provideSafeVault(NetworkModule instance, SharedPreferences prefs) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSafeVault(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
