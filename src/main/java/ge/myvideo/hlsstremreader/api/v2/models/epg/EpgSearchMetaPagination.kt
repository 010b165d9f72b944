/*
 * Paging counters for an EPG search: total, count, limit and offset.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

data class EpgSearchMetaPagination(val total: Int, val count: Int, val limit: Int, val offset: Int)
