/*
 * Injects a constructed SettingsActivity with two dependencies, the Android injector and a
 * SafeVault, each taken from its provider once per injectMembers call. The injector is set first,
 * through the support base class's helper. The vault is then written straight into the activity's
 * field by the static injectSafeVault, which other code can also call on its own.
 */
package ge.myvideo.hlsstremreader.feature.main.activities;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SafeVault> safeVaultProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.safeVaultProvider = safeVaultProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeVault> safeVaultProvider) {
    return new SettingsActivity_MembersInjector(androidInjectorProvider, safeVaultProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSafeVault(instance, safeVaultProvider.get());
  }

  public static void injectSafeVault(SettingsActivity instance, SafeVault safeVault) {
    // Direct assignment with no null check, so this requires the safeVault field to be visible
    // within this package.
    instance.safeVault = safeVault;
  }
}
