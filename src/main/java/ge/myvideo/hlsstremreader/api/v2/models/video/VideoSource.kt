/*
 * Identifies a source by type and String id, with its attributes nested.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

class VideoSource(
    val type: String,
    val id: String,
    val attributes : VideoSourceAttributes
)
