/*
 * Kinds of content a section holds, parcelled by ordinal position.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.main

enum class DataType {
    video,
    movie,
    user,
    program,
    tv_channel,
    radio_channel,
    playlist,
    user_channel,
    zone
}
