// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.ExtractorMediaSource for
// progressive media. Preparation reads the file through the data source factory (through the cache
// when the factory has one) and takes its duration and tracks from the MP4 header (moov: mvhd, and
// per trak tkhd/hdlr/stsd). Other containers are not recognised; there are no decoders here.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Preparation returns a Prepared result once, and any later call hands back the previous result
 * unchanged.
 */
public final class ExtractorMediaSource implements MediaSource {

  public static final class Factory {

    private final DataSource.Factory dataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public ExtractorMediaSource createMediaSource(Uri uri) {
      return new ExtractorMediaSource(uri, dataSourceFactory);
    }
  }

  private final Uri uri;
  private final DataSource.Factory dataSourceFactory;

  public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public Prepared prepareSourceBlocking(@Nullable Prepared previous) throws IOException {
    if (previous != null) return previous;
    DataSourceInputStream in =
        new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(uri));
    byte[] data;
    try {
      // The whole resource is read into memory before parsing, unlike the library, which reads
      // only as far as its extractor needs to prepare.
      data = Util.toByteArray(in);
    } finally {
      in.close();
    }
    Mp4Header header = Mp4Header.parse(ByteBuffer.wrap(data));
    // Only MP4 files with both ftyp and moov boxes are recognised here, whereas the library's
    // default extractors also read containers such as Matroska, MP3 and MPEG-TS; those fail here
    // with this exception.
    if (header == null) {
      throw new UnrecognizedInputFormatException(
          "None of the available extractors could read the stream.", uri);
    }
    return new Prepared(header.durationUs, 0, 0, true, false, 0,
        new TrackGroupArray(header.groups.toArray(new TrackGroup[0])), null);
  }

  /** The parts of an ISO BMFF (MP4) header the player needs. */
  private static final class Mp4Header {
    long durationUs = C.TIME_UNSET;
    final List<TrackGroup> groups = new ArrayList<>();
    private int trackWidth;
    private int trackHeight;
    @Nullable private String handler;

    @Nullable
    static Mp4Header parse(ByteBuffer data) {
      Mp4Header header = new Mp4Header();
      boolean sawFtyp = false;
      boolean sawMoov = false;
      try {
        while (data.remaining() >= 8) {
          int start = data.position();
          long size = data.getInt() & 0xFFFFFFFFL;
          String type = fourcc(data);
          if (size == 1) size = data.getLong();
          else if (size == 0) size = data.limit() - start;
          if (size < 8 || start + size > data.limit()) break;
          if (type.equals("ftyp")) sawFtyp = true;
          if (type.equals("moov")) {
            sawMoov = true;
            header.parseContainer(data, data.position(), (int) (start + size));
          }
          data.position((int) (start + size));
        }
      } catch (RuntimeException e) {
        return null;
      }
      return sawFtyp && sawMoov ? header : null;
    }

    private void parseContainer(ByteBuffer data, int from, int to) {
      int position = from;
      while (position + 8 <= to) {
        data.position(position);
        int size = data.getInt();
        String type = fourcc(data);
        if (size < 8 || position + size > to) return;
        int payload = position + 8;
        switch (type) {
          case "trak":
            trackWidth = Format.NO_VALUE;
            trackHeight = Format.NO_VALUE;
            handler = null;
            parseContainer(data, payload, position + size);
            break;
          case "mdia":
          case "minf":
          case "stbl":
            parseContainer(data, payload, position + size);
            break;
          case "mvhd":
            parseMvhd(data, payload);
            break;
          case "tkhd":
            data.position(position + size - 8);
            trackWidth = data.getInt() >>> 16;
            trackHeight = data.getInt() >>> 16;
            break;
          case "hdlr":
            data.position(payload + 8);
            handler = fourcc(data);
            break;
          case "stsd":
            parseStsd(data, payload);
            break;
          default:
            break;
        }
        position += size;
      }
    }

    private void parseMvhd(ByteBuffer data, int payload) {
      data.position(payload);
      int version = data.get();
      data.position(payload + (version == 1 ? 20 : 12));
      long timescale = data.getInt() & 0xFFFFFFFFL;
      long duration = version == 1 ? data.getLong() : data.getInt() & 0xFFFFFFFFL;
      if (timescale > 0) durationUs = duration * 1_000_000 / timescale;
    }

    private void parseStsd(ByteBuffer data, int payload) {
      data.position(payload + 8);
      int entryStart = data.position();
      data.getInt();
      String codec = fourcc(data);
      String id = String.valueOf(groups.size() + 1);
      // Only video and audio tracks give a group here; the library's MP4 extractor also exposes
      // subtitle tracks.
      if ("vide".equals(handler)) {
        groups.add(new TrackGroup(Format.createVideoSampleFormat(id, videoMime(codec), codec,
            Format.NO_VALUE, trackWidth, trackHeight, Format.NO_VALUE)));
      } else if ("soun".equals(handler)) {
        data.position(entryStart + 8 + 8 + 8);
        int channelCount = data.getShort() & 0xFFFF;
        data.position(data.position() + 6);
        int sampleRate = data.getInt() >>> 16;
        groups.add(new TrackGroup(Format.createAudioSampleFormat(id, audioMime(codec), codec,
            Format.NO_VALUE, channelCount, sampleRate, null)));
      }
    }

    private static String videoMime(String codec) {
      String mime = MimeTypes.getMediaMimeType(codec);
      return MimeTypes.isVideo(mime) ? mime : "video/" + codec.trim();
    }

    private static String audioMime(String codec) {
      if (codec.equals(".mp3")) return MimeTypes.AUDIO_MPEG;
      String mime = MimeTypes.getMediaMimeType(codec);
      return MimeTypes.isAudio(mime) ? mime : "audio/" + codec.trim();
    }

    private static String fourcc(ByteBuffer data) {
      byte[] b = new byte[4];
      data.get(b);
      return new String(b, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
  }
}
