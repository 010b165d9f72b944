/*
 * Pairs a user's optional channel and menu, both nullable, for Parceler bean serialization, and
 * toString prints both.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannelWrapper
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserRelationships @ParcelConstructor constructor(
    val channel: UserChannelWrapper?,
    val menu: Menu?
) {
    override fun toString(): String {
        return "UserRelationships(channel=$channel, menu=$menu)"
    }
}
