/*
 * Parcelable wrapper around AdProviderData, also holding provider name strings as compile-time
 * constants.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdProvider(val data: AdProviderData) : Parcelable {
    override fun toString(): String {
        return "AdProvider(data=$data)"
    }

    /**
     * Restores data through its own CREATOR via the class loader; throws if the parcel holds null.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<AdProviderData>(AdProviderData::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(data, 0)
    }

    companion object {
        /**
         * Plain constants; OPENX holds the string "vast", so comparisons against it match that
         * value.
         */
        const val FACEBOOK = "facebook"
        const val GOOGLE = "google"
        const val OPENX = "vast"
        @JvmField
        val CREATOR: Parcelable.Creator<AdProvider> = object : Parcelable.Creator<AdProvider> {
            override fun createFromParcel(source: Parcel): AdProvider = AdProvider(source)
            override fun newArray(size: Int): Array<AdProvider?> = arrayOfNulls(size)
        }
    }
}
