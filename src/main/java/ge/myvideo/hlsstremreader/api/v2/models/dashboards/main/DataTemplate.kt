/*
 * Names the section layouts that DashboardDeserializer maps to models; Gson matches constants by
 * name, and Parcels store the ordinal, so declaration order matters.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.main

enum class DataTemplate {
    featuredVideos,
    partnersVideos,
    latestVideosByCategories,
    popularVideos,
    favoriteVideos,
    subscribedVideos,
    lastWatchedVideos,
    userSubscribedChannels,
    userVideosIncPrivate,
    pinnedHashtags,
    tvChannels,
    popularUserChannels,
    tvShows,
    radioChannels,
    userPlaylists,

    userPopularVideos,
    lastUploadedVideos,
    friendlyChannels,
    userPinnedVideo,
    advertisement,

}
