/*
 * Wraps the Program found under the JSON key "data" so that it can be parcelled. The Program
 * writes and reads its own contents.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ge.myvideo.hlsstremreader.api.v2.models.epg.Program

data class CurrentProgram(
    @SerializedName("data")
    var data: Program
):Parcelable{
    /**
     * Reads back the single Program written by writeToParcel, using Program's class loader to find
     * its CREATOR.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Program>(Program::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentProgram> = object : Parcelable.Creator<CurrentProgram> {
            override fun createFromParcel(source: Parcel): CurrentProgram = CurrentProgram(source)
            override fun newArray(size: Int): Array<CurrentProgram?> = arrayOfNulls(size)
        }
    }
}
