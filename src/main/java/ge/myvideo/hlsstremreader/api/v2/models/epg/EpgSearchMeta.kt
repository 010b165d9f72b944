/*
 * Wraps the pagination block that comes with EPG search results.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

data class EpgSearchMeta(val pagination: EpgSearchMetaPagination)
