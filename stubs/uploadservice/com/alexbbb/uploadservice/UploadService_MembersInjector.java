// Stand-in for com.alexbbb.uploadservice.UploadService_MembersInjector: the Dagger-generated injector of the app's
// UploadService fork, written by hand in the shape of the app's shipped *_MembersInjector classes.
package com.alexbbb.uploadservice;

import dagger.MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;

import javax.inject.Provider;

/**
 * Assigns UploadService's injected field directly, so safeVault must stay non-private and in this
 * package.
 */
public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
  private final Provider<SafeVault> safeVaultProvider;

  public UploadService_MembersInjector(Provider<SafeVault> safeVaultProvider) {
    this.safeVaultProvider = safeVaultProvider;
  }

  public static MembersInjector<UploadService> create(Provider<SafeVault> safeVaultProvider) {
    return new UploadService_MembersInjector(safeVaultProvider);
  }

  @Override
  public void injectMembers(UploadService instance) {
    injectSafeVault(instance, safeVaultProvider.get());
  }

  public static void injectSafeVault(UploadService instance, SafeVault safeVault) {
    instance.safeVault = safeVault;
  }
}
