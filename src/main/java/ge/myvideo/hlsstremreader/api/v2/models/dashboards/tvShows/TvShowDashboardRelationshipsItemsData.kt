/*
 * Wraps the list of TvShow items inside the dashboard relationships.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows

import java.util.ArrayList

class TvShowDashboardRelationshipsItemsData(
    val data: ArrayList<TvShow>
) {

}
