/*
 * Saves the game held by GameHolder either as an edit of a stored game or as a new in-progress
 * game, and returns its id. When editing, it saves the game and returns its existing id. Only when
 * the players changed does it also replace the game's player links and update its turns. For a new
 * game it resets the id, state, status and both dates, and saves the game to obtain an id. It then
 * writes that id back into the holder, inserts the players in selection order and logs a
 * "create_game" analytics event. GameHolder must already hold a game, or the `!!` throws.
 */
package app.game.usecase

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import app.helper.GameHelper
import app.core.GameHolder
import app.repository.GameRepository
import usecase.UseCase
import java.util.Date

class CreateGameUseCase(
    private val gameHolder: GameHolder,
    private val gameRepository: GameRepository,
    private val modifyTurnsUseCase: UpdateTurnsUseCase,
    private val upsertGamePlayersUseCase: UpsertGamePlayersUseCase,
    private val gameHelper: GameHelper,
) : UseCase<CreateGameUseCase.Params, Long>() {

    data class Params(
        val selectedPlayers: List<Player>,
        val arePlayersChanged: Boolean,
    )

    override suspend fun execute(params: Params): Long {
        val game = gameHolder.getGame()!!
        // An already stored game is only saved again; its players and turns are refreshed when they changed.
        if (gameHolder.isEditing()) {
            // The edit path requires a stored id, so a held game without one throws here.
            val gameId = game.id!!
            gameRepository.saveGame(gameHolder.getGame()!!)

            if (params.arePlayersChanged) {
                // isUpdate is true, so the game's old player links are deleted before the new
                // selection is inserted.
                upsertGamePlayersUseCase(
                    UpsertGamePlayersUseCase.Params(
                        gameId,
                        params.selectedPlayers,
                        true
                    )
                )
                modifyTurnsUseCase(UpdateTurnsUseCase.Params(gameId, params.selectedPlayers))
            }
            return gameId
        } else {
            // The id is cleared before saving, and the id returned by saveGame below becomes the
            // game's id.
            game.id = null
            game.state = Game.State.IN_PROGRESS
            // The status comes from the first selected player's name, and `first()` throws on an
            // empty selection.
            game.status = gameHelper.statusFor(params.selectedPlayers.first().name)
            game.createdDate = Date()
            game.lastUpdate = Date()
        }
        val gameId = gameRepository.saveGame(game)
        game.id = gameId

        /**
         * Putting the saved game back in the holder lets later steps read the new id.
         */
        gameHolder.setGame(game)

        /**
         * isUpdate is false because a new game has no player links to delete.
         */
        upsertGamePlayersUseCase(UpsertGamePlayersUseCase.Params(gameId, params.selectedPlayers, false))
        Firebase.analytics.logEvent("create_game") {
            param(FirebaseAnalytics.Param.ITEM_ID, game.id.toString())
            param(FirebaseAnalytics.Param.ITEM_NAME, game.title)
            // Winning score and round count are logged only when set, while the flags are sent as
            // strings.
            game.winningScore?.let { param("winning_score", it.toDouble()) }
            game.roundCount?.let { param("count_of_rounds", it.toLong()) }
            param("reversed_scoring", game.hasReverseScore.toString())
            param("interim_results", game.showInterimResults.toString())
            param("round_numbers", game.showRoundNumbers.toString())
            param("player_count", params.selectedPlayers.size.toLong())
        }
        return gameId
    }
}
