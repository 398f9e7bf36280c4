package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.prefs.AppPrefs
import app.repository.PurchaseRepository
import java.util.Date

/**
 * Decides whether to remind the user of the premium version: not while premium is owned, and at
 * most once in REMINDER_PERIOD.
 */
class HomeViewModel(
    private val purchaseRepository: PurchaseRepository,
    private val prefs: AppPrefs
) : ViewModel() {

    private val premiumState: LiveData<Boolean> = liveData {
        val entitled = purchaseRepository.getPremiumPurchase()?.entitled == true
        val shown = prefs.getRateShowed()
        val remind = !entitled && shown >= 0 && Date().time - shown >= REMINDER_PERIOD
        if (shown < 0 || remind) prefs.saveRateShowed()
        emit(remind)
    }

    fun getPremiumState(): LiveData<Boolean> = premiumState

    companion object {
        const val REMINDER_PERIOD = 1000L * 60 * 60 * 72
    }
}
