/*
 * Describes a category by type, Int id, and attributes holding name and adult strings.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

data class VideoCategory(
    val type: String,
    val id: Int,
    val attributes: Attributes
) {
    data class Attributes(
        val name: String,
        val adult: String,
    )
}
