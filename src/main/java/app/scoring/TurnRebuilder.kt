/*
 * Loads a game's players and turns and lays them out round by round, one turn per player in player
 * order. Any turn a player lacks is created empty, inserted through the turn repository and
 * returned with its new id. Players without an id are logged and skipped.
 */
package app.scoring

import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import app.repository.PlayerRepository
import app.repository.TurnRepository
import usecase.UseCase

class TurnRebuilder(private val playerRepository: PlayerRepository,
		private val turnRepository: TurnRepository) :
		UseCase<TurnRebuilder.Params, List<Turn>>() {
	override suspend fun invoke(params: Params): List<Turn> =
			generateTurns(params)

	protected suspend fun generateTurns(params: Params): List<Turn> {
		val players = playerRepository.getPlayersForGame(params.gameId)
		val turns = turnRepository.getTurns(params.gameId)
		// Number of rounds, counting a partly played round as a whole one
		val turnCount = turns.size / players.size + if (turns.size % players.size > 0) 1 else 0
		val turnByPlayer = turns.groupBy { turn -> turn.playerId }
		return (0 until turnCount).flatMap { i ->
			players.mapNotNull { player ->
				val playerId = player.id
				if (playerId == null) {
					timber.log.Timber.e("Player $player hasn't id!")
					return@mapNotNull null
				}
				// A player's turn for round i is the i-th entry in that player's list, in
				// repository order.
				val existingTurn = turnByPlayer[playerId]?.takeIf { it.lastIndex >= i }?.get(i)
				if (existingTurn != null)
					return@mapNotNull existingTurn
				// Missing turn: create an empty one and store it
				val turn = Turn(null, i * players.size + players.indexOf(player), params.gameId, playerId, null)
				turn.id = turnRepository.insertTurn(turn)
				turn
			}
		}
	}

	data class Params(val gameId: Long)
}
