/*
 * Holds the items wrapper for a TV-show dashboard section's relationships.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows

class TvSHowDashboardRelationships(
    val items: TvShowDashboardRelationshipsItemsData
) {

}
