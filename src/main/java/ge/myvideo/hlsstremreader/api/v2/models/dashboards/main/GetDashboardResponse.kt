/*
 * Dashboard response: the list of sections in data, extending BaseResponse.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.main

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

class GetDashboardResponse(val data: ArrayList<BaseDashboardSection>) : BaseResponse() {
    override fun toString(): String {
        return "GetDashboardResponse(data=$data)"
    }
}
