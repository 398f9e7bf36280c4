/*
 * Builds a game template from the game currently held by the game holder, saves it, links the
 * chosen players to it and logs an analytics event. `execute` only delegates to
 * `createGameTemplate`, which runs these steps in order. The id returned by the repository is what
 * links the players and what the caller receives.
 */
package app.game.usecase

import android.os.Bundle
import app.AppHolder
import app.core.GameHolder
import usecase.UseCase
import app.repository.GameTemplateRepository
import com.google.firebase.analytics.FirebaseAnalytics
import cz.dorlevik.scorecounter.domain.model.GameTemplate
import cz.dorlevik.scorecounter.domain.model.Player
import java.util.Date

class CreateGameTemplateUseCase(
	private val gameHolder: GameHolder,
	private val gameTemplateRepository: GameTemplateRepository,
	private val upsertGameTemplatePlayersUseCase: UpsertGameTemplatePlayersUseCase
) : UseCase< CreateGameTemplateUseCase.Params, Long>() {

	data class Params(
		val selectedPlayers: List<Player>
	)

	override suspend fun execute(params: Params): Long {
		return createGameTemplate(params)
	}

	private suspend fun createGameTemplate(params: Params): Long {

		// The `!!` throws when no current game is held, so callers must load a game first.
		val game = gameHolder.currentGame()!!

		// The template reuses the current game id, which the `isUpdate` check below treats as
		// possibly null.
		val gameTemplate = GameTemplate(
			id = gameHolder.currentGameId(),
			title = game.title,
			winningScore = game.winningScore,
			roundCount = game.roundCount,
			createdDate = Date(),
			hasReverseScore = game.hasReverseScore,
			showInterimResults = game.showInterimResults,
			showRoundNumbers = game.showRoundNumbers
		)

		val gameTemplateId = gameTemplateRepository.saveTemplate(gameTemplate)

		// With no selected players the upsert is skipped, but the event is still logged with
		// `player_count` 0.
		if(params.selectedPlayers.isNotEmpty()) {
			upsertGameTemplatePlayersUseCase.invoke(
				UpsertGameTemplatePlayersUseCase.Params(
					gameId = gameTemplateId,
					selectedPlayerList = params.selectedPlayers,
					isUpdate = gameHolder.currentGameId() != null
				)
			)
		}

		val firebaseAnalytics = FirebaseAnalytics.getInstance(AppHolder.appContext)

		val createGameTemplateBundle = Bundle()

		createGameTemplateBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, gameTemplate.title)

		// Optional values are added only when non-null, so absent settings leave no key in the
		// event.
		gameTemplate.winningScore?.let { createGameTemplateBundle.putDouble("winning_score", it.toDouble()) }
		gameTemplate.roundCount?.let { createGameTemplateBundle.putInt("count_of_rounds", it) }

		// The booleans are logged as the strings "true" or "false".
		createGameTemplateBundle.putString("reversed_scoring", gameTemplate.hasReverseScore.toString())
		createGameTemplateBundle.putString("interim_results", gameTemplate.showInterimResults.toString())
		createGameTemplateBundle.putString("round_numbers", gameTemplate.showRoundNumbers.toString())
		createGameTemplateBundle.putInt("player_count", params.selectedPlayers.size)

		firebaseAnalytics.logEvent("create_game_template", createGameTemplateBundle)

		return gameTemplateId
	}
}
