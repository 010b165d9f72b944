/*
 * Keeps url, quality, width, height and duration, all as String values.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

class VideoSourceAttributes(
    val url: String,
    val quality: String,
    val width: String,
    val height: String,
    val duration: String,
)
