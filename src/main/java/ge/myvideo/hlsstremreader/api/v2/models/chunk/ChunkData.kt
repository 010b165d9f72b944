/*
 * Wraps one ChunkAttributes; toString nests the attributes' own text inside its own.
 */
package ge.myvideo.hlsstremreader.api.v2.models.chunk

class ChunkData constructor(val attributes: ChunkAttributes) {
    override fun toString(): String {
        return "ChunkData(attributes=$attributes)"
    }
}
