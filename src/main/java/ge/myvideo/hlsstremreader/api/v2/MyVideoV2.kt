package ge.myvideo.hlsstremreader.api.v2

import ge.myvideo.hlsstremreader.api.v2.models.AddFavoriteActionResponse
import ge.myvideo.hlsstremreader.api.v2.models.LikeDislikeTotal
import ge.myvideo.hlsstremreader.api.v2.models.SubscribeResponse
import ge.myvideo.hlsstremreader.api.v2.models.VideoDataItem
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserResponse
import ge.myvideo.hlsstremreader.api.v2.models.auth.GetTokenResponse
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

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The REST API, relative to the base URL NetworkModule picks. The token calls live under
 * /auth/token and /auth/refresh-token, the two paths AuthInterceptor sends without a Bearer token.
 */
interface MyVideoV2 {

    @GET("v2/channels")
    fun getChannels(@Query("type") type: String): Observable<GetChannelsResponse>

    @GET("v2/dashboards/main")
    fun getMainDashboard(): Observable<GetDashboardResponse>

    @GET("v2/dashboards/videos")
    fun getVideoDashboard(): Observable<GetDashboardResponse>

    @GET("v2/dashboards/users/{userId}")
    fun getUserDashboard(@Path("userId") userId: Int): Observable<GetDashboardResponse>

    /**
     * A null datetime asks for the live chunk; endDatetime closes the window for alternative-view
     * channels. Both are "yyyy-MM-dd HH:mm:ss".
     */
    @GET("v2/channels/{slug}/chunk")
    fun getChunk(
            @Path("slug") channelSlug: String,
            @Query("center") center: Boolean,
            @Query("datetime") datetime: String?,
            @Query("endDatetime") endDatetime: String?
    ): Observable<GetChunkResponse>

    /**
     * Dates are "yyyy-MM-dd"; a missing endDate means startDate. shift is "enabled" or "disabled".
     */
    @GET("v2/channels/{channelId}/epg")
    fun getEpg(
            @Path("channelId") channelId: String,
            @Query("startDate") startDate: String,
            @Query("endDate") endDate: String?,
            @Query("shift") shift: String
    ): Observable<GetEpgResponse>

    /**
     * channelIds is a comma separated list, null for every channel; includeChannel adds each
     * program's channel under relationships.
     */
    @GET("v2/epg/search")
    fun searchEpg(
            @Query("keyword") keyword: String,
            @Query("channels") channelIds: String?,
            @Query("includeChannel") includeChannel: Boolean,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Observable<SearchResponse>

    @GET("v2/videos/search")
    fun searchVideo(@Query("keyword") keyword: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<VideoSearchResponse>

    @GET("v2/videos/{videoId}")
    fun getVideoData(@Path("videoId") videoId: String): Observable<VideoDataItem>

    /**
     * Toggles the like of the signed-in user and answers the new totals.
     */
    @POST("v2/{type}/{id}/like")
    fun likeVideo(@Path("type") type: String, @Path("id") videoId: Int): Observable<LikeDislikeTotal>

    @POST("v2/{type}/{id}/dislike")
    fun dislikeVideo(@Path("type") type: String, @Path("id") videoId: Int): Observable<LikeDislikeTotal>

    @POST("v2/favorites/videos/{videoId}")
    fun addFavoriteVideo(@Path("videoId") videoId: Int): Observable<AddFavoriteActionResponse>

    @DELETE("v2/favorites/videos/{videoId}")
    fun unFavoriteVideo(@Path("videoId") videoId: Int): Observable<Response<Void>>

    @GET("v2/users/{userId}")
    fun getUser(@Path("userId") userId: Int): Observable<GetUserResponse>

    @GET("v2/videos/categories")
    fun getVideoCategories(): Observable<GetVideoCategoriesResponse>

    /**
     * Registers an upload and answers its id and the URL the file is sent to.
     */
    @FormUrlEncoded
    @POST("v2/videos/upload")
    fun prepVieoUpload(
            @Field("title") title: String,
            @Field("status") status: String,
            @Field("categories") categories: String
    ): Observable<PrepareVideoResponse>

    /**
     * Toggles the subscription of the signed-in user to userId.
     */
    @POST("v2/users/{userId}/subscribe")
    fun subscribeToUser(@Path("userId") userId: Int): Observable<SubscribeResponse>

    @GET("v2/users/{userId}/playlists")
    fun getUserPlayList(@Path("userId") userId: Int): Observable<UserPlayList>

    @GET("v2/playlists/{playListId}/videos")
    fun getUserPlayListVideos(@Path("playListId") playListId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<GetVideosResponse>

    @GET("v2/ads/default")
    fun getDefaultAds(): Observable<AdsDefaults>

    @FormUrlEncoded
    @POST("v2/auth/token")
    fun getToken(@Field("username") username: String, @Field("password") password: String): Observable<GetTokenResponse>

    @FormUrlEncoded
    @POST("v2/auth/token/facebook")
    fun authWithFB(@Field("fb_token") fb_token: String): Observable<GetTokenResponse>

    @POST("v2/auth/token/guest")
    fun getTokenGuest(): Observable<GetTokenResponse>

    @FormUrlEncoded
    @POST("v2/auth/refresh-token")
    fun refreshToken(@Field("refresh_token") refresh_token: String): Observable<GetTokenResponse>

    /**
     * The user of the current token; a guest token answers a user without attributes.
     */
    @GET("v2/me")
    fun getAuthedUser(): Observable<AuthedUserResponse>
}
