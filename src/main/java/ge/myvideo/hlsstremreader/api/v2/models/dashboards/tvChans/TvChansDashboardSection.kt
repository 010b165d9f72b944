/*
 * Section model that DashboardDeserializer uses for both the tvChannels and radioChannels
 * templates; it adds the relationships object, whose items.data holds the Channel list, and keeps
 * the base order of zero.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardSectionAttrs
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DataType

class TvChansDashboardSection(
    type: DataType,
    attributes: DashboardSectionAttrs,
    val relationships: TvShowDashboardRelationships
) : BaseDashboardSection(type, attributes) {

    override val order: Int
        get() = 0

    override fun toString(): String {
        return "TvShowDashboardSection(relationships=$relationships)"
    }
}
