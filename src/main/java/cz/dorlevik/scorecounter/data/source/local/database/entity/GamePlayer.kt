/*
 * Links a player to a game in the GamePlayers join table, recording the player's order in that
 * game and an optional finishing place. Both foreign keys cascade, so deleting a game or a player
 * also deletes its link rows. The unique index on the gameId and playerId pair allows each player
 * at most once per game.
 */
package cz.dorlevik.scorecounter.data.source.local.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = GamePlayer.TABLE_NAME,
    foreignKeys = [
        ForeignKey(entity = GameEntity::class, parentColumns = [GameEntity.COLUMN_ID], childColumns = [GamePlayer.COLUMN_GAME_ID], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = PlayerEntity::class, parentColumns = [PlayerEntity.COLUMN_ID], childColumns = [GamePlayer.COLUMN_PLAYER_ID], onDelete = ForeignKey.CASCADE)],
    indices = [Index(GamePlayer.COLUMN_GAME_ID), Index(GamePlayer.COLUMN_PLAYER_ID),
        Index(GamePlayer.COLUMN_GAME_ID, GamePlayer.COLUMN_PLAYER_ID, unique = true)])
/**
 * id is nullable so a new link can be inserted without one and have Room generate the key.
 */
data class GamePlayer(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    var id: Long?,
    @ColumnInfo(name = COLUMN_GAME_ID)
    val gameId: Long,
    @ColumnInfo(name = COLUMN_PLAYER_ID)
    val playerId: Long,
    @ColumnInfo(name = COLUMN_ORDER)
    val order: Int,
    @ColumnInfo(name = COLUMN_PLACE)
    val place: Int? = null
) {
    @Ignore
    constructor(gameId: Long, playerId: Long, order: Int) : this(null, gameId, playerId, order)

    companion object {
        const val TABLE_NAME = "GamePlayers"
        const val COLUMN_ID = "id"
        const val COLUMN_GAME_ID = "gameId"
        const val COLUMN_PLAYER_ID = "playerId"
        // Avoids using the SQL keyword ORDER as a column name.
        const val COLUMN_ORDER = "item_order"
        const val COLUMN_PLACE = "place"
    }
}
