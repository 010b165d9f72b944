/*
 * Response carrying a flat list of programs in its data field.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

import java.util.ArrayList

data class GetEpgResponse(val data: ArrayList<Program>) : BaseResponse()
