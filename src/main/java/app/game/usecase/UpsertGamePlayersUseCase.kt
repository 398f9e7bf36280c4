/*
 * Links a game to its selected players, giving each link a 1-based order from its list position.
 * With isUpdate, the game's existing links are deleted first, so the call replaces them. Otherwise
 * it only adds links.
 */
package app.game.usecase

import cz.dorlevik.scorecounter.domain.model.Player
import logging.AppLogger
import app.repository.PlayerRepository
import usecase.UseCase

class UpsertGamePlayersUseCase(private val playerRepository: PlayerRepository) :
    UseCase<UpsertGamePlayersUseCase.Params, Unit>() {

    data class Params(val gameId: Long, val selectedPlayerList: List<Player>, val isUpdate: Boolean)

    override suspend fun execute(params: Params) {
        if (params.isUpdate) {
            playerRepository.deletePlayersOfGame(params.gameId)
        }
        insertPlayers(params.gameId, params.selectedPlayerList)
    }

    private suspend fun insertPlayers(gameId: Long, selectedPlayers: List<Player>) {
        selectedPlayers.forEachIndexed { index, player ->
            AppLogger.log("gameId: $gameId, playerId: ${player.id}, order: ${index + 1}")
            // Each player needs a non-null id. For three players the orders are 1, 2 and 3.
            val gamePlayerId = playerRepository.addGamePlayer(gameId, player.id!!, index + 1)
            AppLogger.log("GamePlayer id: $gamePlayerId, gameId: $gameId, playerId: ${player.id}, order: ${index + 1}")
        }
    }
}
