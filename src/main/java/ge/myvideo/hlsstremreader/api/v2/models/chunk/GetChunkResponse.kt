/*
 * A BaseResponse carrying one ChunkData, whose toString nests the chunk's text inside its own.
 */
package ge.myvideo.hlsstremreader.api.v2.models.chunk

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

class GetChunkResponse constructor(val data: ChunkData) : BaseResponse() {
    override fun toString(): String {
        return "GetChunkResponse(data=$data)"
    }
}
