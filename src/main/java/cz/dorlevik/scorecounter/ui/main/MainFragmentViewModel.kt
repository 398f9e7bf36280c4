/*
 * Supplies the home screen's state. Purchase state comes from BillingViewModel, and the current
 * game is exposed as read-only LiveData. load fills the game from the repository on ON_RESUME, and
 * clearGame delegates to the shared holder.
 */
package cz.dorlevik.scorecounter.ui.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.ui.billing.BillingViewModel
import app.core.GameHolder
import kotlinx.coroutines.launch
import app.repository.GameRepository
import app.repository.PurchaseRepository

class MainFragmentViewModel(
    private val gameRepository: GameRepository,
    private val gameHolder: GameHolder,
    billingRepository: PurchaseRepository,
    context: Context
) : BillingViewModel(billingRepository, context) {

    private val mutableGame = MutableLiveData<Game?>()
    val game: LiveData<Game?> = mutableGame

    fun clearGame() {
        gameHolder.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun load() {
        viewModelScope.launch {
            // Sets a null value when the repository has no current game, which hides the continue
            // button.
            mutableGame.value = gameRepository.getCurrentGame()
        }
    }
}
