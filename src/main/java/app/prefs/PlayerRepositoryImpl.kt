/*
 * Wraps a GamePlayerDao as a PlayerRepository, running every DAO call on Dispatchers.IO through
 * withContext so callers can invoke it from any coroutine. Entities and domain models are
 * converted with EntityMapper in both directions, while game membership rows are built directly as
 * GamePlayer(gameId, playerId, place). getPlayersWithStats derives each player's statistics from
 * their game-player rows, where a null place marks a game that is not finished.
 */
package app.prefs

import app.mapper.EntityMapper
import app.repository.PlayerRepository
import app.template.GamePlayerDao
import cz.dorlevik.scorecounter.data.source.local.database.entity.GamePlayer
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerRepositoryImpl(
    private val playerDao: GamePlayerDao
): PlayerRepository {

    // Game — player
    override suspend fun getPlayersForGame(gameId: Long): List<Player> = withContext(Dispatchers.IO) {
        playerDao.getPlayersForGame(gameId).map { EntityMapper.toPlayer(it) }
    }
    override suspend fun setGamePlayerPlace(gameId: Long, playerId: Long, place: Int) = withContext(Dispatchers.IO) {
        // The place written here is the value that getPlayersWithStats counts as a finished game
        // and groups placements by.
        playerDao.updatePlayerOrder(gameId, playerId, place)
    }

    override suspend fun deletePlayersOfGame(gameId: Long) = withContext(Dispatchers.IO) {
        playerDao.deletePlayersOfGame(gameId)
    }

    // Players
    override suspend fun getAllPlayers(): List<Player> = withContext(Dispatchers.IO) {
        playerDao.getAllPlayers().map { EntityMapper.toPlayer(it) }
    }

    override suspend fun addGamePlayer(gameId: Long, playerId: Long, place: Int) = withContext(Dispatchers.IO) {
        playerDao.insertGamePlayer(GamePlayer(gameId, playerId, place))
    }

    override suspend fun insertPlayer(player: Player) = withContext(Dispatchers.IO) {
        playerDao.insertPlayer(EntityMapper.toPlayerEntity(player))
    }

    override suspend fun updatePlayer(player: Player) = withContext(Dispatchers.IO) {
        playerDao.updatePlayer(EntityMapper.toPlayerEntity(player))
    }

    override suspend fun deletePlayer(player: Player) = withContext(Dispatchers.IO) {
        playerDao.deletePlayer(EntityMapper.toPlayerEntity(player))
    }

    // Všichni hráči s počtem odehraných a nedokončených her a umístěními
    override suspend fun getPlayersWithStats(): List<PlayerWithStats> = withContext(Dispatchers.IO) {
        playerDao.getPlayersWithGamePlayers().map { playerWithGames ->
            val player = playerWithGames.player
            val games = playerWithGames.gamePlayers
            // A non-null place counts as completed and a null place as unfinished, so the two
            // counts always add up to the player's number of game rows.
            val gamesCount = games.count { it.place != null }
            val notFinished = games.count { it.place == null }

            // Kolikrát se umístil na jakém místě
            val placements = games.mapNotNull { it.place }.groupingBy { it }.eachCount()

            // player.id is force-unwrapped, so a player entity without an id throws
            // NullPointerException and aborts the whole list.
            PlayerWithStats(
                id = player.id!!,
                name = player.name,
                colorResource = player.colorResource,
                visible = player.visible,
                completedGames = gamesCount,
                justPlayedGames = notFinished,
                places = placements
            )
        }
    }

    override suspend fun hasPlayersInGame(gameId: Long): Boolean = withContext(Dispatchers.IO) {
        playerDao.countGamePlayers(gameId) > 0
    }

    override suspend fun hasGames(playerId: Long): Boolean = withContext(Dispatchers.IO) {
        // Any game-player row for the player, finished or not, makes this true.
        playerDao.countGamesOfPlayer(playerId) > 0
    }
}
