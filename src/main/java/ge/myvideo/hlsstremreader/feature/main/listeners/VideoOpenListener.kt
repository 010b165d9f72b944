/*
 * Callbacks that open a video by id or a user page by id, both ids passed as strings.
 */
package ge.myvideo.hlsstremreader.feature.main.listeners

interface VideoOpenListener {
    fun openVideo(videoId: String)

    fun openUserPage(userId: String)
}
