// Stand-in for Toro 3.x's im.ene.toro.exoplayer.DefaultExoCreator: players and sources from a Config.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

public class DefaultExoCreator implements ExoCreator {

  private final Context context;
  private final Config config;
  private final DataSource.Factory manifestDataSourceFactory;
  private final DataSource.Factory mediaDataSourceFactory;

  public DefaultExoCreator(ToroExo toro, Config config) {
    this.context = toro.context;
    this.config = config;
    DataSource.Factory upstream = config.dataSourceFactory != null ? config.dataSourceFactory
        : new DefaultHttpDataSourceFactory(toro.appName, config.meter);
    manifestDataSourceFactory = new DefaultDataSourceFactory(context, upstream);
    DataSource.Factory media = new DefaultDataSourceFactory(context, config.meter, upstream);
    mediaDataSourceFactory = config.cache != null
        ? new CacheDataSourceFactory(config.cache, media) : media;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public SimpleExoPlayer createPlayer() {
    return ExoPlayerFactory.newSimpleInstance(
        new DefaultRenderersFactory(context, config.extensionMode),
        new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(config.meter)));
  }

  @Override
  public MediaSource createMediaSource(Uri uri, String fileExt) {
    return config.mediaSourceBuilder.buildMediaSource(context, uri, fileExt, new Handler(),
        manifestDataSourceFactory, mediaDataSourceFactory, null);
  }

  @Override
  public Playable createPlayable(Uri uri, String fileExt) {
    return new ExoPlayable(this, uri, fileExt);
  }
}
