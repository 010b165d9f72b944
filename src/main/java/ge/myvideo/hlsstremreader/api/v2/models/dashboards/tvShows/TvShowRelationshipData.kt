/*
 * Wraps the Channel that a TV show relationship points to.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel

class TvShowRelationshipData(
        var data: Channel
) {

}
