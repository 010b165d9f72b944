/*
 * Links a dashboard video section to its wrapped item data.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

class VideoDashboardSectionRelationships(val items: VideoDashboardSectionRelationshipsItemsData)
