/*
 * Turns a related-videos payload into render items. It drops entries with no title, entries with
 * extension "flv" and entries whose isValid() is false, in that order, after logging counts taken
 * from the unfiltered data.
 */
package ge.myvideo.hlsstremreader.feature.video

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.Related
import ge.myvideo.hlsstremreader.core.extensions.addDays
import ge.myvideo.hlsstremreader.feature.video.ui.renderItems.VideoRenderItem

import java.util.Date

import timber.log.Timber

object TempUtils {

    fun filterVideoItems(related: Related): List<VideoRenderItem> {

        val releaseDateFilter = Date().addDays(-360)

        // Counts are taken over the raw list and can overlap. For example, 10 items with 2
        // untitled and 1 flv leave at most 7 for isValid to check.
        Timber.d(
                "filtered: emptyTitles ${related.data.count { it.attributes.title == null }}" +
                        ", flvExtensions ${related.data.count { it.attributes.extension == "flv" }}" +
                        ", older ${related.data.count { it.attributes.uploadDate.before(releaseDateFilter) }}")

        return related.data
                .filter { it.attributes.title != null }
                .filter { it.attributes.extension != "flv" }
                .filter { it.isValid() }
                .map { VideoRenderItem(it) }
    }

}
