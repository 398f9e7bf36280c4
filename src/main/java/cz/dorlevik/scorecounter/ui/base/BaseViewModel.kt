package cz.dorlevik.scorecounter.ui.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import kotlinx.coroutines.launch

/*
 * Trida zajistujici spolecne zpracovani operaci
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    /*
     * LiveData pro sledovani stavu nacitani operace
     */
     val loading = MutableLiveData<Boolean>()
         get(){
            return field
        }

    /*
     * LiveData pro sledovani stavu chybove hlasky
     */
    private val errorMessage = MutableLiveData<String?>()

    fun getErrorMessage(): LiveData<String?> {
        return errorMessage
    }

    /*
     * LiveData pro sledovani stavu dokonceni operace
     */
    val finished = MutableLiveData<Boolean>()

    init {
        // Observers get false before any operation starts.
        loading.value = false
    }

    /*
     * Metoda pro provedeni operace zahrnujici zapnuti nebo vypnuti sledovani stavu a zachyceni vyjimek
     */
    fun launchSafely(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            // Setting value directly works because viewModelScope runs on the main thread.
            loading.value = true
            block()
        } catch (e: Exception) {
            AppLogger.logException(e)
            // The message may be null, and clearError() sets an empty string, so observers must
            // treat both null and "" as no error.
            errorMessage.value = e.message
        } finally {
            loading.value = false
        }
    }

    /*
     * Funkce vypinajici sledovani stavu nacitani a zaznamenavajici chybu
     */
    fun handleError(throwable: Throwable) {
        // This only logs and does not set errorMessage.
        loading.value = false
        AppLogger.logError(throwable, "Error")
    }

    /*
     * Funkce vymazavajici chybovou hlasku
     */
    fun clearError() {
        errorMessage.value = ""
    }

}
