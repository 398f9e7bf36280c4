/*
 * Room queries on games. The lists come newest first, by id or by last update, and getCurrent
 * picks the latest unfinished game.
 */
package app.template

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cz.dorlevik.scorecounter.data.source.local.database.entity.GameEntity

@Dao
interface GameDao {
    /**
     * Highest id first, so the newest game heads the list.
     */
    @Query("SELECT * FROM Games ORDER BY id DESC")
    suspend fun getAll(): List<GameEntity>

    /** Counts the players of a game. */
    @Query("SELECT COUNT(*) FROM GamePlayers WHERE gameId = :gameId")
    suspend fun countGames(gameId: Long): Int

    /**
     * Ties in lastUpdate fall back to the higher id.
     */
    @Query("SELECT * FROM Games ORDER BY lastUpdate DESC, id DESC")
    suspend fun getLastGames(): List<GameEntity>

    @Query("SELECT * FROM Games WHERE id = :id")
    suspend fun getById(id: Long): GameEntity

    /**
     * Defaults to IN_PROGRESS; LIMIT 1 keeps only the latest row and gives null when none matches.
     */
    @Query("SELECT * FROM Games WHERE state = :state ORDER BY lastUpdate DESC, id DESC LIMIT 1")
    suspend fun getCurrent(state: GameEntity.GameState = GameEntity.GameState.IN_PROGRESS): GameEntity?

    @Query("SELECT * FROM Games WHERE state = :state ORDER BY id DESC")
    suspend fun getByState(state: GameEntity.GameState): List<GameEntity>

    /**
     * Both inserts return the new row id.
     */
    @Insert
    suspend fun insert(game: GameEntity): Long

    @Insert
    suspend fun insertReturningId(game: GameEntity): Long

    /**
     * Update and delete match the row by its primary key.
     */
    @Update
    suspend fun update(game: GameEntity)

    @Delete
    suspend fun delete(game: GameEntity)
}
