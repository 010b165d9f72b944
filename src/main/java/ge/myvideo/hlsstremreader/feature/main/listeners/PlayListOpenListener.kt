/*
 * Callback that asks to open a playlist, given a user id, playlist id and playlist name.
 */
package ge.myvideo.hlsstremreader.feature.main.listeners

interface PlayListOpenListener {
    fun openPlayList(userId: Int, playListId: Int, playListName: String)
}
