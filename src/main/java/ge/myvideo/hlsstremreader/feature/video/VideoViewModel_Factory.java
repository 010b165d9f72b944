/*
 * Builds VideoViewModel instances for Dagger. The factory holds two providers, and each get call
 * pulls an ApiHelperV2 and an AuthManager from them and passes both to the view model constructor.
 * The static newInstance lets callers that already hold both dependencies skip the providers.
 */
package ge.myvideo.hlsstremreader.feature.video;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;

import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<AuthManager> authManagerProvider;

  public VideoViewModel_Factory(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<AuthManager> authManagerProvider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public VideoViewModel get() {
    // Both providers are asked again on every call, so whether instances are shared depends on how
    // they are bound.
    return newInstance(apiHelperV2Provider.get(), authManagerProvider.get());
  }

  public static VideoViewModel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<AuthManager> authManagerProvider) {
    return new VideoViewModel_Factory(apiHelperV2Provider, authManagerProvider);
  }

  public static VideoViewModel newInstance(ApiHelperV2 apiHelperV2, AuthManager authManager) {
    return new VideoViewModel(apiHelperV2, authManager);
  }
}
