/*
 * Holds the players-with-stats list for the list screen and exposes it read-only. Both
 * updatePlayers and savePlayer replace the whole list with a fresh repository query.
 */
package cz.dorlevik.scorecounter.ui.players

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats
import cz.dorlevik.scorecounter.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import app.repository.PlayerRepository

class PlayerListViewModel(
    private val playerRepository: PlayerRepository
) : BaseViewModel() {

    private val mutablePlayers = MutableLiveData<List<PlayerWithStats>>()

    val players: LiveData<List<PlayerWithStats>> = mutablePlayers

    /**
     * Runs on resume only if this object is registered as a lifecycle observer; viewModelScope
     * cancels the load when the view model is cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updatePlayers() {
        viewModelScope.launch {
            mutablePlayers.value = playerRepository.getPlayersWithStats()
        }
    }

    suspend fun savePlayer(player: Player) {
        playerRepository.insertPlayer(player)
        // Setting value directly requires the main thread, so callers must run this there; the
        // reload makes the inserted player appear.
        mutablePlayers.value = playerRepository.getPlayersWithStats()
    }

}
