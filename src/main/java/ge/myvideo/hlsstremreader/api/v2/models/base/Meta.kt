/*
 * Wraps a response's pagination block, and its default gives an all-zero Pagination when no value
 * is supplied.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("pagination")
    var pagination: Pagination = Pagination()

)
