/*
 * Fields for one TV show, plus a derived thumbnail URL built from screen.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows

import java.util.Date

class TvShowAttributes(
        var importerId: String,
        var channelId: String,
        var importer: String,
        var startTime: Date,
        var actualStartTime: Date,
        var finishTime: Date,
        var name: String,
        var description: String,
        var screen: String
) {
    /**
     * Every occurrence of "http:" in screen is replaced by the fixed site prefix. A screen without
     * "http:" comes back unchanged.
     */
    val thumbnailUrl: String
        get() = screen.replace("http:", "https://www.videosite.example/")
}
