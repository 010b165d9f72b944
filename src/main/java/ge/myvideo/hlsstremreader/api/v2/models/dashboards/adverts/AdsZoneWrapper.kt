/*
 * Holds one AdsZone under data and parcels it as a single nested Parcelable, which CREATOR
 * restores through the secondary constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdsZoneWrapper(
    val data: AdsZone
) : Parcelable {
    /**
     * Reading works only because AdsZone is written with writeParcelable, which records its class
     * name ahead of its contents.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<AdsZone>(AdsZone::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(data, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsZoneWrapper> = object : Parcelable.Creator<AdsZoneWrapper> {
            override fun createFromParcel(source: Parcel): AdsZoneWrapper = AdsZoneWrapper(source)
            override fun newArray(size: Int): Array<AdsZoneWrapper?> = arrayOfNulls(size)
        }
    }
}
