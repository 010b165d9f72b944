/*
 * Keeps the offset between a server-supplied clock and the device clock so that later calls can
 * report an estimated server time. It also supplies millisecond constants, shared date formatters
 * and a duration formatter. setServerTimeAtStart must run first; until then getServerTime returns
 * plain device time. The offset lives in this singleton's fields, so every caller sees the same
 * value.
 */
package ge.myvideo.hlsstremreader.core.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeHelper {

    val SECOND_IN_MILIS: Int = 1000
    val MINUTE_IN_MILIS: Int = 60000
    val HOUR_IN_MILIS: Int = 60000 * 60
    val DAY_IN_MILIS: Int = HOUR_IN_MILIS * 24
    /**
     * The Long multiplier makes the product Long, because 366 days (31,622,400,000 ms) would not
     * fit in an Int.
     */
    val MONTH_IN_MILIS: Long = DAY_IN_MILIS * 31L
    val YEAR_IN_MILIS: Long = DAY_IN_MILIS * 366L

    private var serverTimeAtStart: Date? = null
    private var deviceTimeAtStart: Date? = null
    private var deltaTime: Long = 0

    fun setServerTimeAtStart(serverTimeAtStart: Date) {
        TimeHelper.serverTimeAtStart = serverTimeAtStart
        deviceTimeAtStart = Date()
        // For example, with a server time of 10:00:05 and a device time of 10:00:00, the delta is
        // +5000 ms, which is added to every later device reading.
        deltaTime = serverTimeAtStart.time - deviceTimeAtStart!!.time
    }

    fun getServerTime(): Date {
        // Both fields stay null until setServerTimeAtStart is called.
        return if (serverTimeAtStart == null || deviceTimeAtStart == null) {
            Date()
        } else Date(Date().time + deltaTime)
    }

    fun getMinDateForAlternative(from: Date?): Date {
        val now = TimeHelper.getServerTime().time

        // Returns the earlier of the current server time and from; a null from yields the current
        // server time.
        val selected = (from ?: TimeHelper.getServerTime()).time
        val min = Math.min(now, selected)
        return Date(min)
    }


    fun format(format: String, date: Date?): String {
        // Builds a new formatter on each call with the device's default locale, unlike the shared
        // Georgian ones below.
        return SimpleDateFormat(format).format(date)
    }

    private val localeGE: Locale = Locale("ka", "GE")
    private val localeDefault: Locale = Locale.getDefault()

    /**
     * Every shared formatter below takes this locale, so month and weekday names come out in
     * Georgian (ka-GE).
     */
    val currentLocale = localeGE

    val formatTVThumbPreview = SimpleDateFormat("HH:mm:ss", currentLocale)
    val formatTVUrlDateComplete = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", currentLocale)
    val formatTVUrlDate = SimpleDateFormat("yyyy-MM-dd", currentLocale)
    /**
     * "hh" is a 12-hour clock, unlike the "HH" patterns.
     */
    val formatPreview = SimpleDateFormat("yyyy-MM-dd-hh", currentLocale)
    val formatTVUrlTime = SimpleDateFormat("HH:mm:ss", currentLocale)
    val formatHoursMinutes = SimpleDateFormat("HH:mm:ss", currentLocale)

    val FormatDayMonthWeekday = SimpleDateFormat("dd MMM, EEE", currentLocale)

    val FormatProgram = SimpleDateFormat("HH:mm", currentLocale)

    val formatDayName = SimpleDateFormat("EEE", currentLocale)
    val formatDayNameFull = SimpleDateFormat("EEEE", currentLocale)
    val formatDayInMonth = SimpleDateFormat("d", currentLocale)
    val formatMonth = SimpleDateFormat("MMMM", currentLocale)
    val FormatMonthShort = SimpleDateFormat("MMM.", currentLocale)
    val formatMonthWeekDay = SimpleDateFormat("MMM. EEE", currentLocale)
    val formatDay = SimpleDateFormat("dd", currentLocale)
    val FormatMinute = SimpleDateFormat("mm", currentLocale)
    val FormatHour = SimpleDateFormat("HH", currentLocale)
    val FormatWeekDay = SimpleDateFormat("EEE", currentLocale)
    val formatVideo = SimpleDateFormat("dd/MM/yyyy", currentLocale)
    val formatDayMonthWeekDay = SimpleDateFormat("d MMM. EEE", currentLocale)


    fun videoLengthFriendlyString(milliSeconds: Long): String {
        // For example, 3,725,000 ms becomes 3725 s, which gives "1:02:05". 65,000 ms has no hours,
        // so the hour field is dropped and the result is "01:05". Hours are never zero-padded.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds).toInt()

        var result = ""

        val secondsUnit = TimeUnit.MINUTES.toSeconds(1)
        val hoursUnit = TimeUnit.HOURS.toSeconds(1)

        // secondsUnit holds 60 and hoursUnit holds 3600.
        val hours = seconds / hoursUnit
        val minutes = (seconds % hoursUnit) / secondsUnit
        val seconds2 = (seconds % secondsUnit) / 1

        result += if (hours > 0) "$hours:" else ""
        result += if (minutes > 0) String.format("%02d:", minutes) else "00:"
        result += if (seconds2 > 0) String.format("%02d", seconds2) else "00"
        return result
    }
}
