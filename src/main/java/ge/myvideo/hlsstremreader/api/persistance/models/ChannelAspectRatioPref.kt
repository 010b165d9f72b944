/*
 * Room entity holding one aspect ratio per channel, keyed by channelId, so inserting again for a
 * channel replaces its ratio.
 */
package ge.myvideo.hlsstremreader.api.persistance.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_aspect_ratio")
class ChannelAspectRatioPref {

    @PrimaryKey()
    var channelId: String = ""
    var ratio: Float = 0.0F

    override fun toString(): String {
        return "ChannelAspectRatioPref(channelId='$channelId', ratio='$ratio')"
    }

}
