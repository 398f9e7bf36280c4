/*
 * Room queries linking players to games through the GamePlayers rows, plus reads and writes of the
 * players themselves. Game order comes from item_order and name lists sort without regard to case.
 */
package app.template

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cz.dorlevik.scorecounter.data.source.local.database.entity.GamePlayer
import cz.dorlevik.scorecounter.data.source.local.database.entity.PlayerEntity
import cz.dorlevik.scorecounter.data.source.local.database.entity.PlayerWithGamePlayer

@Dao
interface GamePlayerDao {
    /**
     * The join keeps only players with a GamePlayers row for this game, in item_order.
     */
    @Query("SELECT Players.* FROM Players JOIN GamePlayers ON GamePlayers.playerId = Players.id " +
            "WHERE GamePlayers.gameId = :gameId ORDER BY GamePlayers.item_order")
    suspend fun getPlayersForGame(gameId: Long): List<PlayerEntity>

    /** Sets the place the player took in the game. */
    @Query("UPDATE GamePlayers SET place = :place WHERE gameId = :gameId AND playerId = :playerId")
    suspend fun updatePlayerOrder(gameId: Long, playerId: Long, place: Int)

    /**
     * Removes only the links; the player rows stay.
     */
    @Query("DELETE FROM GamePlayers WHERE gameId = :gameId")
    suspend fun deletePlayersOfGame(gameId: Long)

    /**
     * NOCASE sorts names without regard to ASCII case, so "bob" comes before "Carl", where a
     * binary sort would put "Carl" first.
     */
    @Query("SELECT * FROM Players WHERE visible = 1 ORDER BY name COLLATE NOCASE")
    suspend fun getAllPlayers(): List<PlayerEntity>

    /**
     * Returns the row id of the new link.
     */
    @Insert
    suspend fun insertGamePlayer(gamePlayer: GamePlayer): Long

    @Insert
    suspend fun insertPlayer(player: PlayerEntity): Long

    @Update
    suspend fun updatePlayer(player: PlayerEntity)

    @Delete
    suspend fun deletePlayer(player: PlayerEntity)

    /**
     * Transaction runs the read and any relation lookups of PlayerWithGamePlayer as one consistent
     * read.
     */
    @Transaction
    @Query("SELECT * FROM Players WHERE visible = 1 ORDER BY name COLLATE NOCASE")
    suspend fun getPlayersWithGamePlayers(): List<PlayerWithGamePlayer>

    /**
     * Link rows of one game, which gives its player count.
     */
    @Query("SELECT COUNT(*) FROM GamePlayers WHERE gameId = :gameId")
    suspend fun countGamePlayers(gameId: Long): Int

    /**
     * Games the player is linked to; zero means the player is in no game.
     */
    @Query("SELECT COUNT(*) FROM GamePlayers WHERE playerId = :playerId")
    suspend fun countGamesOfPlayer(playerId: Long): Int
}
