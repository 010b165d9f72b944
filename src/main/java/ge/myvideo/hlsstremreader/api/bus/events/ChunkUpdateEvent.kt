/*
 * Carries the current chunk, possibly null, to bus subscribers.
 */
package ge.myvideo.hlsstremreader.api.bus.events

import ge.myvideo.hlsstremreader.api.v2.models.chunk.ChunkData

class ChunkUpdateEvent(var currentChunk: ChunkData?)
