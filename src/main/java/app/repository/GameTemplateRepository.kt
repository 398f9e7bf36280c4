/*
 * Contract for stored game templates and their ordered players; the two delete calls differ, since
 * one removes the template and the other only its player links.
 */
package app.repository

import cz.dorlevik.scorecounter.domain.model.GameTemplate
import cz.dorlevik.scorecounter.domain.model.Player

/**
 * Implementations must keep the per-template player order given on insert.
 */
interface GameTemplateRepository {
    suspend fun saveTemplate(template: GameTemplate): Long

    suspend fun insertTemplatePlayer(templateId: Long, playerId: Long, position: Int)

    /** Deletes the template with its players. */
    suspend fun deletePlayers(id: Long)

    /** Deletes only the players of the template. */
    suspend fun deleteGameTemplatePlayers(templateId: Long)

    suspend fun findAll(): List<GameTemplate>

    suspend fun getPlayers(id: Long): List<Player>

    /**
     * Number of stored templates.
     */
    suspend fun count(): Int

    suspend fun deleteTemplate(id: Long)

    suspend fun deleteAllTemplates()
}
