/*
 * Holds the channels listed under a section's relationships.items.data key.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel

class TvShowDashboardRelationshipsItemsData(val data: ArrayList<Channel>)
