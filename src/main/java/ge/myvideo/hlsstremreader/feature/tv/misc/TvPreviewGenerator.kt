/*
 * Builds a preview thumbnail URL from the stream's template. The date, formatted with
 * TimeHelper.formatPreview, replaces the {YYYY-MM-DD-HH} placeholder, and the {randomString}
 * placeholder is removed. The position is only logged and plays no part in the URL.
 */
package ge.myvideo.hlsstremreader.feature.tv.misc

import ge.myvideo.hlsstremreader.api.v2.models.channels.StreamThumbs
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper

import java.util.Date

import timber.log.Timber

object TvPreviewGenerator {
    fun getPreviewUrl(position: Long, streamThumbs: StreamThumbs, date: Date): String {
        val format = TimeHelper.formatPreview.format(date)

        val template = streamThumbs.data.attributes.template

        val url = template
                .replace("{YYYY-MM-DD-HH}", format)
                .replace("{randomString}", "")

        Timber.d("PRURL $position $url")

        return url
    }
}
