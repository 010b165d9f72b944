// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.hls.HlsManifest: what was read
// from the master and the media playlist.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import androidx.annotation.Nullable;
import java.util.List;

/**
 * Holds the URIs and a few flattened values here, where the library's class exposes the parsed
 * master and media playlist objects.
 */
public final class HlsManifest {

  @Nullable public final Uri masterPlaylistUri;
  public final Uri mediaPlaylistUri;
  public final long mediaSequence;
  public final long targetDurationUs;
  public final boolean hasEndTag;
  public final long[] segmentDurationsUs;
  public final List<String> segmentUris;

  HlsManifest(@Nullable Uri masterPlaylistUri, Uri mediaPlaylistUri, long mediaSequence,
      long targetDurationUs, boolean hasEndTag, long[] segmentDurationsUs,
      List<String> segmentUris) {
    this.masterPlaylistUri = masterPlaylistUri;
    this.mediaPlaylistUri = mediaPlaylistUri;
    this.mediaSequence = mediaSequence;
    this.targetDurationUs = targetDurationUs;
    this.hasEndTag = hasEndTag;
    this.segmentDurationsUs = segmentDurationsUs;
    this.segmentUris = segmentUris;
  }

  public long durationUs() {
    long total = 0;
    for (long d : segmentDurationsUs) total += d;
    return total;
  }
}
