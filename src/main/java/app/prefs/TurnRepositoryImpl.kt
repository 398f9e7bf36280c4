/*
 * Exposes a TurnDao through TurnRepository, switching each call to Dispatchers.IO and converting
 * between Turn and its entity with EntityMapper.
 */
package app.prefs

import app.mapper.EntityMapper
import app.repository.TurnRepository
import app.template.TurnDao
import cz.dorlevik.scorecounter.domain.model.Turn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TurnRepositoryImpl(
    private val turnDao: TurnDao
) : TurnRepository {

    override suspend fun getTurns(gameId: Long): List<Turn> = withContext(Dispatchers.IO) {
        turnDao.getTurnsForGame(gameId).map { EntityMapper.toTurn(it) }
    }

    override suspend fun replaceTurns(gameId: Long, turns: List<Turn>) = withContext(Dispatchers.IO) {
        // The whole list is converted before the DAO is called, so replacing the game's turns is a
        // single DAO call on entities.
        turnDao.replaceTurns(gameId, turns.map(EntityMapper::toTurnEntity))
    }

    override suspend fun insertTurn(turn: Turn) = withContext(Dispatchers.IO) {
        turnDao.insertTurn(EntityMapper.toTurnEntity(turn))
    }

    override suspend fun deleteTurn(turn: Turn) = withContext(Dispatchers.IO) {
        turnDao.deleteTurn(EntityMapper.toTurnEntity(turn))
    }

    override suspend fun updateTurn(turn: Turn) = withContext(Dispatchers.IO) {
        turnDao.updateTurn(EntityMapper.toTurnEntity(turn))
    }

    override suspend fun deleteTurnsForPlayers(gameId: Long, playerIds: List<Long>) = withContext(Dispatchers.IO) {
        // Scoped to both the game and the listed player ids, so turns of other players in the same
        // game are not part of the request.
        turnDao.deleteTurnsForPlayers(gameId, playerIds)
    }
}
