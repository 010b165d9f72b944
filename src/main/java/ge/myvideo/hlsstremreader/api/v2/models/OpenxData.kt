/*
 * Holds a width and height as strings, an HTML snippet and an iframe-friendly flag.
 */
package ge.myvideo.hlsstremreader.api.v2.models

class OpenxData(
    val height: String,
    val html: String,
    val iframeFriendly: Boolean,
    val width: String
) {

    override fun toString(): String {
        return "OpenxData(height='$height', html='$html', iframeFriendly=$iframeFriendly, width='$width')"
    }
}
