package ge.myvideo.hlsstremreader.core.extensions

import java.util.Calendar
import java.util.Date

// Calendar fields are read in the device's default time zone. Each helper also has a plain form,
// e.g. hour(date) next to date.hour(); both give the same result.

/**
 * The TV day runs from 06:00 to 06:00, so earlier hours still belong to the previous day.
 */
private const val TV_DAY_START_HOUR = 6

private fun Date.field(field: Int): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(field)
}

private fun Date.plus(field: Int, amount: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(field, amount)
    return cal.time
}

/**
 * Negative values go back, e.g. addDays(-1) is the same time yesterday.
 */
fun Date.addDays(days: Int): Date = plus(Calendar.DAY_OF_MONTH, days)

fun Date.addSeconds(seconds: Int): Date = plus(Calendar.SECOND, seconds)

fun Date.hour(): Int = field(Calendar.HOUR_OF_DAY)

@JvmName("hourOf")
fun hour(date: Date): Int = date.hour()

fun Date.minute(): Int = field(Calendar.MINUTE)

fun Date.daySafe(): Int = field(Calendar.DAY_OF_MONTH)

@JvmName("daySafeOf")
fun daySafe(date: Date): Int = date.daySafe()

/**
 * Months count from 1, so March gives 3.
 */
fun Date.monthSafe(): Int = field(Calendar.MONTH) + 1

@JvmName("monthSafeOf")
fun monthSafe(date: Date): Int = date.monthSafe()

fun Date.yearSafe(): Int = field(Calendar.YEAR)

@JvmName("yearSafeOf")
fun yearSafe(date: Date): Int = date.yearSafe()

/**
 * Same year and day of year; the time of day plays no part.
 */
fun Date.isSameDay(other: Date): Boolean =
    yearSafe() == other.yearSafe() && field(Calendar.DAY_OF_YEAR) == other.field(Calendar.DAY_OF_YEAR)

@JvmName("isSameDayOf")
fun isSameDay(date: Date, other: Date): Boolean = date.isSameDay(other)

/**
 * Both ends count as inside. Without a start date nothing is in range.
 */
fun Date.isInRange(startDate: Date?, finishDate: Date?): Boolean =
    startDate != null && finishDate != null && !before(startDate) && !after(finishDate)

/**
 * Moves a time before 06:00 to the previous day, the TV day it belongs to; later times stay as
 * they are. 03:00 on the 5th gives 03:00 on the 4th.
 */
fun Date.safeguardShift(): Date = if (hour() < TV_DAY_START_HOUR) addDays(-1) else this

@JvmName("safeguardShiftOf")
fun safeguardShift(date: Date): Date = date.safeguardShift()
