/*
 * Reconciles a game's stored turns with a new player list. It deletes the turns of players who are
 * no longer present and gives each newly added player an empty turn for every existing round.
 */
package app.game.usecase

import usecase.UseCase
import app.repository.TurnRepository
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn

class UpdateTurnsUseCase(
    private val turnRepository: TurnRepository
) :
    UseCase<UpdateTurnsUseCase.Params, Unit>() {

    data class Params(
        val gameId: Long,
        val newPlayerList: List<Player>
    )

    override suspend fun execute(params: Params) {
        updateTurns(params)
    }

    private suspend fun updateTurns(params: Params) {
        val turns = turnRepository.getTurns(params.gameId)

        // Example: 12 turns from 3 distinct players gives 4 rounds. Integer division drops any
        // remainder, and the count is taken before any deletion.
        val previousPlayers = turns.map { it.playerId }.distinct()
        // Every previous player has one turn per round; a game with no turns yet has no rounds
        val roundCount = if (previousPlayers.isEmpty()) 0 else turns.size / previousPlayers.count()

        // Only players with ids are compared, so a player present in the turns but absent or
        // id-less in the new list loses all their turns.
        val playersToRemove = previousPlayers.filter {
            !params.newPlayerList.mapNotNull { player -> player.id }.contains(it)
        }
        if (playersToRemove.isNotEmpty()) {
            turnRepository.deleteTurnsForPlayers(params.gameId, playersToRemove)
        }

        // New players whose id is null are skipped and get no turns.
        val playersToAdd = params.newPlayerList.mapNotNull { it.id }.filter {
            !previousPlayers.contains(it)
        }
        if (playersToAdd.isNotEmpty()) {
            playersToAdd.forEach { playerId ->
                repeat(roundCount) {
                    turnRepository.insertTurn(
                        turn = Turn(
                            id = null,
                            order = it,
                            gameId = params.gameId,
                            playerId = playerId,
                            score = null
                        )
                    )
                }
            }
        }
    }
}
