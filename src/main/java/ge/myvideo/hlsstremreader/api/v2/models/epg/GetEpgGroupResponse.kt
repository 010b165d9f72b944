/*
 * Response holding a list of program groups, each with its programs.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

import java.util.ArrayList

data class GetEpgGroupResponse(val data: ArrayList<ProgramGroup>) : BaseResponse()
