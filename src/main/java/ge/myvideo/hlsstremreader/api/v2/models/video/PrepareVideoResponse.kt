/*
 * Three nested data classes carry a type, an Int id and an uploadUrl, comparing by value.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

data class PrepareVideoResponse(
    val data : PrepareVideoData
) {
    data class PrepareVideoData(
        val type : String,
        val id : Int,
        val attributes : PrepareVideoAttributes
    ) {
        data class PrepareVideoAttributes(
            val uploadUrl : String
        )
    }
}
