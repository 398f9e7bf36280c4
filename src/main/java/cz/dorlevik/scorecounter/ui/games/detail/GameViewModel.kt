/*
 * Loads one game with its players and turns, keeps them in memory while scores are entered, and
 * publishes rows, game, state, round count and interim results to the screen. The init coroutine
 * loads everything once, fills the turn rows, publishes the first values and then sets loaded.
 * Each updateScore call edits the shared turns list, saves the turn, and then either finishes the
 * game when the round is complete and the end conditions are met, or adds empty turns and names
 * the next player in the status. Finishing sets a finished state, writes the winners status, saves
 * the game and stores the places. The rest saves the game to the holder, exports it, binds and
 * shows ads, and refreshes purchases every hour.
 */
package cz.dorlevik.scorecounter.ui.games.detail

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import cz.dorlevik.scorecounter.ui.billing.BillingViewModel
import app.backup.ExportGameUseCase
import app.backup.GetGameWinnersStringUseCase
import app.helper.GameHelper
import items.PlayerResult
import items.ScoreItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.core.GameHolder
import app.core.AdProvider
import app.repository.GameRepository
import app.repository.PlayerRepository
import app.repository.PurchaseRepository
import app.repository.TurnRepository
import app.scoring.ComputePlayerScores
import app.scoring.GameEndEvaluator
import app.scoring.PlacementRanker
import app.scoring.RoundCompletedRule
import app.scoring.TurnFiller
import app.scoring.TurnRebuilder

/**
 * The game, players and turns properties are set only inside the init coroutine, so reading
 * isShowInterimResults, isShowRoundNumbers, isGameFinished or calling any method that uses them
 * before loaded turns true throws UninitializedPropertyAccessException.
 */
class GameViewModel(
    gameId: Long,
    private val gameRepository: GameRepository,
    playerRepository: PlayerRepository,
    private val turnsRepository: TurnRepository,
    private val gameHelper: GameHelper,
    private val gameHolder: GameHolder,
    private val calculateResultsUseCase: ComputePlayerScores,
    private val getSortedTurnsUseCase: TurnRebuilder,
    private val prepareTurnsRowUseCase: TurnFiller,
    private val exportGameUseCase: ExportGameUseCase,
    private val isGameRoundCompletedUseCase: RoundCompletedRule,
    private val isGameEndConditionsReachedUseCase: GameEndEvaluator,
    private val getGameWinnersStringUseCase: GetGameWinnersStringUseCase,
    private val updateGamePlayerPlacesUseCase: PlacementRanker,
    private val adProvider: AdProvider,
    private val billingRepository: PurchaseRepository,
    context: Context
) : BillingViewModel(billingRepository, context) {
    lateinit var game: Game
    lateinit var players: List<Player>
    /**
     * Holds turns in row order, so a row index from the screen is also an index into this list.
     * updateScore can replace the whole list with a reloaded one.
     */
    private lateinit var turns: MutableList<Turn>
    private var playerCount = 0

    private val loadedFlow = MutableStateFlow(false)

    val loaded = loadedFlow.asLiveData()

    private val interimResultsFlow = MutableStateFlow<List<PlayerResult>>(listOf())

    val interimResults = interimResultsFlow.asLiveData()

    var rows = MutableLiveData<List<ScoreItem>>()
        private set
    val gameLive = MutableLiveData<Game>()
    val stateLive = MutableLiveData<Game.State>()
    val roundCountLive = MutableLiveData<Int>()

    val isShowInterimResults get() = game.showInterimResults
    val isShowRoundNumbers get() = game.showRoundNumbers
    val isGameFinished get() = game.isFinished

    init {
        launchSafely {
            loading.value = true
            game = gameRepository.getGameById(gameId)

            FirebaseAnalytics.getInstance(context).logEvent(
                "load_game",
                bundleOf("game" to game.toString(), "gameId" to gameId)
            )

            players = playerRepository.getPlayersForGame(gameId)
            playerCount = players.size

            turns = getSortedTurnsUseCase.run(TurnRebuilder.Params(gameId)).toMutableList()

            prepareTurnsRows()

            gameLive.value = game
            rows.value = buildScoreRows()
            // Integer division gives full rows of turns, for example 7 turns with 3 players give
            // 2.
            roundCountLive.value = turns.size / players.size
            if (game.showInterimResults) {
                interimResultsFlow.value = computePlayerResults()
            }

            loading.value = false
            // loadedFlow starts false and turns true only after game, players, turns and rows are
            // all set, so loaded signals that the first load is done.
            loadedFlow.emit(true)
        }

        // The first purchase refresh comes after one hour, and the loop ends when viewModelScope
        // is cancelled.
        viewModelScope.launch {
            showAdPeriodically()
        }
    }

    /**
     * Each turn must have an id and a player in players; otherwise the !! or first throws.
     */
    private fun buildScoreRows(): List<ScoreItem> = turns.map { t ->
        val p = players.first { it.id == t.playerId }
        ScoreItem(t.id!!, score = t.score, color = p.colorResource)
    }

    private suspend fun checkRoundCompleted() =
        isGameRoundCompletedUseCase.run(RoundCompletedRule.TurnListParams(turns))

    // Returns null for anything that is not a plain signed decimal number
    private fun parseScore(score: String): Double? = try {
        var sc = score
        // Only one extra minus is removed, so "--5" becomes "-5" and parses to -5.0.
        if (sc.startsWith("--"))
            sc = sc.substring(1)

        if (sc.contains("."))
            ""
        // Only an optional minus, digits and an optional fraction are accepted: "12.5" gives 12.5,
        // while "abc" or "1e3" gives null.
        if (sc.matches(Regex("^(-?\\d+(\\.\\d+)?)\$")))
            sc.replace("+", "").toDouble()
        else
            null
    } catch (e: Exception) {
        AppLogger.logError(e)

        null
    }

    /**
     * The return value is ignored, so callers expect the filler to add empty turns to turns
     * itself. updateScore reloads the turns when it finds none.
     */
    private suspend fun prepareTurnsRows() {
        prepareTurnsRowUseCase.run(TurnFiller.Params(game, turns, players))
    }

    /**
     * Results are sorted first so that the winners text and the stored places both use the same
     * order. The game is saved and published before the places are written.
     */
    private suspend fun updateGameStatus() {
        val results = getSortedResults()
        game.status = getGameWinnersStringUseCase.run(GetGameWinnersStringUseCase.WinnersParams(results))
        gameRepository.updateGame(game)
        gameLive.value = game
        stateLive.value = game.state
        updateGamePlayerPlacesUseCase.run(PlacementRanker.Params(game.id!!, results))
    }

    /**
     * This runs only when checkRoundCompleted returned true, because of the && in updateScore.
     */
    private suspend fun checkEndConditions() = isGameEndConditionsReachedUseCase.run(
        GameEndEvaluator.Params(game, calculateResults(), turns)
    )

    // Refreshes the purchases once an hour for as long as the view model lives
    private suspend fun showAdPeriodically() {
        delay(1000L * 60 * 60)

        AppLogger.log("Show ad")

        mutablePurchases.value = billingRepository.getPremiumPurchase()

        // The call after the delay repeats the refresh each hour for as long as the coroutine
        // runs.
        showAdPeriodically()
    }

    private suspend fun computePlayerResults(): List<PlayerResult> {
        val results = calculateResults()

        // With reverse scoring the lowest total is best. Every player who ties the best total is
        // marked, so totals 10, 15 and 15 mark two players.
        val best = if (game.hasReverseScore) results.minOf { it.result } else results.maxOf { it.result }

        return results.map {
            PlayerResult(it.id!!, it.result, it.result == best)
        }
    }

    fun updateScore(score: String, index: Int) {
        // An empty string returns at once, so clearing a field never changes the stored score.
        if (score.isEmpty())
            return

        viewModelScope.launch {
            val turn = turns[index]
            // A non-number is not saved, so the turn keeps its previous score.
            turn.score = parseScore(score) ?: return@launch

            turnsRepository.updateTurn(turn)

            // When both checks are true, the rows are shown without adding new empty turns.
            if (checkRoundCompleted() && checkEndConditions()) {
                rows.value = buildScoreRows()
                finishByConditions()
            } else {
                prepareTurnsRows()

                // The first turn with no score belongs to the player who moves next. With 3
                // players, index 7 gives player 7 % 3 = 1. This assumes turns follow the order of
                // players in every round.
                var itemIndex = turns.indexOfFirst { it.score == null }
                if (itemIndex < 0) {
                    FirebaseCrashlytics.getInstance().log("Not added new turns! Players count: ${players.size}, game: $game, turns: $turns")

                    // The turns are reloaded from the repository and the search runs again once.
                    turns = getSortedTurnsUseCase.run(TurnRebuilder.Params(game.id!!)).toMutableList()
                    itemIndex = turns.indexOfFirst { it.score == null }
                }

                val playerIndex = itemIndex % players.size
                game.status = gameHelper.statusFor(players[playerIndex].name)

                gameRepository.updateGame(game)
                gameLive.value = game
                rows.value = buildScoreRows()
                roundCountLive.value = turns.size / players.size
            }

            // Interim results are refreshed after every saved score, whether or not the game
            // finished.
            if (game.showInterimResults) {
                interimResultsFlow.value = computePlayerResults()
            }
        }
    }

    fun saveGame() {
        // The game keeps its id here, and setSaved(true) marks it as already saved, which differs
        // from saveAsNewGame.
        gameHolder.storeGame(game)
        gameHolder.storePlayers(players)
        gameHolder.setSaved(true)
    }

    fun saveAsNewGame() {
        // A copy without the id is stored, so this screen's game keeps its own id.
        gameHolder.storeGame(game.copy(id = null))
        gameHolder.storePlayers(players)
        gameHolder.setSaved(false)
    }

    suspend fun exportGame(isName: Boolean, isNumbers: Boolean) = exportGameUseCase.run(
        ExportGameUseCase.ExportParams(turns, players, game, isNumbers, isName)
    )

    fun bindAdView(adView: AdView) {
        adProvider.bind(adView)
    }

    fun showAd(activity: Activity) {
        adProvider.show(activity)
    }

    private suspend fun calculateResults() =
        calculateResultsUseCase.run(ComputePlayerScores.Params(turns, players))

    /**
     * The list is sorted by the Player type's own order and then reversed for reverse-score games,
     * so the two scoring modes get opposite orders.
     */
    suspend fun getSortedResults(): MutableList<Player> {
        val results = calculateResults()
            .toMutableList()
            .also(MutableList<Player>::sort)

        if (game.hasReverseScore)
            results.reverse()

        return results
    }

    fun toggleInterimResults() {
        // The flag is changed in memory at once. Saving it runs in its own coroutine, so the
        // interim results are recomputed without waiting for the save, even when they are being
        // turned off.
        game.showInterimResults = !isShowInterimResults

        viewModelScope.launch {
            gameRepository.updateGame(game)
        }

        launchSafely {
            interimResultsFlow.value = computePlayerResults()
        }
    }

    fun toggleRoundNumbers() {
        // Only the flag changes and is saved; the screen reads it again through
        // isShowRoundNumbers.
        game.showRoundNumbers = !isShowRoundNumbers

        viewModelScope.launch {
            gameRepository.updateGame(game)
        }
    }

    suspend fun persistGame() {
        gameRepository.deleteGame(game)
    }

    fun finishGame() {
        launchSafely {
            // FINISHED marks a game that was ended by hand, and finishByConditions sets
            // FINISHED_BY_CONDITIONS. Both then write the winners status and places.
            game.state = Game.State.FINISHED
            updateGameStatus()
        }
    }

    private fun finishByConditions() {
        launchSafely {
            game.state = Game.State.FINISHED_BY_CONDITIONS
            updateGameStatus()
        }
    }
}
