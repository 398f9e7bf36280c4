/*
 * Contract for the turns of a game, stored per game and player.
 */
package app.repository

import cz.dorlevik.scorecounter.domain.model.Turn

interface TurnRepository {
    suspend fun getTurns(gameId: Long): List<Turn>

    /**
     * Replaces all turns of the game with the given list.
     */
    suspend fun replaceTurns(gameId: Long, turns: List<Turn>)

    suspend fun insertTurn(turn: Turn): Long

    suspend fun updateTurn(turn: Turn)

    suspend fun deleteTurn(turn: Turn)

    suspend fun deleteTurnsForPlayers(gameId: Long, playerIds: List<Long>)
}
