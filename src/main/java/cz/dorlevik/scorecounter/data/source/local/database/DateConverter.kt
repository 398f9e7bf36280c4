/*
 * Converts dates to and from text for Room in one fixed pattern, year down to milliseconds with
 * zero-padded fields, so text order follows time order for four-digit years.
 */
package cz.dorlevik.scorecounter.data.source.local.database

import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates are stored as sortable text, the column type the migrations create.
 */
object DateConverter {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

    @TypeConverter
    @JvmStatic
    fun fromDate(date: Date?): String? = date?.let { SimpleDateFormat(PATTERN, Locale.US).format(it) }

    @TypeConverter
    @JvmStatic
    fun toDate(text: String?): Date? = text?.let {
        try {
            SimpleDateFormat(PATTERN, Locale.US).parse(it)
        } catch (e: ParseException) {
            // Text that doesn't fit the pattern is read as whole milliseconds since 1970; anything
            // else gives a null date.
            it.toLongOrNull()?.let(::Date)
        }
    }
}
