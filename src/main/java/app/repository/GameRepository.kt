package app.repository

import cz.dorlevik.scorecounter.domain.model.Game

interface GameRepository {
    suspend fun getAllGames(): List<Game>

    /** Number of players of the game. */
    suspend fun getGameCount(gameId: Long): Int

    suspend fun getLastGame(): List<Game>

    suspend fun getGameById(id: Long): Game

    /** The most recently updated unfinished game, or null. */
    suspend fun getCurrentGame(): Game?

    suspend fun getGamesByState(state: Game.State): List<Game>

    suspend fun insertGame(game: Game): Long

    suspend fun saveGame(game: Game): Long

    suspend fun updateGame(game: Game)

    suspend fun deleteGame(game: Game)
}
