/*
 * A dashboard section of TV shows. It passes type and attributes to BaseDashboardSection and
 * carries the show list through relationships.items.data.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.BaseDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DashboardSectionAttrs
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.main.DataType

class TvShowDashboardSection(
        type: DataType,
        attributes: DashboardSectionAttrs,
        val relationships: TvSHowDashboardRelationships
) : BaseDashboardSection(type = type, attributes = attributes) {
    /**
     * A fixed value of 1, while the user-channel section returns 3.
     */
    override val order: Int get() = 1

    /**
     * Prints only relationships, so type and attributes never show up in the output.
     */
    override fun toString(): String {
        return "TvShowDashboardSection(relationships=$relationships)"
    }
}
