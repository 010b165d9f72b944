// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.ads.AdsMediaSource: asks the ads
// loader for a pre-roll, reads the ad's media through the given data source factory for its
// duration, and prepares the content. With no playable ad only the content plays.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.IOException;

public final class AdsMediaSource implements MediaSource {

  private final MediaSource contentMediaSource;
  private final DataSource.Factory dataSourceFactory;
  private final AdsLoader adsLoader;
  @Nullable private final ViewGroup adUiViewGroup;

  public AdsMediaSource(MediaSource contentMediaSource, DataSource.Factory dataSourceFactory,
      AdsLoader adsLoader, @Nullable ViewGroup adUiViewGroup) {
    this.contentMediaSource = contentMediaSource;
    this.dataSourceFactory = dataSourceFactory;
    this.adsLoader = adsLoader;
    this.adUiViewGroup = adUiViewGroup;
  }

  @Override
  public Prepared prepareSourceBlocking(@Nullable Prepared previous) throws IOException {
    if (previous != null) return contentMediaSource.prepareSourceBlocking(previous);
    Uri adUri = adsLoader.requestAdsBlocking(adUiViewGroup);
    Prepared content = contentMediaSource.prepareSourceBlocking(null);
    if (adUri == null) return content;
    long adDurationUs = C.TIME_UNSET;
    try {
      adDurationUs = new ExtractorMediaSource(adUri, dataSourceFactory)
          .prepareSourceBlocking(null).windowDurationUs;
    } catch (IOException e) {
      // As with an ad that fails to load: the content plays.
    }
    if (adDurationUs == C.TIME_UNSET || adDurationUs <= 0) {
      adsLoader.onAdPlaybackEvent(AdsLoader.AD_EVENT_ERROR);
      return content;
    }
    return content.withPreRoll(adsLoader, adDurationUs);
  }

  @Override
  public void releaseSource() {
    adsLoader.release();
  }
}
