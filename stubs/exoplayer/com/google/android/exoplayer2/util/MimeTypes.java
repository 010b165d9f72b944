// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.util.MimeTypes.
package com.google.android.exoplayer2.util;

import androidx.annotation.Nullable;

public final class MimeTypes {

  public static final String VIDEO_H264 = "video/avc";
  public static final String VIDEO_H265 = "video/hevc";
  public static final String VIDEO_VP9 = "video/x-vnd.on2.vp9";
  public static final String VIDEO_AV1 = "video/av01";
  public static final String VIDEO_MP4V = "video/mp4v-es";
  public static final String AUDIO_AAC = "audio/mp4a-latm";
  public static final String AUDIO_MPEG = "audio/mpeg";
  public static final String AUDIO_AC3 = "audio/ac3";
  public static final String AUDIO_E_AC3 = "audio/eac3";
  public static final String AUDIO_OPUS = "audio/opus";
  public static final String APPLICATION_M3U8 = "application/x-mpegURL";

  private MimeTypes() {}

  public static boolean isAudio(@Nullable String mimeType) {
    return "audio".equals(getTopLevelType(mimeType));
  }

  public static boolean isVideo(@Nullable String mimeType) {
    return "video".equals(getTopLevelType(mimeType));
  }

  public static boolean isText(@Nullable String mimeType) {
    return "text".equals(getTopLevelType(mimeType));
  }

  @Nullable
  private static String getTopLevelType(@Nullable String mimeType) {
    if (mimeType == null) return null;
    int indexOfSlash = mimeType.indexOf('/');
    if (indexOfSlash == -1) return null;
    return mimeType.substring(0, indexOfSlash);
  }

  /** The sample MIME type for an RFC 6381 codec string (one entry of an HLS CODECS list). */
  @Nullable
  public static String getMediaMimeType(@Nullable String codec) {
    if (codec == null) return null;
    codec = codec.trim();
    if (codec.startsWith("avc1") || codec.startsWith("avc3")) return VIDEO_H264;
    if (codec.startsWith("hev1") || codec.startsWith("hvc1")) return VIDEO_H265;
    if (codec.startsWith("vp9") || codec.startsWith("vp09")) return VIDEO_VP9;
    if (codec.startsWith("av01")) return VIDEO_AV1;
    if (codec.startsWith("mp4v")) return VIDEO_MP4V;
    if (codec.startsWith("mp4a")) {
      return codec.startsWith("mp4a.40.34") || codec.startsWith("mp4a.6B") ? AUDIO_MPEG : AUDIO_AAC;
    }
    if (codec.startsWith("ac-3") || codec.startsWith("dac3")) return AUDIO_AC3;
    if (codec.startsWith("ec-3") || codec.startsWith("dec3")) return AUDIO_E_AC3;
    if (codec.startsWith("opus")) return AUDIO_OPUS;
    // Any other codec gives null here, where ExoPlayer also maps more codec strings, such as VP8
    // and DTS ones.
    return null;
  }
}
