/*
 * Enumerates the toggle actions, each paired with a fixed integer code carried alongside it.
 */
package ge.myvideo.hlsstremreader.feature.video.misc

enum class AuthRequiredAction(val code: Int) {
    LIKE(1301),
    UN_LIKE(1302),
    DISLIKE(1304),
    UN_DISLIKE(1305),
    FAVORITE(1306),
    UN_FAVORITE(1307),
    SUBSCRIBE(1308),
    UN_SUBSCRIBE(1309)

}
