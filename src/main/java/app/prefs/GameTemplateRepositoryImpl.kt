/*
 * Saves, reads and deletes game templates and their player links through TemplateGameDao,
 * converting between domain models and database entities with the mapper extension functions. Most
 * calls switch to Dispatchers.IO with withContext. saveTemplate returns the template id that
 * insertTemplatePlayer takes, and deleteGameTemplatePlayers removes a template's links.
 */
package app.prefs

import cz.dorlevik.scorecounter.data.source.local.database.entity.TemplateGamePlayerEntity
import cz.dorlevik.scorecounter.domain.model.GameTemplate
import cz.dorlevik.scorecounter.domain.model.Player
import app.repository.GameTemplateRepository
import app.template.TemplateGameDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.toEntity
import mapper.toPlayer
import mapper.toTemplate

class GameTemplateRepositoryImpl(
    private val templateDao: TemplateGameDao,
) : GameTemplateRepository {
    /**
     * A null id marks a new template, so the Long returned by the DAO insert becomes the result;
     * otherwise the row is updated and the template's existing id is returned, so either branch
     * yields an id for linking players.
     */
    override suspend fun saveTemplate(template: GameTemplate): Long = withContext(Dispatchers.IO) {
        if (template.id == null) {
            templateDao.insertTemplateGame(
                template.toEntity()
            )
        } else {
            templateDao.updateTemplateGame(template.toEntity())
            template.id!!
        }
    }

    override suspend fun insertTemplatePlayer(
        templateId: Long,
        playerId: Long,
        position: Int,
    ) {
        // Each call adds one link row, with position stored in the entity's order field.
        templateDao.insertTemplatePlayers(
            TemplateGamePlayerEntity(
                gameId = templateId,
                playerId = playerId,
                order = position,
            )
        )
    }

    override suspend fun deletePlayers(id: Long) = withContext(Dispatchers.IO) {
        templateDao.deleteTemplateGameById(id)
    }

    override suspend fun deleteGameTemplatePlayers(templateId: Long) = withContext(Dispatchers.IO) {
        templateDao.deleteTemplatePlayers(templateId)
    }

    override suspend fun count(): Int = withContext(Dispatchers.IO) {
        templateDao.count()
    }

    override suspend fun findAll(): List<GameTemplate> = withContext(Dispatchers.IO) {
        templateDao.getAllTemplateGames().map { templateEntity -> templateEntity.toTemplate() }
    }

    override suspend fun getPlayers(id: Long): List<Player> = withContext(Dispatchers.IO) {
        // Each row from the template-with-players query is mapped to a Player.
        templateDao.getTemplateGameWithPlayers(id).map { it.toPlayer() }
    }

    override suspend fun deleteTemplate(id: Long) = withContext(Dispatchers.IO) {
        templateDao.deleteTemplateGameById(id)
    }

    override suspend fun deleteAllTemplates() = withContext(Dispatchers.IO) {
        templateDao.deleteAllTemplateGames()
    }
}
