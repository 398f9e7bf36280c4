package app.repository

import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats

interface PlayerRepository {
    /** The game's players in their order within the game. */
    suspend fun getPlayersForGame(gameId: Long): List<Player>

    suspend fun setGamePlayerPlace(gameId: Long, playerId: Long, place: Int)

    suspend fun deletePlayersOfGame(gameId: Long)

    /** Visible players by name. */
    suspend fun getAllPlayers(): List<Player>

    suspend fun addGamePlayer(gameId: Long, playerId: Long, place: Int): Long

    suspend fun insertPlayer(player: Player): Long

    suspend fun updatePlayer(player: Player)

    suspend fun deletePlayer(player: Player)

    suspend fun getPlayersWithStats(): List<PlayerWithStats>

    suspend fun hasPlayersInGame(gameId: Long): Boolean

    /** True when the player takes part in any game. */
    suspend fun hasGames(playerId: Long): Boolean
}
