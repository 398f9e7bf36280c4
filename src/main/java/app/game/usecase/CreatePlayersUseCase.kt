/*
 * Inserts one player per name in `players`, each given a color resource looked up by name from the
 * app resources.
 */
package app.game.usecase

import android.content.Context
import androidx.core.content.ContextCompat
import app.common.usecase.UnitUseCase
import app.repository.PlayerRepository
import cz.dorlevik.scorecounter.domain.model.Player

class CreatePlayersUseCase(
	private val context: Context,
	private val playerRepository: PlayerRepository,
	private val players: Array<String>
) : UnitUseCase() {
	override suspend fun execute(params: Unit) {
		createPlayers(params)
	}

	private suspend fun createPlayers(unit:Unit) {
		// The color name is one-based: index 0 takes `player_1` and index 2 takes `player_3`.
		players.forEachIndexed { index, player ->
			val newPlayer = Player(
				id = null,
				name = player,
				colorResource = ContextCompat.getColor(
					context,
					context.resources.getIdentifier(
						"player_${index + 1}", "color", context.packageName
					)
				)
			)

			playerRepository.insertPlayer(newPlayer)
		}
	}
}
