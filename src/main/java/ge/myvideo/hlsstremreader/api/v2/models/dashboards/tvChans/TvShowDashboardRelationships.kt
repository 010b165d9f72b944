/*
 * Wraps the items object of a channel section's relationships in JSON.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans

class TvShowDashboardRelationships(val items: TvShowDashboardRelationshipsItemsData)
