/*
 * Gives the app one entry point for its v2 backend calls. Each method forwards its arguments to
 * MyVideoV2 and returns the resulting Observable after passing it through handleReauth with the
 * single injected AuthManager. The only exception is getOpenxData, which goes to OpenxApi and
 * returns that Observable unchanged. A few methods reshape their arguments first, such as joining
 * channel ids into one string or converting a category number to text.
 */
package ge.myvideo.hlsstremreader.api.v2

import ge.myvideo.hlsstremreader.api.v2.models.AddFavoriteActionResponse
import ge.myvideo.hlsstremreader.api.v2.models.LikeDislikeTotal
import ge.myvideo.hlsstremreader.api.v2.models.OpenxData
import ge.myvideo.hlsstremreader.api.v2.models.SubscribeResponse
import ge.myvideo.hlsstremreader.api.v2.models.VideoDataItem
import ge.myvideo.hlsstremreader.api.v2.models.channels.GetChannelsResponse
import ge.myvideo.hlsstremreader.api.v2.models.chunk.GetChunkResponse
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.UserPlayList
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsDefaults
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.GetDashboardResponse
import ge.myvideo.hlsstremreader.api.v2.models.epg.GetEpgResponse
import ge.myvideo.hlsstremreader.api.v2.models.epg.SearchResponse
import ge.myvideo.hlsstremreader.api.v2.models.user.GetUserResponse
import ge.myvideo.hlsstremreader.api.v2.models.video.GetVideoCategoriesResponse
import ge.myvideo.hlsstremreader.api.v2.models.video.GetVideosResponse
import ge.myvideo.hlsstremreader.api.v2.models.video.PrepareVideoResponse
import ge.myvideo.hlsstremreader.api.v2.models.video.VideoSearchResponse

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

/**
 * Holds no state beyond the three injected collaborators, so each call is independent and every
 * reauth-wrapped request shares the same AuthManager.
 */
class ApiHelperV2 @Inject constructor(private val myVideoV2: MyVideoV2, private val openxApi: OpenxApi, private val authManager: AuthManager) {

    fun getChannels(type: String): Observable<GetChannelsResponse> = myVideoV2.getChannels(type).handleReauth(authManager)
    fun getMainDashboard(): Observable<GetDashboardResponse> = myVideoV2.getMainDashboard().handleReauth(authManager)
    fun getVideoDashboard(): Observable<GetDashboardResponse> = myVideoV2.getVideoDashboard().handleReauth(authManager)
    fun getUserDashboard(userId:Int): Observable<GetDashboardResponse> = myVideoV2.getUserDashboard(userId).handleReauth(authManager)
    /**
     * datetime and endDatetime may be null and are forwarded as they are, null included.
     */
    fun getChunk(channelSlug: String, center: Boolean, datetime: String?, endDatetime: String?): Observable<GetChunkResponse> =myVideoV2.getChunk(channelSlug, center, datetime, endDatetime).handleReauth(authManager)
    /**
     * endDate defaults to startDate, so omitting it asks for a range that starts and ends on
     * startDate. Because shift comes after that defaulted parameter, such a call must name shift,
     * e.g. getEpg(id, "d", shift = "s") sends endDate "d".
     */
    fun getEpg(channelId: String, startDate: String, endDate: String? = startDate, shift: String): Observable<GetEpgResponse> = myVideoV2.getEpg(channelId, startDate, endDate, shift).handleReauth(authManager)
    fun searchEpg(keyword: String, channelIds: List<String>, limit: Int, offset: Int): Observable<SearchResponse>{
        // An empty channel list means no channel filter
        val ids = if (channelIds.isEmpty()) null else channelIds.joinToString(",")
        Timber.d("searchEpg keyword = $keyword, channelIds = $ids")
        // The third argument is always true here, so callers of this method cannot change it.
        return myVideoV2.searchEpg(keyword, ids, true, limit, offset).handleReauth(authManager)
    }
    fun searchVideo(keyword: String, limit: Int, offset: Int): Observable<VideoSearchResponse> = myVideoV2.searchVideo(keyword, limit, offset).handleReauth(authManager)
    fun getVideoData(videoId: String): Observable<VideoDataItem> = myVideoV2.getVideoData(videoId).handleReauth(authManager)
    /**
     * Both like and dislike send the fixed type "video" together with the numeric id.
     */
    fun likeVideo(videoId: Int): Observable<LikeDislikeTotal> = myVideoV2.likeVideo("video", videoId).handleReauth(authManager)
    fun dislikeVideo(videoId: Int): Observable<LikeDislikeTotal> = myVideoV2.dislikeVideo("video", videoId).handleReauth(authManager)
    fun addFavoriteVideo(videoId: Int): Observable<AddFavoriteActionResponse> = myVideoV2.addFavoriteVideo(videoId).handleReauth(authManager)
    /**
     * Returns the raw Retrofit Response with no body type, so callers learn the outcome only from
     * the response itself, such as its status.
     */
    fun unFavoriteVideo(videoId: Int): Observable<Response<Void>> = myVideoV2.unFavoriteVideo(videoId).handleReauth(authManager)
    fun getUser(userId: Int): Observable<GetUserResponse> = myVideoV2.getUser(userId).handleReauth(authManager)
    fun getVideoCategories(): Observable<GetVideoCategoriesResponse> = myVideoV2.getVideoCategories().handleReauth(authManager)
    /**
     * categories is converted to text before sending, e.g. 12 becomes "12".
     */
    fun prepVideo(title: String, status: String, categories: Int): Observable<PrepareVideoResponse> = myVideoV2.prepVieoUpload(title, status, categories.toString()).handleReauth(authManager)
    fun subscribeToUser(userId: Int): Observable<SubscribeResponse> = myVideoV2.subscribeToUser(userId).handleReauth(authManager)
    fun getOpenxData(url: String): Observable<List<OpenxData>> = openxApi.getOpenxData(url)
    fun getUserPlayList(userId: Int): Observable<UserPlayList> = myVideoV2.getUserPlayList(userId).handleReauth(authManager)
    fun getUserPlayListVideos(playListId: Int, limit: Int, offset: Int): Observable<GetVideosResponse> = myVideoV2.getUserPlayListVideos(playListId, limit, offset).handleReauth(authManager)
    fun getDefaultAds(): Observable<AdsDefaults> = myVideoV2.getDefaultAds().handleReauth(authManager)
}
