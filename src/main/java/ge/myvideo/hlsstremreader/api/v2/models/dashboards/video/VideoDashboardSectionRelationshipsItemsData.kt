/*
 * Holds the list of video items that a video section carries.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

class VideoDashboardSectionRelationshipsItemsData(val data: ArrayList<VideoItem>)
