/*
 * Room queries on game templates and their player links. A template's players are stored in
 * TemplateGamePlayers, whose gameId column holds the template id, so deleting a template and
 * deleting its players are separate calls.
 */
package app.template

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cz.dorlevik.scorecounter.data.source.local.database.entity.PlayerEntity
import cz.dorlevik.scorecounter.data.source.local.database.entity.TemplateGameEntity
import cz.dorlevik.scorecounter.data.source.local.database.entity.TemplateGamePlayerEntity

@Dao
interface TemplateGameDao {
    /**
     * Returns the new template's row id.
     */
    @Insert
    suspend fun insertTemplateGame(template: TemplateGameEntity): Long

    @Update
    suspend fun updateTemplateGame(template: TemplateGameEntity)

    /**
     * Inserts one link row per call, despite the plural name.
     */
    @Insert
    suspend fun insertTemplatePlayers(player: TemplateGamePlayerEntity): Long

    /**
     * Removes the template row only; its player links need deleteTemplatePlayers.
     */
    @Query("DELETE FROM TemplateGames WHERE id = :id")
    suspend fun deleteTemplateGameById(id: Long)

    @Query("DELETE FROM TemplateGames")
    suspend fun deleteAllTemplateGames()

    @Query("DELETE FROM TemplateGamePlayers WHERE gameId = :templateId")
    suspend fun deleteTemplatePlayers(templateId: Long)

    /**
     * The most used templates come first, with newer ids first among equal counts.
     */
    @Query("SELECT * FROM TemplateGames ORDER BY usedTimes DESC, id DESC")
    suspend fun getAllTemplateGames(): List<TemplateGameEntity>

    /** The template's players in their order. */
    @Query("SELECT Players.* FROM Players JOIN TemplateGamePlayers ON TemplateGamePlayers.playerId = Players.id " +
            "WHERE TemplateGamePlayers.gameId = :id ORDER BY TemplateGamePlayers.item_order")
    /**
     * Only players with a link row to this template are returned.
     */
    suspend fun getTemplateGameWithPlayers(id: Long): List<PlayerEntity>

    /**
     * Null when no template has this id.
     */
    @Query("SELECT * FROM TemplateGames WHERE id = :id")
    suspend fun getTemplateGameById(id: Long): TemplateGameEntity?

    @Query("SELECT COUNT(*) FROM TemplateGames")
    suspend fun count(): Int
}
