/*
 * Names the two track kinds the player's track helpers filter on: video or audio.
 */
package ge.myvideo.hlsstremreader.player

enum class FormatType {
    VIDEO,
    AUDIO
}
