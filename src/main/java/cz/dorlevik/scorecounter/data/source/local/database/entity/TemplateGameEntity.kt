/*
 * Defines the Room table of game templates, one row per template with its title, optional winning
 * score and round count, display flags and a usage counter. The companion constants name the table
 * and its columns, and TemplateGamePlayerEntity uses COLUMN_ID as the target of its foreign key.
 */
package cz.dorlevik.scorecounter.data.source.local.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A null id on insert lets Room assign the row id. The Date fields can only be stored if a Room
 * type converter for Date is registered on the database.
 */
@Keep
@Entity(tableName = TemplateGameEntity.TABLE_NAME)
data class TemplateGameEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long? = null,

    @ColumnInfo(name = COLUMN_TITLE)
    val title: String,

    @ColumnInfo(name = COLUMN_WINNING_SCORE)
    val winningScore: Double? = null,

    @ColumnInfo(name = COLUMN_ROUND_COUNT)
    val roundCount: Int? = null,

    @ColumnInfo(name = COLUMN_CREATED_DATE)
    val createdDate: Date? = null,

    @ColumnInfo(name = COLUMN_LAST_UPDATE)
    val lastUpdate: Date? = null,

    @ColumnInfo(name = COLUMN_REVERSE_SCORE)
    val hasReverseScore: Boolean = false,

    @ColumnInfo(name = COLUMN_INTERIM_RESULTS)
    val showInterimResults: Boolean = false,

    @ColumnInfo(name = COLUMN_ROUND_NUMBERS)
    val showRoundNumbers: Boolean = false,

    @ColumnInfo(name = COLUMN_USED_TIMES)
    val usedTimes: Long = 0,
) {
    companion object {
        const val TABLE_NAME = "TemplateGames"

        const val COLUMN_ID = "id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_WINNING_SCORE = "winningScore"
        const val COLUMN_ROUND_COUNT = "roundCount"
        const val COLUMN_CREATED_DATE = "createdDate"
        const val COLUMN_LAST_UPDATE = "lastUpdate"
        /**
         * Here and in the next two constants, the column name differs from the property name, so
         * raw queries must use these constants rather than the property names.
         */
        const val COLUMN_REVERSE_SCORE = "reverseScore"
        const val COLUMN_INTERIM_RESULTS = "interimResults"
        const val COLUMN_ROUND_NUMBERS = "roundNumbers"
        const val COLUMN_USED_TIMES = "usedTimes"
    }
}
