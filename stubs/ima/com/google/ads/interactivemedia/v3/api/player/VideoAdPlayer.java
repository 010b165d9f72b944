// Stand-in for the IMA SDK's (3.11-era) com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer,
// with the old callback whose methods take no ad media info.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

  interface VideoAdPlayerCallback {
    void onPlay();

    void onVolumeChanged(int percentage);

    void onPause();

    void onLoaded();

    void onResume();

    void onEnded();

    void onError();
  }

  void addCallback(VideoAdPlayerCallback callback);

  void removeCallback(VideoAdPlayerCallback callback);
}
