/*
 * A dashboard section of user channels. It passes type and attributes to BaseDashboardSection and
 * exposes the channel list via relationships.items.data.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardSectionAttrs
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DataType

class UserChanDashboardSection(
        type: DataType,
        attributes: DashboardSectionAttrs,
        val relationships: UserChanDashboardRelationships
) : BaseDashboardSection(type = type, attributes = attributes) {
    /**
     * A fixed value of 3, against 1 for the TV-show section.
     */
    override val order: Int get() = 3
}
