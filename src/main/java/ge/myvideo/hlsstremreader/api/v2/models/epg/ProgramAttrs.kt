/*
 * Carries a program's schedule and text, and works out from those times whether the program is
 * upcoming, running or over, using TimeHelper's server clock. getFinishTime supplies the effective
 * end to dateMatchesRange, getProgramLength and state, so outside parceling the scheduled finish
 * is read only through it. Parceling writes and reads the nine fields in one fixed order.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.core.extensions.addSeconds
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper

import java.util.Date

data class ProgramAttrs(
        val importerId: String?,
        val channelId: String?,
        val importer: String?,
        val startTime: Date,
        private val finishTime: Date?,
        val actualFinishTime: Date?,
        val actualStartTime: Date,
        val name: String,
        val description: String?
) : Parcelable {
    /**
     * Prefers the actual finish over the scheduled one. For example, if the actual finish is null
     * and the scheduled one is 11:00, it gives 11:00. It is null only when both are null.
     */
    fun getFinishTime(): Date? = actualFinishTime ?: finishTime

    override
    fun toString() = """ProgramAttrs
            | name='$name'
            | startTime='$startTime'
            | actualStartTime='$actualStartTime'
            | finishTime='${getFinishTime()}'
            """.trimIndent()

    /**
     * Inclusive check from the actual start to the effective finish passed through addSeconds(-1).
     * With no finish time the upper bound becomes 0, so any date after the epoch fails.
     */
    fun dateMatchesRange(date: Date): Boolean {
        val start = actualStartTime.time
        val end = getFinishTime()?.addSeconds(-1)?.time ?: 0L
        val checkTime = date.time
        return start <= checkTime && end >= checkTime
    }

    /**
     * Length in milliseconds from the actual start. With alternative set, the end comes from
     * TimeHelper.getMinDateForAlternative applied to the effective finish, which may be null.
     * Otherwise it returns -1 while the finish is unknown or still after server time. For example,
     * a start of 10:00 and an already passed finish of 11:00 give 3,600,000.
     */
    fun getProgramLength(alternative: Boolean): Long {
        val finishTime = getFinishTime()
        return if (alternative) {
            val finishTimeAlternative = TimeHelper.getMinDateForAlternative(finishTime).time
            val startTimeAlternative = actualStartTime.time

            finishTimeAlternative - startTimeAlternative

        } else {
            when {
                finishTime == null -> -1

                finishTime.after(TimeHelper.getServerTime()) -> -1

                else -> {
                    val finishTimeAlternative = finishTime.time
                    val startTimeAlternative = actualStartTime.time

                    finishTimeAlternative - startTimeAlternative
                }
            }
        }

    }

    /**
     * Recomputed from TimeHelper.getServerTime() on every read, so the result can change between
     * reads.
     */
    val state: ProgramState
        get() {
            val now = TimeHelper.getServerTime()
            val finishTime = getFinishTime()

            return when {
                now.before(actualStartTime) -> {
                    ProgramState.FUTURE
                }
                // Checked before LIVE and PAST, because their comparisons need a finish time.
                finishTime == null -> {
                    ProgramState.LIVE_FOREVER
                }
                now.after(actualStartTime) && now.before(finishTime) -> {
                    ProgramState.LIVE
                }
                else -> {
                    ProgramState.PAST
                }
            }
        }

    /**
     * Order must match writeToParcel. The Date casts for both start times rely on their non-null
     * properties having been written.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readSerializable() as Date,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date,
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(importerId)
        dest.writeString(channelId)
        dest.writeString(importer)
        dest.writeSerializable(startTime)
        dest.writeSerializable(finishTime)
        dest.writeSerializable(actualFinishTime)
        dest.writeSerializable(actualStartTime)
        dest.writeString(name)
        dest.writeString(description)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramAttrs> = object : Parcelable.Creator<ProgramAttrs> {
            override fun createFromParcel(source: Parcel): ProgramAttrs = ProgramAttrs(source)
            override fun newArray(size: Int): Array<ProgramAttrs?> = arrayOfNulls(size)
        }
    }
}
