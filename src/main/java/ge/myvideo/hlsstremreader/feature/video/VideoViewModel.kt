/*
 * Backs the video screen: it loads one video with its related videos, marks each with the
 * signed-in user's like, dislike, favorite and subscription state, attaches the advert zone to
 * some of them and publishes the list through LiveData. The same ViewModel sends like, dislike,
 * favorite and subscribe requests. Successful results go out as one-shot UserActionBridge events
 * on singleLiveEvent. A guest user (for like, dislike and favorite) or an HTTP 403 sets
 * authRequiredAction instead, so the screen can ask for sign-in. Every Rx subscription runs on the
 * io scheduler, is observed on the main thread and is held in disposables, which onCleared clears.
 */
package ge.myvideo.hlsstremreader.feature.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ge.myvideo.hlsstremreader.api.BaseView
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.api.v2.CallbackWrapper
import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse
import ge.myvideo.hlsstremreader.api.v2.models.VideoDataItem
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZone
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsHelper
import ge.myvideo.hlsstremreader.feature.base.misc.SingleLiveEvent
import ge.myvideo.hlsstremreader.feature.video.misc.AuthRequiredAction
import ge.myvideo.hlsstremreader.feature.video.misc.UserActionBridge
import ge.myvideo.hlsstremreader.feature.video.ui.renderItems.VideoRenderItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

/**
 * ApiHelperV2 performs the network calls. AuthManager is consulted only for isUserGuest, which
 * lets like, dislike and favorite ask for sign-in without a request.
 */
class VideoViewModel @Inject constructor(
    private val apiHelperV2: ApiHelperV2,
    private val authManager: AuthManager

) : ViewModel(), BaseView {

    /**
     * Constant getter that always returns "Works"; nothing in this class reads it.
     */
    val test: String
        get() = "Works"

    /**
     * True from construction until getVideoData either delivers its list or fails.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Holds the error message from a failed video load, or null when there is none.
     */
    val message = MutableLiveData<String?>()
    val videoRenderItems = MutableLiveData<ArrayList<VideoRenderItem>>()

    /**
     * Set to the action the user tried when sign-in is required: either because the user is a
     * guest or because the server answered 403.
     */
    val authRequiredAction = MutableLiveData<AuthRequiredAction?>()
    /**
     * Carries completed like, dislike, favorite and subscription changes as one-shot events, so an
     * observer that resubscribes does not replay an old action.
     */
    val singleLiveEvent = SingleLiveEvent<UserActionBridge?>()

    /**
     * Owns every subscription started here, so a single clear in onCleared cancels pending
     * requests.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts in the loading state with no message and no pending sign-in request, so the screen
     * shows progress before getVideoData is called.
     */
    init {
        isLoading.value = true
        message.value = null
        authRequiredAction.value = null
    }

    /**
     * Clears pending requests first, so no callback writes to the LiveData of a ViewModel that is
     * going away. It then drops any unanswered sign-in request.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()

        authRequiredAction.value = null
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "KILL VIDEO VIEWMODEL")
    }

    /**
     * Loads the video, decorates it and its related items with the user's state, and publishes the
     * result to videoRenderItems after a one-second delay. The analytics open event is sent before
     * the request starts.
     */
    fun getVideoData(videoID: String) {
        AnalyticsHelper.trackEvent(
            AnalyticsHelper.CATEGORY.VIDEO,
            AnalyticsHelper.ACTION.OPEN,
            videoID
        )
        // flatMap and doOnError sit upstream of observeOn, so they run on the io thread.
        val observable =
            this.apiHelperV2.getVideoData(videoID).flatMap {
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "WHYYY")
                // The user flags are set only when the response carries authActivity; otherwise
                // the flags are left as parsed.
                if (it.meta?.authActivity != null) {
                    // Each flag is true when the id appears in the matching list. isSubscribed
                    // checks the uploader's user id rather than the video id. A missing list
                    // yields false through the elvis operator.
                    val authActivity = it.meta?.authActivity
                    (it.data.attributes).isLiked = authActivity?.likes?.contains(it.data.id) ?: false
                    (it.data.attributes).isFavorite = authActivity?.favorites?.contains(
                        it.data.id
                    ) ?: false
                    (it.data.attributes).isDisLiked =
                        authActivity?.disLikes?.contains(it.data.id) ?: false
                    (it.data.attributes).isSubscribed =
                        authActivity?.subscribedUsers?.contains(it.data.relationships.user?.data?.id)
                            ?: false
                    // The related videos receive the same four flags, each one looked up by that
                    // item's own id.
                    it.data.relationships.related?.data?.forEach { item ->

                        item.attributes.isLiked = authActivity?.likes?.contains(item.id) ?: false
                        item.attributes.isFavorite =
                            authActivity?.favorites?.contains(item.id) ?: false
                        item.attributes.isDisLiked =
                            authActivity?.disLikes?.contains(item.id) ?: false
                        item.attributes.isSubscribed = authActivity?.subscribedUsers?.contains(
                            item.relationships.user?.data?.id
                        ) ?: false
                        if (Timber.treeCount() > 0) Timber.d(
                            null as Throwable?,
                            "MMETA ${item.id} ${item.attributes.isLiked}"
                        )
                    }
                }
                // The same response is passed on unchanged. Only its attributes were modified in
                // place.
                return@flatMap Observable.just(it)
            }.doOnError {
                // postValue is required here because this callback runs on the io thread, not the
                // main thread.
                isLoading.postValue(false)
                message.postValue(it.message)
                if (Timber.treeCount() > 0) Timber.e(it, "WHYY")
            }.delay(1, TimeUnit.SECONDS)

        // Runs on the main thread for a successful response. It builds the render list with the
        // main video first, only if its data is valid, followed by the related items returned by
        // TempUtils.filterVideoItems. It places the advert zone on every fifth entry, starting at
        // index 0, and on the last entry. Example: with 7 items, i takes 0 and 5, and then the
        // last item, index 6, also gets the banner. With 0 items the loop runs once for i = 0 and
        // changes nothing.
        val function: (VideoDataItem) -> Unit = {
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "MMETA ${it.meta}")
            val returnItems = ArrayList<VideoRenderItem>()
            if (it.data.isValid())
                returnItems.add(VideoRenderItem(it.data))

            it.data.relationships.related?.let { it1 -> returnItems.addAll(TempUtils.filterVideoItems(it1)) }

            val adsZone: AdsZone? = it.meta?.advert?.data
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "VIDEOBANNER items count ${returnItems.size}")
            for (i in 0..returnItems.size step 5) {
                // The range includes returnItems.size itself. getOrNull turns that out-of-range
                // index into null, so it is skipped.
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "VIDEOBANNER step ${i}")
                returnItems.getOrNull(i)?.let { elem ->
                    elem.video.attributes.banner = adsZone
                }
            }
            // Also put the banner on the last item.
            returnItems.lastOrNull()?.let { elem -> elem.video.attributes.banner = adsZone }

            isLoading.value = false

            videoRenderItems.value = returnItems

        }
        // doOnSubscribe registers the upstream disposable, because subscribeWith returns the
        // observer rather than adding it to disposables.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d -> disposables.add(d) }
            .subscribeWith(object : CallbackWrapper<BaseResponse>(this) {
                // CallbackWrapper is typed to BaseResponse, so the result is cast back to
                // VideoDataItem before the list is built.
                override fun onSuccess(response: BaseResponse) {
                    function(response as VideoDataItem)
                }
            })
    }

    /**
     * No guest check is made here; sign-in is requested only when the server answers 403.
     * wasSubscribed picks which action is asked for in that case.
     */
    fun subscribeUser(userId: Int, wasSubscribed: Boolean) {
        disposables.add(
            apiHelperV2.subscribeToUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // The status string decides the event: "subscribed" or "unsubscribed" emits
                    // the matching bridge carrying the user id. Any other status sends nothing.
                    when (it.status) {
                        "subscribed" -> {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.SUBSCRIBE,
                                userId.toString()
                            )
                            // postValue delivers the event on a later main-thread pass rather than
                            // immediately.
                            singleLiveEvent.postValue(
                                UserActionBridge(
                                    AuthRequiredAction.SUBSCRIBE, null, null, userId

                                )
                            )
                        }
                        "unsubscribed" -> {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.UNSUBSCRIBE,
                                userId.toString()
                            )
                            singleLiveEvent.postValue(
                                UserActionBridge(
                                    AuthRequiredAction.UN_SUBSCRIBE,
                                    null, null, userId
                                )
                            )

                        }
                    }
                }, {
                    // A 403 becomes a sign-in request for the attempted direction. Other HTTP
                    // codes are only logged. Errors that are not HTTP errors go to onUnknownError
                    // with their message.
                    if (it is HttpException) {
                        if (it.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                            if (Timber.treeCount() > 0) Timber.e(
                                it,
                                "subscribeToUser dashboardError wtf " + it.code()
                            )
                            // Example: a 403 while wasSubscribed is true asks for sign-in to
                            // UN_SUBSCRIBE.
                            if (wasSubscribed) {
                                authRequiredAction.value =
                                    AuthRequiredAction.UN_SUBSCRIBE
                            } else {
                                authRequiredAction.value =
                                    AuthRequiredAction.SUBSCRIBE
                            }
                        } else {
                            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "WTF " + it.code())
                        }
                    } else {
                        onUnknownError(it.message)
                    }
                })
        )
    }

    /**
     * Toggles a like. A guest gets a sign-in request right away and no request is sent. Otherwise
     * the server result is forwarded with the video's fresh attributes.
     */
    fun likeVideo(videoId: Int, wasLiked: Boolean) {
        // wasLiked is the state before the tap. It chooses UN_LIKE when it is true and LIKE when
        // it is false.
        if (authManager.isUserGuest) {
            if (wasLiked) {
                authRequiredAction.value =
                    AuthRequiredAction.UN_LIKE
            } else {
                authRequiredAction.value =
                    AuthRequiredAction.LIKE
            }
        } else {
            disposables.add(
                apiHelperV2.likeVideo(videoId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        if (Timber.treeCount() > 0) Timber.d(
                            null as Throwable?,
                            "likeVideo response " + videoId + " " + it.data.attributes.likeTotal
                        )
                        // The returned attributes are stamped with videoId, so the bridge carries
                        // the id of the video acted on.
                        it.data.attributes.apply {
                            this.id = videoId
                        }
                        // The if expression sends the matching analytics event and then yields the
                        // bridge that is assigned as the event.
                        singleLiveEvent.value = if (wasLiked) {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.UNLIKE,
                                videoId.toString()
                            )
                            UserActionBridge(
                                AuthRequiredAction.UN_LIKE,
                                videoId, it.data.attributes, null
                            )
                        } else {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.LIKE,
                                videoId.toString()
                            )
                            UserActionBridge(
                                AuthRequiredAction.LIKE,
                                videoId, it.data.attributes, null
                            )
                        }
                    }, {
                        // Same error split as subscribeUser: 403 asks for sign-in for the
                        // attempted action, other HTTP codes are logged, and non-HTTP errors go to
                        // onUnknownError.
                        if (it is HttpException) {
                            if (it.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                                if (Timber.treeCount() > 0) Timber.e(
                                    it,
                                    "likeVideo dashboardError wtf " + it.code()
                                )
                                if (wasLiked) {
                                    authRequiredAction.value =
                                        AuthRequiredAction.UN_LIKE
                                } else {
                                    authRequiredAction.value =
                                        AuthRequiredAction.LIKE
                                }
                            } else {
                                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "WTF " + it.code())
                            }
                        } else {
                            onUnknownError(it.message)
                        }
                    })
            )
        }
    }

    /**
     * Only 403 counts as a refusal and asks for sign-in. Only 2xx codes are treated as a completed
     * change and reported through singleLiveEvent; other codes are ignored.
     */
    private fun handleFavResponse(code: Int, videoId: Int, wasFavorite: Boolean) {
        // Receives a real status code, or 403 for guests, or 200 for an add that ended in a "200"
        // ProtocolException.
        if (Timber.treeCount() > 0) Timber.d(
            null as Throwable?,
            "handleFavResponse(code = $code, videoId = $videoId, wasFavorite = $wasFavorite)"
        )
        // Passes only 403 and 200 to 299. Example: 404 returns here silently, while 204 continues
        // as a success.
        if (code != HttpURLConnection.HTTP_FORBIDDEN && (code < HttpURLConnection.HTTP_OK || code > 299)) return
        // wasFavorite picks the direction. A 403 becomes a sign-in request; a success sends
        // analytics and then a bridge carrying the video id and no attributes.
        if (wasFavorite) {
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                authRequiredAction.value =
                    AuthRequiredAction.UN_FAVORITE
            } else {
                AnalyticsHelper.trackEvent(
                    AnalyticsHelper.CATEGORY.VIDEO,
                    AnalyticsHelper.ACTION.UNFAVOURITE,
                    videoId.toString()
                )
                singleLiveEvent.value = UserActionBridge(
                    AuthRequiredAction.UN_FAVORITE,
                    videoId, null, null
                )
            }


        } else {
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                authRequiredAction.value =
                    AuthRequiredAction.FAVORITE
            } else {
                AnalyticsHelper.trackEvent(
                    AnalyticsHelper.CATEGORY.VIDEO,
                    AnalyticsHelper.ACTION.FAVOURITE,
                    videoId.toString()
                )
                singleLiveEvent.value = UserActionBridge(
                    AuthRequiredAction.FAVORITE,
                    videoId, null, null
                )
            }

        }
    }


    /**
     * Adds or removes a favorite. Every outcome goes through handleFavResponse, so its code filter
     * decides whether anything is published.
     */
    fun favoriteVideo(videoId: Int, wasFavorite: Boolean) {
        if (authManager.isUserGuest) {
            // A guest is routed as if the server had refused with 403, which reuses the sign-in
            // branch.
            handleFavResponse(HttpURLConnection.HTTP_FORBIDDEN, videoId, wasFavorite)
        } else {
            // Removal and addition use different endpoints, and their success values are handled
            // differently.
            if (wasFavorite) {
                disposables.add(
                    apiHelperV2.unFavoriteVideo(videoId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({
                            // The removal's success value exposes a status code. That code is
                            // filtered, so a 3xx, 4xx or 5xx delivered here publishes nothing,
                            // except 403.
                            handleFavResponse(it.code(), videoId, wasFavorite)
                        }, {
                            if (it is HttpException) {
                                handleFavResponse(it.code(), videoId, wasFavorite)
                            } else {
                                onUnknownError(it.message)
                            }

                        })
                )
            } else {
                disposables.add(
                    apiHelperV2.addFavoriteVideo(videoId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({
                            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "FAVER success " + it)
                            // A successful add is always reported as 200, whatever the response
                            // held.
                            handleFavResponse(HttpURLConnection.HTTP_OK, videoId, wasFavorite)
                        }, {
                            if (it is HttpException) {
                                handleFavResponse(it.code(), videoId, wasFavorite)
                            } else if (it is java.net.ProtocolException) {
                                if (Timber.treeCount() > 0) Timber.d(
                                    null as Throwable?, "FAVER dashboardError " + it.message
                                )
                                if (it.message?.contains("200") == true) {
                                    handleFavResponse(200, videoId, wasFavorite)
                                } else {
                                    onUnknownError(it.message)
                                }
                            } else {
                                onUnknownError(it.message)
                            }
                        })
                )
            }
        }
    }

    /**
     * Mirrors likeVideo for dislikes: a guest gets an immediate sign-in request, and otherwise the
     * server result is forwarded as a bridge with the video's attributes.
     */
    fun dislikeVideo(videoId: Int, wasDisliked: Boolean) {
        if (authManager.isUserGuest) {
            if (wasDisliked) {
                authRequiredAction.value =
                    AuthRequiredAction.UN_DISLIKE
            } else {
                authRequiredAction.value =
                    AuthRequiredAction.DISLIKE
            }
        } else {
            disposables.add(
                apiHelperV2.dislikeVideo(videoId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        if (Timber.treeCount() > 0) Timber.d(
                            null as Throwable?,
                            "likeVideo response " + videoId + " " + it.data.attributes.likeTotal
                        )
                        // Stamps the returned attributes with videoId, as likeVideo does, so the
                        // bridge identifies the video.
                        it.data.attributes.apply {
                            this.id = videoId
                        }
                        singleLiveEvent.value = if (wasDisliked) {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.UNDISLIKE,
                                videoId.toString()
                            )
                            UserActionBridge(
                                AuthRequiredAction.UN_DISLIKE,
                                videoId, it.data.attributes, null
                            )
                        } else {
                            AnalyticsHelper.trackEvent(
                                AnalyticsHelper.CATEGORY.VIDEO,
                                AnalyticsHelper.ACTION.DISLIKE,
                                videoId.toString()
                            )
                            UserActionBridge(
                                AuthRequiredAction.DISLIKE,
                                videoId, it.data.attributes, null
                            )
                        }
                    }, {
                        // A 403 asks for sign-in for UN_DISLIKE or DISLIKE according to
                        // wasDisliked. Other HTTP codes are only logged.
                        if (it is HttpException) {
                            if (it.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                                if (Timber.treeCount() > 0) Timber.e(
                                    it,
                                    "likeVideo dashboardError wtf " + it.code()
                                )
                                if (wasDisliked) {
                                    authRequiredAction.value =
                                        AuthRequiredAction.UN_DISLIKE
                                } else {
                                    authRequiredAction.value =
                                        AuthRequiredAction.DISLIKE
                                }
                            } else {
                                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "WTF " + it.code())
                            }
                        } else {
                            onUnknownError(it.message)
                        }
                    })
            )


        }
    }

    /**
     * BaseView callbacks. This ViewModel is passed to CallbackWrapper in getVideoData, and
     * onUnknownError is also called from the action error handlers. With these empty bodies,
     * errors routed here change no LiveData.
     */
    override fun onUnknownError(message: String?) {
    }

    override fun onNetworkError() {
    }

    override fun onNetworkError(message: String) {
    }

    override fun onTimeout() {
    }

}
