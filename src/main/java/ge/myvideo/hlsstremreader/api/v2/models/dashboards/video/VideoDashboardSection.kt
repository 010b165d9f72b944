/*
 * Wraps dashboard section data as a BaseDashboardSection whose relationships hold the video items
 * to show, and gives every such section the same fixed order value.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardSectionAttrs
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DataType

class VideoDashboardSection(
    type: DataType,
    attributes: DashboardSectionAttrs,
    val relationships: VideoDashboardSectionRelationships
) : BaseDashboardSection(type, attributes) {
    override fun toString(): String {
        return "TvShowDashboardSection(relationships=$relationships)"
    }

    /**
     * A constant, so every video section reports 100 whatever its attributes or items.
     */
    override val order: Int get() {
        return 100
    }
}
