// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.Format: the fields the app reads.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public final class Format {

  public static final int NO_VALUE = -1;

  @Nullable public final String id;
  @Nullable public final String sampleMimeType;
  @Nullable public final String codecs;
  public final int bitrate;
  public final int width;
  public final int height;
  public final float frameRate;
  public final int channelCount;
  public final int sampleRate;
  @Nullable public final String language;

  public Format(@Nullable String id, @Nullable String sampleMimeType, @Nullable String codecs,
      int bitrate, int width, int height, float frameRate, int channelCount, int sampleRate,
      @Nullable String language) {
    this.id = id;
    this.sampleMimeType = sampleMimeType;
    this.codecs = codecs;
    this.bitrate = bitrate;
    this.width = width;
    this.height = height;
    this.frameRate = frameRate;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
    this.language = language;
  }

  public static Format createVideoSampleFormat(@Nullable String id, @Nullable String sampleMimeType,
      @Nullable String codecs, int bitrate, int width, int height, float frameRate) {
    return new Format(id, sampleMimeType, codecs, bitrate, width, height, frameRate, NO_VALUE,
        NO_VALUE, null);
  }

  public static Format createAudioSampleFormat(@Nullable String id, @Nullable String sampleMimeType,
      @Nullable String codecs, int bitrate, int channelCount, int sampleRate,
      @Nullable String language) {
    return new Format(id, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE,
        channelCount, sampleRate, language);
  }

  @Override
  public String toString() {
    return "Format(" + id + ", " + sampleMimeType + ", " + codecs + ", " + bitrate + ", "
        + language + ", [" + width + ", " + height + ", " + frameRate + "], [" + channelCount
        + ", " + sampleRate + "])";
  }
}
