/*
 * Represents an advert section of a dashboard. It passes type and attributes to
 * BaseDashboardSection and adds the ad relationships.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardSectionAttrs
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DataType

class AdvertDashboardSection(
    type: DataType,
    attributes: DashboardSectionAttrs,
    val relationships: AdvertRelationships
) : BaseDashboardSection(type, attributes) {
    /**
     * Always reports 0, whatever attributes the section was built with.
     */
    override val order: Int
        get() = 0

    override fun toString(): String {
        return "AdvertDashboardSection(relationships=$relationships)"
    }
}
