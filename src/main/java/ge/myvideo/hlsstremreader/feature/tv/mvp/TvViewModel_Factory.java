/*
 * Creates TvViewModel instances from three dependencies: the API helper, the rewind history DAO
 * and the aspect ratio DAO. The factory instance holds one provider for each dependency and
 * resolves all three on every get call. It then hands them to the static newInstance, which
 * callers that already hold the values can also use directly.
 */
package ge.myvideo.hlsstremreader.feature.tv.mvp;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao;
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

public final class TvViewModel_Factory implements Factory<TvViewModel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<TVRewindHistoryDao> tvRewindHistoryDaoProvider;

  private final Provider<ChannelAspectRatioDao> channelAspectRatioDaoProvider;

  public TvViewModel_Factory(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<TVRewindHistoryDao> tvRewindHistoryDaoProvider,
      Provider<ChannelAspectRatioDao> channelAspectRatioDaoProvider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.tvRewindHistoryDaoProvider = tvRewindHistoryDaoProvider;
    this.channelAspectRatioDaoProvider = channelAspectRatioDaoProvider;
  }

  @Override
  public TvViewModel get() {
    // Arguments are evaluated left to right, so the API helper provider is asked first; the order
    // must match newInstance's parameter list, or the two DAO types would not line up.
    return newInstance(apiHelperV2Provider.get(), tvRewindHistoryDaoProvider.get(), channelAspectRatioDaoProvider.get());
  }

  public static TvViewModel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<TVRewindHistoryDao> tvRewindHistoryDaoProvider,
      Provider<ChannelAspectRatioDao> channelAspectRatioDaoProvider) {
    return new TvViewModel_Factory(apiHelperV2Provider, tvRewindHistoryDaoProvider, channelAspectRatioDaoProvider);
  }

  public static TvViewModel newInstance(ApiHelperV2 apiHelperV2,
      TVRewindHistoryDao tvRewindHistoryDao, ChannelAspectRatioDao channelAspectRatioDao) {
    return new TvViewModel(apiHelperV2, tvRewindHistoryDao, channelAspectRatioDao);
  }
}
