/*
 * Immutable playlist attributes (a user id, title, description, date, status, sort value and video
 * count), all set through the Parceler constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import java.util.Date

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserPlayListAttributes @ParcelConstructor constructor(
        val userId: Int,
        val title: String,
        val description: String,
        val date: Date,
        val status: String,
        val sort: Int,
        val videoCount: Int
)
