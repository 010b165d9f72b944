/*
 * Opens the system share chooser with a plain-text link to a channel or a video on the streaming
 * site. shareTv builds the channel link, optionally pinned to a moment, and shareVideo builds a
 * link from the video id. Both hand the string to ShareCompat, which starts the chooser from the
 * given activity.
 */
package ge.myvideo.hlsstremreader.feature.base.helpers

import android.app.Activity

import androidx.core.app.ShareCompat

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper

import java.util.Date

object ShareDialog {

    fun shareTv(activity: Activity, channel: Channel, date: Date? = null) {
        val channelSlug = channel.attributes.slug
        val isRadio = channel.attributes.type == "radio"

        val urlBuilder = StringBuilder("https://www.streamsite.example/")
        // A type of exactly "radio" selects the radio segment and any other type selects tv,
        // followed by the slug, so slug news of type tv ends in tv/news.
        urlBuilder.append(if (!isRadio) "tv" else "radio").append("/")
            .append(channelSlug)

        // With a date, two more segments follow: the date, then the time, each formatted by
        // TimeHelper.
        if (date != null) {
            val formattedDate = TimeHelper.formatTVUrlDate.format(date)
            urlBuilder.append("/").append(formattedDate)
            val formattedTime = TimeHelper.formatTVUrlTime.format(date)
            urlBuilder.append("/").append(formattedTime)
        }

        val shareBody = urlBuilder.toString()

        ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setChooserTitle("Share current time")
            .setText(shareBody)
            .startChooser()
    }

    fun shareVideo(activity: Activity, videoItem: VideoItem) {
        val urlBuilder = StringBuilder("https://www.streamsite.example/v/")
        urlBuilder.append(videoItem.id)

        val shareBody = urlBuilder.toString()

        ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setChooserTitle("Share current time")
            .setText(shareBody)
            .startChooser()
    }

}
