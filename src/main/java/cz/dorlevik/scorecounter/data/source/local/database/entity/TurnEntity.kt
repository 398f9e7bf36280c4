/*
 * Stores the turns of a played game, one row per player score, each with its place in the turn
 * order. Rows reference GameEntity and PlayerEntity with cascading deletes, so removing a game or
 * a player also removes its turns.
 */
package cz.dorlevik.scorecounter.data.source.local.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = TurnEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(entity = GameEntity::class, parentColumns = [GameEntity.COLUMN_ID], childColumns = [TurnEntity.COLUMN_GAME_ID], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = PlayerEntity::class, parentColumns = [PlayerEntity.COLUMN_ID], childColumns = [TurnEntity.COLUMN_PLAYER_ID], onDelete = ForeignKey.CASCADE)],
    indices = [Index(TurnEntity.COLUMN_GAME_ID)])
/**
 * A null id lets Room generate the key on insert. Score is nullable, so a turn row can exist
 * without a value, and any code that totals scores must handle null.
 */
data class TurnEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    var id: Long? = null,

    @ColumnInfo(name = COLUMN_ORDER)
    var order: Int,

    @ColumnInfo(name = COLUMN_GAME_ID)
    var gameId: Long,

    @ColumnInfo(name = COLUMN_PLAYER_ID)
    var playerId: Long,

    @ColumnInfo(name = COLUMN_SCORE)
    var score: Double?,
) {

    companion object {
        const val TABLE_NAME = "Turns"

        const val COLUMN_ID = "id"
        const val COLUMN_GAME_ID = "gameId"
        const val COLUMN_PLAYER_ID = "playerId"
        /**
         * This uses the same item_order column name as TemplateGamePlayerEntity for its ordering
         * field.
         */
        const val COLUMN_ORDER = "item_order"
        const val COLUMN_SCORE = "score"
    }
}
