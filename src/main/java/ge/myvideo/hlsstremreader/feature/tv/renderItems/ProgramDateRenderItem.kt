/*
 * Wraps a single Date as a render item that can be passed in a Parcel. writeToParcel writes the
 * date with writeSerializable, and the secondary constructor reads it back the same way. CREATOR
 * lets Android rebuild instances through that constructor.
 */
package ge.myvideo.hlsstremreader.feature.tv.renderItems

import android.os.Parcel
import android.os.Parcelable
import com.github.torrilio.proteus.misc.RenderItem
import java.util.Date

class ProgramDateRenderItem(val date: Date) : RenderItem(), Parcelable {

    constructor(source: Parcel) : this(source.readSerializable() as Date)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramDateRenderItem> = object : Parcelable.Creator<ProgramDateRenderItem> {
            override fun createFromParcel(source: Parcel): ProgramDateRenderItem = ProgramDateRenderItem(source)
            override fun newArray(size: Int): Array<ProgramDateRenderItem?> = arrayOfNulls(size)
        }
    }
}
