/*
 * Holds a chunk's start and end timestamps, seek value, live flag and file string, which fileUrl
 * returns unchanged.
 */
package ge.myvideo.hlsstremreader.api.v2.models.chunk

class ChunkAttributes constructor(val startTs: Long, val endTs: Long, val seek: Long, val live: Boolean, val file: String) {
    val fileUrl: String get() = file
    override fun toString(): String {
        return "ChunkAttributes(startTs=$startTs, endTs=$endTs, seek=$seek, live=$live, file='$fileUrl')"
    }
}
