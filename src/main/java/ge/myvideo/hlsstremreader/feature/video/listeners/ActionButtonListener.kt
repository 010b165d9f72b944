/*
 * Callback contract for the video action buttons; each call passes a video or user id plus a
 * per-toggle Boolean flag.
 */
package ge.myvideo.hlsstremreader.feature.video.listeners

interface ActionButtonListener {
    fun onLikeClicked(videoId: Int, wasLiked: Boolean)

    fun onDislikeClicked(videoId: Int, wasDisliked: Boolean)

    fun onFavoriteClicked(videoId: Int, wasFavorite: Boolean)

    fun onSubscribeClicked(userId: Int, wasSubscribed: Boolean)

    fun onUserChannelClicked(userId: Int)
}
