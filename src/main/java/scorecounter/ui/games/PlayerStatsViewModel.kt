package scorecounter.ui.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GameRepository
import cz.dorlevik.scorecounter.domain.model.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The games of the games list, filtered by the entry of R.array.game_states: all games first,
 * then one entry per Game.State.
 */
class PlayerStatsViewModel(private val gameRepository: GameRepository) : ViewModel() {

    private val mutableGames = MutableStateFlow<List<Game>>(emptyList())
    val games: StateFlow<List<Game>> = mutableGames

    init {
        selectItem(0)
    }

    fun selectItem(index: Int) {
        viewModelScope.launch {
            mutableGames.value = if (index == 0) gameRepository.getAllGames()
            else gameRepository.getGamesByState(Game.State.values()[index - 1])
        }
    }
}
