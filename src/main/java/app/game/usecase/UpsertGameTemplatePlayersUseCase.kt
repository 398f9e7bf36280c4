/*
 * Stores a game template's player list with the same pattern as the game player links. When
 * isUpdate is set, the template's player rows are deleted. Then one row is inserted per selected
 * player.
 */
package app.game.usecase

import cz.dorlevik.scorecounter.domain.model.Player
import app.repository.GameTemplateRepository
import usecase.UseCase

class UpsertGameTemplatePlayersUseCase(private val gameTemplateRepository: GameTemplateRepository) :
    UseCase<UpsertGameTemplatePlayersUseCase.Params, Unit>() {

    data class Params(val gameId: Long, val selectedPlayerList: List<Player>, val isUpdate: Boolean)

    override suspend fun execute(params: Params) {
        if (params.isUpdate) {
            gameTemplateRepository.deleteGameTemplatePlayers(params.gameId)
        }
        insertTemplatePlayers(params.gameId, params.selectedPlayerList)
    }

    private suspend fun insertTemplatePlayers(gameId: Long, selectedPlayers: List<Player>) {
        // The order is index + 1, so the first player gets 1. Each player must have a non-null id,
        // or `!!` throws.
        selectedPlayers.forEachIndexed { index, player ->
            gameTemplateRepository.insertTemplatePlayer(gameId, player.id!!, index + 1)
        }
    }
}
