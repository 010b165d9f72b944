/*
 * Builds the Toro player Config used for video playback. Its single HTTP data source factory
 * reports transfers to one bandwidth meter and sends fixed auth headers with its requests. The
 * config also gets the given cache and, when supplied, a media source builder.
 */
package ge.myvideo.hlsstremreader.feature.video.helpers

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache

import ge.myvideo.hlsstremreader.api.SafeVault

import im.ene.toro.exoplayer.BaseMeter
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.MediaSourceBuilder

object DataSourceBuilderHelper {

    fun buildConfig(safeVault: SafeVault, cache: Cache, mediaSourceBuilder: MediaSourceBuilder?) : Config {

        val bandwidthMeter = DefaultBandwidthMeter()
        val baseMeter = BaseMeter(bandwidthMeter, bandwidthMeter)

        // The token is read only once, when the config is built, so the header keeps this value
        // for the life of the factory. If the stored value is null, Kotlin interpolation writes
        // the text "null" after "Bearer".
        val bearer = "Bearer ${safeVault.getSavedValueForKey(SafeVault.ACCESS_TOKEN)}"

        // "Reboot" is the user agent; the final false keeps redirects within the same protocol.
        val defaultDataSourceFactory = DefaultHttpDataSourceFactory(
                "Reboot",
                baseMeter,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                false)

        // These default request properties are held by the factory and apply to the data sources
        // it creates, so both headers accompany media requests.
        defaultDataSourceFactory.defaultRequestProperties.set(
                "Authorization",
                bearer
        )

        defaultDataSourceFactory.defaultRequestProperties.set(
                "keyhash",
                "123"
        )

        val configBuilder = Config.Builder()
        configBuilder.setCache(cache)
        configBuilder.setDataSourceFactory(defaultDataSourceFactory)
        // With null, setMediaSourceBuilder is not called and whatever the builder defaults to
        // stays in effect.
        if (mediaSourceBuilder != null)
            configBuilder.setMediaSourceBuilder(mediaSourceBuilder)

        return configBuilder.build()
    }

}
