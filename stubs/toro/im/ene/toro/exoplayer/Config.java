// Stand-in for Toro 3.x's im.ene.toro.exoplayer.Config: how a creator builds players and sources.
package im.ene.toro.exoplayer;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.cache.Cache;

public final class Config {

  final int extensionMode;
  final BaseMeter meter;
  @Nullable final DataSource.Factory dataSourceFactory;
  final MediaSourceBuilder mediaSourceBuilder;
  @Nullable final Cache cache;

  Config(int extensionMode, BaseMeter meter, @Nullable DataSource.Factory dataSourceFactory,
      MediaSourceBuilder mediaSourceBuilder, @Nullable Cache cache) {
    this.extensionMode = extensionMode;
    this.meter = meter;
    this.dataSourceFactory = dataSourceFactory;
    this.mediaSourceBuilder = mediaSourceBuilder;
    this.cache = cache;
  }

  public static final class Builder {

    private int extensionMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
    private BaseMeter meter;
    @Nullable private DataSource.Factory dataSourceFactory;
    private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;
    @Nullable private Cache cache;

    public Builder() {
      DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
      meter = new BaseMeter(bandwidthMeter, bandwidthMeter);
    }

    public Builder setExtensionMode(int extensionMode) {
      this.extensionMode = extensionMode;
      return this;
    }

    public Builder setMeter(BaseMeter meter) {
      this.meter = meter;
      return this;
    }

    /** The upstream (network) factory; without one the creator uses an HTTP factory of its own. */
    public Builder setDataSourceFactory(@Nullable DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
      return this;
    }

    public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
      this.mediaSourceBuilder = mediaSourceBuilder;
      return this;
    }

    /** Media (not manifests) is read through this cache. */
    public Builder setCache(@Nullable Cache cache) {
      this.cache = cache;
      return this;
    }

    public Config build() {
      return new Config(extensionMode, meter, dataSourceFactory, mediaSourceBuilder, cache);
    }
  }
}
