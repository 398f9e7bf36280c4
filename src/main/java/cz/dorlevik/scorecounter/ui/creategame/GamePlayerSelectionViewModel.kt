/*
 * Backs a player-selection screen that keeps two in-memory lists, available players and selected
 * players, and publishes both through LiveData. The first selection comes from the current game,
 * else from a template identified by gameHolder.gameId, else from gameHolder.players. The
 * available list is rebuilt from the repository minus the selection, with a "new player"
 * placeholder at index 0. Select, deselect, create and move edit the lists in place, republish
 * them and write the selection back to gameHolder.players. saveGame stores a template, which needs
 * premium once one already exists, and storeSelectedGame stores a game.
 */
package cz.dorlevik.scorecounter.ui.creategame

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.GameHolder
import app.game.usecase.CreateGameTemplateUseCase
import app.game.usecase.CreateGameUseCase
import app.game.usecase.CreatePlayersUseCase
import app.helper.GameHelper
import logging.AppLogger
import app.prefs.AppPrefs
import app.repository.PlayerRepository
import app.repository.GameTemplateRepository
import app.repository.PurchaseRepository
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.ui.base.BaseViewModel
import java.util.Collections
import kotlinx.coroutines.launch

class GamePlayerSelectionViewModel(
	private val gameHolder: GameHolder,
	private val playerRepository: PlayerRepository,
	private val gameTemplateRepository: GameTemplateRepository,
	private val billingRepository: PurchaseRepository,
	private val gameHelper: GameHelper,
	private val settings: AppPrefs,
	private val storeGameUseCase: CreateGameUseCase,
	private val storeGameTemplateUseCase: CreateGameTemplateUseCase,
	private val createSamplePlayersUseCase: CreatePlayersUseCase
) : BaseViewModel() {

	private val players = mutableListOf<Player>()

	private val selectedPlayers = mutableListOf<Player>()

	/**
	 * Holds the players first loaded for a game or template, so hasSelectionChanged can compare
	 * the current selection against them.
	 */
	private val originalPlayers = mutableListOf<Player>()

	val noPlayersEvent = MutableLiveData<Boolean>()

	val savedEvent = MutableLiveData<Boolean>(false)
	val premiumEvent = MutableLiveData<Boolean>(false)

	private val mutablePlayersLiveData = MutableLiveData<List<Player>>()

	private val mutableSelectedLiveData = MutableLiveData<List<Player>>()

	val playersLiveData: LiveData<List<Player>> = mutablePlayersLiveData

	val selectedLiveData: LiveData<List<Player>> = mutableSelectedLiveData

	init {
		viewModelScope.launch {
			loadPlayers()
			mutableSelectedLiveData.value = selectedPlayers
			mutablePlayersLiveData.value = players
		}
	}

	/**
	 * A game id wins over a template id; only when neither is set are holder players merged and
	 * the no-players question considered.
	 */
	private suspend fun loadPlayers() {
		val gameId = gameHolder.game?.id
		if (gameId != null) {

			val gamePlayers = playerRepository.getPlayersForGame(gameId)
			addSelectedPlayers(gamePlayers)
		} else {
			val gameTempId = gameHolder.gameId
			if (gameTempId != null) {

				val gamePlayers = gameTemplateRepository.getPlayers(gameTempId)

				addSelectedPlayers(gamePlayers)
			} else {
				updateSelection()
			}
		}
	}

	private suspend fun updateSelection() {
		// filterNot skips holder players already selected, so a repeat call after creating sample
		// players adds no duplicates.
		gameHolder.players?.let { selectedPlayers.addAll(it.filterNot(selectedPlayers::contains)) }
		mutableSelectedLiveData.value = selectedPlayers
		val allPlayers = playerRepository.getAllPlayers()
		// The question is raised only while isSamplePlayersQuestion is false, and
		// markSamplePlayersQuestion is called straight after raising it.
		if (allPlayers.isEmpty() && !settings.isSamplePlayersQuestion()) {
			noPlayersEvent.value = true
			settings.markSamplePlayersQuestion()
		}

		refreshPlayers()
	}

	private suspend fun refreshPlayers() {

		val allPlayers = playerRepository.getAllPlayers().toMutableList()

		// Matching is by id, not object identity. For example, all players A(1), B(2), C(3) with
		// B(2) selected give [placeholder, A, C].
		val items = if (selectedPlayers.isEmpty()) allPlayers else
			allPlayers.filter { player ->
				selectedPlayers.none { selected -> selected.id == player.id }
			}.toMutableList()

		// The first item is a placeholder for creating a new player
		items.add(
			0, Player(
				id = null,
				name = gameHelper.getString(R.string.new_player),
				colorResource = Color.BLACK
			)
		)
		// The same list object is cleared and refilled because it is the one already published and
		// indexed by selectPlayer and deselectPlayer positions.
		players.clear()
		players.addAll(items)
		mutablePlayersLiveData.value = players
	}

	private suspend fun addSelectedPlayers(gamePlayers: List<Player>) {
		selectedPlayers.addAll(gamePlayers)
		originalPlayers.addAll(gamePlayers)
		mutableSelectedLiveData.value = selectedPlayers
		refreshPlayers()
	}

	/**
	 * Only in-progress games count, and list equality is order-sensitive, so reordering alone
	 * reports a change.
	 */
	fun hasSelectionChanged() =
		gameHolder.isInProgress && originalPlayers != mutableSelectedLiveData.value

	fun createSamplePlayersAndUpdate() {
		launchSafely {
			createSamplePlayersUseCase()
			updateSelection()
		}
	}

	suspend fun clearCurrentGame() {
		// Template players are deleted before clear(), since the id is read from the holder that
		// clear() resets.
		gameHolder.gameId?.let { gameTemplateRepository.deletePlayers(it) }
		gameHolder.clear()
	}

	/**
	 * Throws if no game is set in the holder.
	 */
	fun getGameTitle() = gameHolder.game!!.title

	fun hasSelectedPlayers() = mutableSelectedLiveData.value?.isNotEmpty() ?: false

	fun isNotInProgress() = !gameHolder.isInProgress

	fun hasGameId() = gameHolder.gameId != null

	/**
	 * position indexes the available list and item is added to the selection without checking that
	 * it sits at that position.
	 */
	fun selectPlayer(position: Int, item: Player) {
		selectedPlayers.add(item)
		this.players.removeAt(position)
		mutableSelectedLiveData.value = selectedPlayers
		mutablePlayersLiveData.value = this.players
		gameHolder.players = selectedPlayers
	}

	fun createPlayer(item: Player) {
		launchSafely {
			val id = playerRepository.insertPlayer(item)
			item.id = id
			selectedPlayers.add(item)
			mutableSelectedLiveData.value = selectedPlayers
			AppLogger.log("New player created $item")
			gameHolder.players = selectedPlayers
		}
	}

	/**
	 * position indexes the selection. The item goes before the first non-placeholder whose name
	 * sorts after it, ignoring case, or at the end. For example, with [placeholder, Anna, Petr],
	 * deselecting Karel finds Petr at index 2 and inserts there.
	 */
	fun deselectPlayer(position: Int, item: Player) {

		// Keep the list sorted by name after the "new player" placeholder
		val player = players.firstOrNull {
			it.name != gameHelper.getString(R.string.new_player) &&
					item.name.compareTo(it.name, ignoreCase = true) < 0
		}
		val newIndex = if (player != null) players.indexOf(player) else players.size
		val insertIndex = if (newIndex < 0) 1 else newIndex

		players.add(insertIndex, item)
		selectedPlayers.removeAt(position)
		mutableSelectedLiveData.value = selectedPlayers

		mutablePlayersLiveData.value = players
		gameHolder.players = selectedPlayers
	}

	/**
	 * Negative positions are ignored without changing anything.
	 */
	fun movePlayer(from: Int, to: Int) {
		if (from < 0 || to < 0) {
			return
		}
		Collections.swap(selectedPlayers, from, to)
		mutableSelectedLiveData.value = selectedPlayers
		gameHolder.players = selectedPlayers
	}

	fun saveGame() {
		launchSafely {
			try {

				// Only one template is allowed without premium
				if (gameTemplateRepository.count() >= 1) {

					val premiumApp = billingRepository.getPremiumPurchase()

					if (premiumApp?.entitled != true) {
						premiumEvent.value = true
						return@launchSafely
					}
				}

				storeGameTemplateUseCase(CreateGameTemplateUseCase.Params(selectedPlayers))
				savedEvent.value = true
			} catch (e: Throwable) {
				handleError(e)
			}
		}
	}

	/**
	 * Stores the current selection together with the hasSelectionChanged flag.
	 */
	suspend fun storeSelectedGame() =
		storeGameUseCase(CreateGameUseCase.Params(selectedPlayers, hasSelectionChanged()))
}
