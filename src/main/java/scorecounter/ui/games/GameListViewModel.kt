package scorecounter.ui.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GameRepository
import cz.dorlevik.scorecounter.domain.model.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The games of the games list, filtered by the entry of R.array.game_states: all games first,
 * then one entry per Game.State.
 */
class GameListViewModel(private val gameRepository: GameRepository) : ViewModel() {

    private val mutableGames = MutableStateFlow<List<Game>>(emptyList())
    val games: StateFlow<List<Game>> = mutableGames
    private var selectedIndex = 0

    init {
        selectItem(0)
        // The list's view is made anew when it comes back from a game and collects again: the chosen games are
        // loaded once more then, so a game changed meanwhile shows its current row.
        viewModelScope.launch {
            mutableGames.subscriptionCount.map { it > 0 }.distinctUntilChanged().filter { it }.drop(1)
                .collect { selectItem(selectedIndex) }
        }
    }

    fun selectItem(index: Int) {
        selectedIndex = index
        viewModelScope.launch {
            mutableGames.value = if (index == 0) gameRepository.getAllGames()
            else gameRepository.getGamesByState(Game.State.values()[index - 1])
        }
    }
}
