/*
 * Event that carries a single RewindType describing the rewind state.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

class RewindEvent(
        val type: RewindType
)
