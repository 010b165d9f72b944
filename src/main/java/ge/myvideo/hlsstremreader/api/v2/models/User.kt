/*
 * Holds a user's type, id, attributes and relationships, and works out the name to show. Parceler
 * builds it through the annotated constructor, which User$$Parcelable calls when reading.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class User @ParcelConstructor constructor(
    val type: String,
    val id: Int,
    val attributes: UserAttributes,
    val relationships: UserRelationships
) {

    override fun toString(): String {
        return "User(type='$type', id=$id, attributes=$attributes, relationships=$relationships)"
    }

    // The channel name is shown only for users with status 3 or 5; otherwise the username.
    val channelDisplayName: String get() {
        // A null link anywhere in the chain, or an empty name, also falls back to the username.
        // For example, status 3 with name "" gives the username.
        return relationships.channel?.data?.attributes?.name
            .takeIf { !it.isNullOrEmpty() && (attributes.status == 3 || attributes.status == 5) } ?: attributes.username
    }
}
