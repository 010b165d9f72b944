// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.hls.HlsMediaSource. Preparation
// reads the playlists through the data source factory (so the request properties go out): a master
// playlist gives the variant and audio formats and the first variant's media playlist is read; the
// media playlist's #EXTINF durations give the window, #EXT-X-ENDLIST (or a VOD playlist type) makes
// it static, otherwise it is a live (dynamic) window that is reloaded and may slide. Segments are not
// fetched (as with chunkless preparation); there are no decoders here.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsMediaSource implements MediaSource {

  public static final class Factory {

    private final DataSource.Factory dataSourceFactory;
    private boolean allowChunklessPreparation;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * The flag is only stored and handed to the source. Preparation here never loads segments,
     * however it is set, whereas the library loads media chunks to find the formats when chunkless
     * preparation is off. The setters also keep working after createMediaSource here, while the
     * library's factory rejects them once a source has been created.
     */
    public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
      this.allowChunklessPreparation = allowChunklessPreparation;
      return this;
    }

    public HlsMediaSource createMediaSource(Uri playlistUri) {
      return new HlsMediaSource(playlistUri, dataSourceFactory, allowChunklessPreparation);
    }
  }

  private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
  private static final int LIVE_EDGE_SEGMENTS = 3;

  private final Uri playlistUri;
  private final DataSource.Factory dataSourceFactory;
  private final boolean allowChunklessPreparation;

  private HlsMediaSource(Uri playlistUri, DataSource.Factory dataSourceFactory,
      boolean allowChunklessPreparation) {
    this.playlistUri = playlistUri;
    this.dataSourceFactory = dataSourceFactory;
    this.allowChunklessPreparation = allowChunklessPreparation;
  }

  @Override
  public Prepared prepareSourceBlocking(@Nullable Prepared previous) throws IOException {
    HlsManifest old = previous == null ? null : (HlsManifest) previous.manifest;
    Uri masterUri = null;
    Uri mediaUri;
    String mediaText;
    TrackGroupArray trackGroups;
    if (old == null) {
      String text = load(playlistUri);
      if (text.contains("#EXT-X-STREAM-INF")) {
        masterUri = playlistUri;
        List<String> variantUris = new ArrayList<>();
        trackGroups = parseMaster(text, variantUris);
        if (variantUris.isEmpty()) throw new ParserException("No variant in " + playlistUri);
        mediaUri = resolve(playlistUri, variantUris.get(0));
        mediaText = load(mediaUri);
      } else {
        mediaUri = playlistUri;
        mediaText = text;
        trackGroups = null;
      }
    } else {
      masterUri = old.masterPlaylistUri;
      mediaUri = old.mediaPlaylistUri;
      mediaText = load(mediaUri);
      trackGroups = previous.trackGroups;
    }
    HlsManifest manifest = parseMedia(masterUri, mediaUri, mediaText);
    // With no master playlist, the formats here are guessed from the first segment's file
    // extension. The library instead loads a segment to read them.
    if (trackGroups == null) trackGroups = formatsFromSegments(manifest);

    long windowDurationUs = manifest.durationUs();
    long offsetUs = 0;
    if (old != null) {
      long dropped = manifest.mediaSequence - old.mediaSequence;
      offsetUs = previous.windowOffsetInPeriodUs;
      for (int i = 0; i < dropped; i++) {
        offsetUs += i < old.segmentDurationsUs.length ? old.segmentDurationsUs[i]
            : old.targetDurationUs;
      }
    }
    boolean isDynamic = !manifest.hasEndTag;
    long defaultPositionUs = 0;
    if (isDynamic) {
      int startSegment = Math.max(0, manifest.segmentDurationsUs.length - LIVE_EDGE_SEGMENTS);
      for (int i = 0; i < startSegment; i++) defaultPositionUs += manifest.segmentDurationsUs[i];
    }
    long refreshMs = Math.max(500, C.usToMs(manifest.targetDurationUs));
    return new Prepared(windowDurationUs, offsetUs, defaultPositionUs, true, isDynamic, refreshMs,
        trackGroups, manifest);
  }

  private String load(Uri uri) throws IOException {
    DataSourceInputStream in =
        new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(uri));
    try {
      String text = new String(Util.toByteArray(in), StandardCharsets.UTF_8);
      if (!text.trim().startsWith("#EXTM3U")) {
        // The library's playlist parser reports a missing header with
        // UnrecognizedInputFormatException, while this stub throws a plain ParserException.
        throw new ParserException("Input does not start with the #EXTM3U header: " + uri);
      }
      return text;
    } finally {
      in.close();
    }
  }

  private static Uri resolve(Uri base, String reference) {
    return Uri.parse(java.net.URI.create(base.toString()).resolve(reference.trim()).toString());
  }

  private static Map<String, String> attributes(String line) {
    Map<String, String> map = new LinkedHashMap<>();
    Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
    while (m.find()) {
      String value = m.group(2);
      if (value.startsWith("\"")) value = value.substring(1, value.length() - 1);
      map.put(m.group(1), value);
    }
    return map;
  }

  /** Video formats from the variants (in one adaptive group), audio formats from the renditions. */
  private static TrackGroupArray parseMaster(String text, List<String> variantUris) {
    List<Format> video = new ArrayList<>();
    List<Format> audio = new ArrayList<>();
    String audioCodecMime = null;
    Map<String, String> pending = null;
    for (String raw : text.split("\n")) {
      String line = raw.trim();
      if (line.startsWith("#EXT-X-MEDIA:")) {
        Map<String, String> a = attributes(line);
        if ("AUDIO".equals(a.get("TYPE"))) {
          audio.add(Format.createAudioSampleFormat(a.get("GROUP-ID") + ":" + a.get("NAME"), null,
              null, Format.NO_VALUE, channels(a.get("CHANNELS")), Format.NO_VALUE,
              a.get("LANGUAGE")));
        }
      } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
        pending = attributes(line);
      } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
        String codecs = pending.get("CODECS");
        String videoMime = null;
        if (codecs != null) {
          for (String codec : codecs.split(",")) {
            String mime = MimeTypes.getMediaMimeType(codec);
            if (MimeTypes.isVideo(mime)) videoMime = mime;
            else if (MimeTypes.isAudio(mime)) audioCodecMime = mime;
          }
        }
        int width = Format.NO_VALUE;
        int height = Format.NO_VALUE;
        String resolution = pending.get("RESOLUTION");
        if (resolution != null && resolution.contains("x")) {
          width = Integer.parseInt(resolution.substring(0, resolution.indexOf('x')).trim());
          height = Integer.parseInt(resolution.substring(resolution.indexOf('x') + 1).trim());
          if (videoMime == null) videoMime = MimeTypes.VIDEO_H264;
        }
        int bitrate = pending.containsKey("BANDWIDTH")
            ? Integer.parseInt(pending.get("BANDWIDTH").trim()) : Format.NO_VALUE;
        float frameRate = pending.containsKey("FRAME-RATE")
            ? Float.parseFloat(pending.get("FRAME-RATE")) : Format.NO_VALUE;
        if (videoMime != null || codecs == null) {
          video.add(Format.createVideoSampleFormat(String.valueOf(variantUris.size()), videoMime,
              codecs, bitrate, width, height, frameRate));
        }
        variantUris.add(line);
        pending = null;
      }
    }
    String audioMime = audioCodecMime != null ? audioCodecMime : MimeTypes.AUDIO_AAC;
    for (int i = 0; i < audio.size(); i++) {
      Format f = audio.get(i);
      audio.set(i, Format.createAudioSampleFormat(f.id, audioMime, null, f.bitrate,
          f.channelCount, f.sampleRate, f.language));
    }
    if (audio.isEmpty() && audioCodecMime != null) {
      audio.add(Format.createAudioSampleFormat("audio", audioCodecMime, null, Format.NO_VALUE,
          Format.NO_VALUE, Format.NO_VALUE, null));
    }
    List<TrackGroup> groups = new ArrayList<>();
    if (!video.isEmpty()) groups.add(new TrackGroup(video.toArray(new Format[0])));
    if (!audio.isEmpty()) groups.add(new TrackGroup(audio.toArray(new Format[0])));
    return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
  }

  private static int channels(@Nullable String value) {
    if (value == null) return Format.NO_VALUE;
    try {
      return Integer.parseInt(value.split("/")[0]);
    } catch (NumberFormatException e) {
      return Format.NO_VALUE;
    }
  }

  private static HlsManifest parseMedia(@Nullable Uri masterUri, Uri mediaUri, String text)
      throws ParserException {
    long mediaSequence = 0;
    long targetDurationUs = C.TIME_UNSET;
    boolean hasEndTag = false;
    List<Long> durations = new ArrayList<>();
    List<String> uris = new ArrayList<>();
    long pendingDurationUs = C.TIME_UNSET;
    for (String raw : text.split("\n")) {
      String line = raw.trim();
      if (line.startsWith("#EXT-X-TARGETDURATION:")) {
        targetDurationUs = Long.parseLong(line.substring(line.indexOf(':') + 1).trim()) * 1_000_000;
      } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
        mediaSequence = Long.parseLong(line.substring(line.indexOf(':') + 1).trim());
      } else if (line.startsWith("#EXT-X-ENDLIST")) {
        hasEndTag = true;
      } else if (line.startsWith("#EXT-X-PLAYLIST-TYPE:")) {
        hasEndTag |= line.endsWith("VOD");
      } else if (line.startsWith("#EXTINF:")) {
        String value = line.substring(line.indexOf(':') + 1);
        int comma = value.indexOf(',');
        if (comma >= 0) value = value.substring(0, comma);
        pendingDurationUs = new BigDecimal(value.trim()).movePointRight(6).longValue();
      } else if (!line.isEmpty() && !line.startsWith("#")) {
        if (pendingDurationUs == C.TIME_UNSET) {
          throw new ParserException("Segment without #EXTINF in " + mediaUri);
        }
        durations.add(pendingDurationUs);
        uris.add(line);
        pendingDurationUs = C.TIME_UNSET;
      }
    }
    if (targetDurationUs == C.TIME_UNSET) {
      throw new ParserException("No #EXT-X-TARGETDURATION in " + mediaUri);
    }
    long[] segmentDurations = new long[durations.size()];
    for (int i = 0; i < segmentDurations.length; i++) segmentDurations[i] = durations.get(i);
    return new HlsManifest(masterUri, mediaUri, mediaSequence, targetDurationUs, hasEndTag,
        segmentDurations, uris);
  }

  /** Without a master playlist the formats follow the segments' container. */
  private static TrackGroupArray formatsFromSegments(HlsManifest manifest) {
    // A path ending in .aac or .mp3 gives a single audio group. Any other path, or an empty
    // playlist, gives one H.264 video group and one audio group, with no width, height or bitrate
    // set.
    String first = manifest.segmentUris.isEmpty() ? "" : manifest.segmentUris.get(0);
    int query = first.indexOf('?');
    String path = (query >= 0 ? first.substring(0, query) : first).toLowerCase();
    Format audio = Format.createAudioSampleFormat("audio",
        path.endsWith(".mp3") ? MimeTypes.AUDIO_MPEG : MimeTypes.AUDIO_AAC, null, Format.NO_VALUE,
        Format.NO_VALUE, Format.NO_VALUE, null);
    if (path.endsWith(".aac") || path.endsWith(".mp3")) {
      return new TrackGroupArray(new TrackGroup(audio));
    }
    Format video = Format.createVideoSampleFormat("video", MimeTypes.VIDEO_H264, null,
        Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE);
    return new TrackGroupArray(new TrackGroup(video), new TrackGroup(audio));
  }
}
