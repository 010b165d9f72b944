/*
 * Holds the paging numbers of a list response. Every field defaults to 0, so Pagination() yields
 * all zeros, which is the default Meta uses.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import com.google.gson.annotations.SerializedName

data class Pagination(

    @SerializedName("total")
    var total: Int = 0,

    @SerializedName("count")
    var count: Int = 0,

    @SerializedName("limit")
    var limit: Int = 0,

    @SerializedName("offset")
    var offset: Int = 0
)
