/*
 * Totals each player's turn scores and returns copies of the players, in input order, with that
 * total stored in result.
 */
package app.scoring

import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import usecase.UseCase

class ComputePlayerScores: UseCase<ComputePlayerScores.Params, List<Player>>() {
	override suspend fun invoke(params: Params): List<Player> =
			computeScores(params)

	protected suspend fun computeScores(params: Params): List<Player> {
		// A null score adds 0.0, so a player with no turns gets 0.0; turns matching no player are
		// ignored.
		return params.players.map<Player, Player> { player ->
			val result = params.turns.filter { it.playerId == player.id }.fold(0.0) { acc, turn ->
				acc + (turn.score ?: 0.0)
			}
			player.copy(result = result)

		}
	}

	data class Params(val turns: List<Turn>, val players: List<Player>)
}
