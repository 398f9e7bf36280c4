/*
 * Room queries on turns. replaceTurns swaps a game's whole turn list in one transaction.
 */
package app.template

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cz.dorlevik.scorecounter.data.source.local.database.entity.TurnEntity

@Dao
interface TurnDao {
    /**
     * Turns in play order; the id breaks ties between equal item_order values.
     */
    @Query("SELECT * FROM Turns WHERE gameId = :gameId ORDER BY item_order, id")
    suspend fun getTurnsForGame(gameId: Long): List<TurnEntity>

    /**
     * The transaction makes the delete and all inserts commit together; if any insert fails, the
     * old turns stay.
     */
    @Transaction
    suspend fun replaceTurns(gameId: Long, turns: List<TurnEntity>) {
        // The delete must come first, or it would also remove the turns just inserted.
        deleteTurnsForGame(gameId)
        // Each turn is inserted as given, keeping its own id and gameId.
        turns.forEach { insertTurn(it) }
    }

    @Query("DELETE FROM Turns WHERE gameId = :gameId")
    suspend fun deleteTurnsForGame(gameId: Long)

    @Insert
    suspend fun insertTurn(turn: TurnEntity): Long

    @Update
    suspend fun updateTurn(turn: TurnEntity)

    @Delete
    suspend fun deleteTurn(turn: TurnEntity)

    /**
     * An empty id list matches no rows, so nothing is deleted.
     */
    @Query("DELETE FROM Turns WHERE gameId = :gameId AND playerId IN (:playerIds)")
    suspend fun deleteTurnsForPlayers(gameId: Long, playerIds: List<Long>)
}
