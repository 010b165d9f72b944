/*
 * A dashboard section whose relationships carry users, built on BaseDashboardSection with the
 * given type and attributes.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.User

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardSectionAttrs
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DataType

class UserDashboardSection(
        type: DataType,
        attributes: DashboardSectionAttrs,
        val relationships: UserDashboardRelationships
) :
        BaseDashboardSection(type, attributes) {

    /**
     * Computed getter with no backing field, returning 3 for every instance.
     */
    override val order: Int get() = 3
}
