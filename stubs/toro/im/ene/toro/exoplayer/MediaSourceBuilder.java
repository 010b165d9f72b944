// Stand-in for Toro 3.x's im.ene.toro.exoplayer.MediaSourceBuilder: builds the MediaSource for a URI.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

public interface MediaSourceBuilder {

  MediaSource buildMediaSource(Context context, Uri uri, String fileExt, Handler handler,
      DataSource.Factory manifestDataSourceFactory, DataSource.Factory mediaDataSourceFactory,
      MediaSourceEventListener listener);

  /** HLS for .m3u8 (playlists through the manifest factory), progressive for anything else. */
  MediaSourceBuilder DEFAULT = new MediaSourceBuilder() {
    @Override
    public MediaSource buildMediaSource(Context context, Uri uri, String fileExt, Handler handler,
        DataSource.Factory manifestDataSourceFactory, DataSource.Factory mediaDataSourceFactory,
        MediaSourceEventListener listener) {
      // DASH and SmoothStreaming URIs fall through to a progressive source here and the handler
      // and listener are ignored, unlike Toro's builder, which builds DASH and SmoothStreaming
      // sources too.
      if (Util.inferContentType(uri, fileExt) == C.TYPE_HLS) {
        return new HlsMediaSource.Factory(manifestDataSourceFactory).createMediaSource(uri);
      }
      return new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
    }
  };
}
