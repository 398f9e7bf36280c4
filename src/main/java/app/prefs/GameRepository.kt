/*
 * Implements GameRepository over a GameDao, converting between Game and GameEntity through
 * EntityMapper on every call. Every method except getCurrentGame moves the DAO work onto
 * Dispatchers.IO. Reads map entity lists or single entities to domain games. Writes map the domain
 * Game to an entity first, and saveGame picks update or insert depending on whether the game
 * already has an id.
 */
package app.prefs

import app.mapper.EntityMapper
import app.repository.GameRepository
import cz.dorlevik.scorecounter.data.source.local.database.entity.GameEntity
import cz.dorlevik.scorecounter.domain.model.Game
import app.template.GameDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Repository for handling game data. It maps between domain models and entities.
 */
class GameRepositoryImpl(
    private val gameDao: GameDao
) : GameRepository {

    override suspend fun getAllGames(): List<Game> = withContext(Dispatchers.IO) {
        gameDao.getAll().map { EntityMapper.toGame(it) }
    }

    override suspend fun getGameCount(gameId: Long): Int = withContext(Dispatchers.IO) {
        gameDao.countGames(gameId)
    }

    override suspend fun getLastGame(): List<Game> = withContext(Dispatchers.IO) {
        gameDao.getLastGames().map { EntityMapper.toGame(it) }
    }

    override suspend fun getGameById(id: Long): Game = withContext(Dispatchers.IO) {
        EntityMapper.toGame(gameDao.getById(id))
    }

    override suspend fun getCurrentGame(): Game? =
        gameDao.getCurrent()?.let { EntityMapper.toGame(it) }

    override suspend fun getGamesByState(state: Game.State): List<Game> = withContext(Dispatchers.IO) {
        // Converts the state by constant name, so GameEntity.GameState must have a constant
        // spelled like each Game.State or valueOf throws IllegalArgumentException.
        gameDao.getByState(GameEntity.GameState.valueOf(state.name)).map { EntityMapper.toGame(it) }
    }

    override suspend fun insertGame(game: Game): Long = withContext(Dispatchers.IO) {
        gameDao.insert(EntityMapper.toEntity(game))
    }

    // Existing games are updated with a fresh date; new ones are inserted and get their generated id.
    override suspend fun saveGame(game: Game): Long = withContext(Dispatchers.IO) {
        // A null id means the game has not been stored yet; any non-null id is treated as an
        // existing row.
        if (game.id != null) {
            gameDao.update(EntityMapper.toEntity(game.copy(createdDate = Date())))
            // The update call gives back no id, so the game's own id is returned to keep the Long
            // result.
            game.id!!
        } else {
            gameDao.insertReturningId(EntityMapper.toEntity(game))
        }
    }

    override suspend fun updateGame(game: Game) = withContext(Dispatchers.IO) {
        // Stamps lastUpdate on a copy before mapping, so the caller's Game object keeps its old
        // value.
        gameDao.update(EntityMapper.toEntity(game.copy(lastUpdate = Date())))
    }

    override suspend fun deleteGame(game: Game) = withContext(Dispatchers.IO) {
        gameDao.delete(EntityMapper.toEntity(game))
    }
}
