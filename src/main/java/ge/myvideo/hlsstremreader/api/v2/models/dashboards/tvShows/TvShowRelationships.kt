/*
 * Groups a TV show's relationships; channel is the only one.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows

class TvShowRelationships(var channel: TvShowRelationshipData) {

}
