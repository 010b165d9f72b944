/*
 * Event carrying the newly chosen PlayingChunk, which may be null.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

import ge.myvideo.hlsstremreader.player.PlayingChunk

class PlaySourceChangeEvent(
        val platSource: PlayingChunk?
)
