/*
 * Defines the Room row for one game in the Games table, holding its title, progress state,
 * optional winning score and round count, two timestamps and three display flags. The companion's
 * column-name constants feed the annotations here and GamePlayer's foreign key, so each constant
 * is the real SQL name and editing one changes the schema.
 */
package cz.dorlevik.scorecounter.data.source.local.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A null id on insert lets Room generate the key, and the index on state speeds up queries that
 * filter games by their progress.
 */
@Keep
@Entity(tableName = GameEntity.TABLE_NAME, indices = [Index(GameEntity.COLUMN_STATE)])
data class GameEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long? = null,
    @ColumnInfo(name = COLUMN_TITLE)
    val title: String,
    @ColumnInfo(name = COLUMN_STATE)
    val state: GameState = GameState.IN_PROGRESS,
    @ColumnInfo(name = COLUMN_STATUS)
    val status: String? = null,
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
    val showRoundNumbers: Boolean = false
) {
    /**
     * New games start as IN_PROGRESS by default unless a state is passed in.
     */
    enum class GameState {
        IN_PROGRESS, FINISHED, FINISHED_BY_CONDITIONS
    }

    /**
     * Changing any of these strings renames a table or column in the schema and needs a matching
     * Room migration for existing databases.
     */
    companion object {
        const val TABLE_NAME = "Games"
        const val COLUMN_ID = "id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_STATE = "state"
        const val COLUMN_STATUS = "status"
        const val COLUMN_WINNING_SCORE = "winningScore"
        const val COLUMN_ROUND_COUNT = "roundCount"
        const val COLUMN_CREATED_DATE = "createdDate"
        const val COLUMN_LAST_UPDATE = "lastUpdate"
        /**
         * The stored names here differ from the property names (hasReverseScore,
         * showInterimResults, showRoundNumbers), so raw queries must use these column strings.
         */
        const val COLUMN_REVERSE_SCORE = "reverseScore"
        const val COLUMN_INTERIM_RESULTS = "interimResults"
        const val COLUMN_ROUND_NUMBERS = "roundNumbers"
    }
}
