/*
 * Turns one dashboard section JSON element into its concrete model. The element is first parsed as
 * a plain BaseDashboardSection only to read attributes.data_template, then parsed again into the
 * class chosen for that template. Templates without a model, and a missing or unrecognised
 * template, produce null instead of a section.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.main

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.User.UserDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdvertDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans.TvChansDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShowDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChanDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoDashboardSection

import java.lang.reflect.Type

import timber.log.Timber

class DashboardDeserializer : JsonDeserializer<BaseDashboardSection?> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BaseDashboardSection? {
        // A fresh Gson with no adapter for BaseDashboardSection does the parsing, so the base
        // parse below does not call back into this deserializer; the date pattern applies to any
        // Date fields met while parsing.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setLenient().create()
        val section = gson.fromJson(json, BaseDashboardSection::class.java)
        // Sections without a template or without a dedicated model stay null
        var result: BaseDashboardSection? = null
        val e: Throwable? = null
        // Logging is skipped unless a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(e , "DashboardDeserializer $section");
        }
        // Each branch reparses the whole element into the chosen class, so subclass fields such as
        // relationships get filled.
        when (section.attributes.data_template) {
            DataTemplate.tvChannels -> result = gson.fromJson(json, TvChansDashboardSection::class.java)
            // These templates have no model and yield null.
            DataTemplate.userPlaylists, DataTemplate.friendlyChannels -> {}
            DataTemplate.tvShows -> result = gson.fromJson(json, TvShowDashboardSection::class.java)
            // Radio channels share the TV channel model.
            DataTemplate.radioChannels -> result = gson.fromJson(json, TvChansDashboardSection::class.java)
            DataTemplate.advertisement -> result = gson.fromJson(json, AdvertDashboardSection::class.java)
            DataTemplate.popularUserChannels -> result =
                gson.fromJson(json, UserChanDashboardSection::class.java)

            DataTemplate.latestVideosByCategories,
            DataTemplate.subscribedVideos,
            DataTemplate.lastWatchedVideos,
            DataTemplate.userPopularVideos,
            DataTemplate.lastUploadedVideos,
            DataTemplate.userPinnedVideo,
            DataTemplate.userVideosIncPrivate,
            DataTemplate.pinnedHashtags,
            DataTemplate.favoriteVideos,
            DataTemplate.partnersVideos,
            DataTemplate.popularVideos,
            DataTemplate.featuredVideos -> result =
                gson.fromJson(json, VideoDashboardSection::class.java)

            DataTemplate.userSubscribedChannels ->result = gson.fromJson(json, UserDashboardSection::class.java)
            // A missing or unrecognised template string parses as null and also yields null.
            null -> {}
        }
        return result
    }
}
