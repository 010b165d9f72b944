// Stand-in for ExoPlayer 2.9's extension-ima com.google.android.exoplayer2.ext.ima.ImaAdsLoader. The
// ad tag is requested over HTTP and its VAST read (wrappers followed) for a linear ad's media file;
// the ad's playback is reported to the VideoAdPlayer callbacks. Without a playable ad (no ad, a
// failed request) the content plays, as the library's loader does on an ad error.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The library's loader hands the ad tag to the IMA SDK and plays the ads through the player. Here
 * the only object taken from the SDK is the settings, which are read solely to decide whether to
 * write debug logs.
 */
public final class ImaAdsLoader implements AdsLoader, VideoAdPlayer {

  private static final String TAG = "ImaAdsLoader";
  private static final int MAX_WRAPPER_DEPTH = 5;
  private static final int TIMEOUT_MS = 8000;
  private static final Pattern WRAPPER_URI =
      Pattern.compile("<VASTAdTagURI[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*(.*?)\\s*(?:\\]\\]>)?\\s*</VASTAdTagURI>",
          Pattern.DOTALL);
  private static final Pattern MEDIA_FILE =
      Pattern.compile("<MediaFile(\\s[^>]*)?>\\s*(?:<!\\[CDATA\\[)?\\s*(.*?)\\s*(?:\\]\\]>)?\\s*</MediaFile>",
          Pattern.DOTALL);

  public static final class Builder {

    private final Context context;
    @Nullable private ImaSdkSettings imaSdkSettings;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
      this.imaSdkSettings = imaSdkSettings;
      return this;
    }

    public ImaAdsLoader buildForAdTag(Uri adTagUri) {
      return new ImaAdsLoader(context, adTagUri, imaSdkSettings);
    }
  }

  private final Context context;
  private final Uri adTagUri;
  private final ImaSdkSettings imaSdkSettings;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();

  public ImaAdsLoader(Context context, Uri adTagUri) {
    this(context, adTagUri, null);
  }

  private ImaAdsLoader(Context context, Uri adTagUri, @Nullable ImaSdkSettings imaSdkSettings) {
    this.context = context.getApplicationContext();
    this.adTagUri = adTagUri;
    this.imaSdkSettings = imaSdkSettings != null ? imaSdkSettings
        : ImaSdkFactory.getInstance().createImaSdkSettings();
  }

  @Override
  public void addCallback(VideoAdPlayerCallback callback) {
    synchronized (callbacks) {
      callbacks.add(callback);
    }
  }

  @Override
  public void removeCallback(VideoAdPlayerCallback callback) {
    synchronized (callbacks) {
      callbacks.remove(callback);
    }
  }

  @Nullable
  @Override
  public Uri requestAdsBlocking(@Nullable ViewGroup adUiViewGroup) {
    String tag = adTagUri.toString();
    try {
      for (int depth = 0; depth < MAX_WRAPPER_DEPTH; depth++) {
        String vast = fetch(tag);
        Matcher media = MEDIA_FILE.matcher(vast);
        while (media.find()) {
          String attributes = media.group(1) == null ? "" : media.group(1);
          String url = media.group(2).trim();
          // The first media file with a video type, or with no type at all, is taken. The library
          // leaves this choice to the IMA SDK, which weighs the supported MIME types and the
          // bitrate.
          if (!url.isEmpty() && (!attributes.contains("type=") || attributes.contains("video/"))) {
            debug("Ad media " + url);
            return Uri.parse(url);
          }
        }
        Matcher wrapper = WRAPPER_URI.matcher(vast);
        if (!wrapper.find()) break;
        tag = wrapper.group(1).trim();
      }
      debug("No ad to play in " + adTagUri);
    } catch (IOException | IllegalArgumentException e) {
      debug("Ad request failed: " + e);
    }
    return null;
  }

  private String fetch(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(TIMEOUT_MS);
    connection.setReadTimeout(TIMEOUT_MS);
    connection.setRequestProperty("User-Agent", Util.getUserAgent(context, "IMA"));
    try {
      int code = connection.getResponseCode();
      if (code < 200 || code > 299) throw new IOException("Response code " + code + " for " + url);
      try (InputStream in = connection.getInputStream()) {
        return new String(Util.toByteArray(in), StandardCharsets.UTF_8);
      }
    } finally {
      connection.disconnect();
    }
  }

  @Override
  public void onAdPlaybackEvent(final int event) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          onAdPlaybackEvent(event);
        }
      });
      return;
    }
    List<VideoAdPlayerCallback> current;
    synchronized (callbacks) {
      current = new ArrayList<>(callbacks);
    }
    for (VideoAdPlayerCallback callback : current) {
      switch (event) {
        case AD_EVENT_LOADED:
          callback.onLoaded();
          break;
        case AD_EVENT_PLAY:
          callback.onPlay();
          break;
        case AD_EVENT_PAUSE:
          callback.onPause();
          break;
        case AD_EVENT_RESUME:
          callback.onResume();
          break;
        case AD_EVENT_ENDED:
          callback.onEnded();
          break;
        default:
          callback.onError();
          break;
      }
    }
  }

  @Override
  public void release() {
    synchronized (callbacks) {
      callbacks.clear();
    }
  }

  private void debug(String message) {
    if (imaSdkSettings.isDebugMode()) Log.d(TAG, message);
  }
}
