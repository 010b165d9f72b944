/*
 * Builds SafeVault objects for Dagger from SharedPreferences. The get() method asks the Provider
 * for preferences on every call. The static newInstance does the same construction from
 * preferences the caller already holds.
 */
package ge.myvideo.hlsstremreader.api;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafeVault_Factory implements Factory<SafeVault> {
  private final Provider<SharedPreferences> prefsProvider;

  public SafeVault_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SafeVault get() {
    return new SafeVault(prefsProvider.get());
  }

  public static SafeVault_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new SafeVault_Factory(prefsProvider);
  }

  public static SafeVault newInstance(SharedPreferences prefs) {
    return new SafeVault(prefs);
  }
}
