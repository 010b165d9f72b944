/*
 * Search results: programs, each with its channel link, plus pagination meta.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

import java.util.ArrayList

data class SearchResponse(val data: ArrayList<ProgramWithChannelRelationship>, val meta: EpgSearchMeta): BaseResponse()
