/*
 * Converts between nullable Date and epoch-millisecond Long so Room can store Date columns; null
 * maps to null both ways.
 */
package ge.myvideo.hlsstremreader.api.persistance

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {

    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return if (timestamp == null) null else Date(timestamp)
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return if (date == null) null else date.time
    }
}
