// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.ads.AdsLoader. The library's
// loader drives an ad playback state through the player; here the loader only finds the pre-roll's
// media and is told how its playback goes.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public interface AdsLoader {

  int AD_EVENT_LOADED = 0;
  int AD_EVENT_PLAY = 1;
  int AD_EVENT_PAUSE = 2;
  int AD_EVENT_RESUME = 3;
  int AD_EVENT_ENDED = 4;
  int AD_EVENT_ERROR = 5;

  /**
   * Requests the ads (blocking, on the player's loading thread) and returns the URI of the
   * pre-roll's media, or null when there is no ad to play.
   */
  @Nullable
  Uri requestAdsBlocking(@Nullable ViewGroup adUiViewGroup);

  /** The pre-roll's playback progressed (one of the AD_EVENT_ values); called on the main thread. */
  void onAdPlaybackEvent(int event);

  void release();
}
