/*
 * Stores a few user settings, flags and timestamps in the app's private SharedPreferences file.
 * Each getter returns a fixed default when its key was never written: true for the two display
 * options, false for the rated and sample-players flags, and -1 for both timestamps. Writers go
 * through apply(), so the in-memory value changes at once and the disk write happens later.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

class AppPrefs 
{
    constructor(context: Context) 
    {
        // The file is named after the package, so every instance of this class shares the same
        // stored values.
        prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }
    private val prefs: SharedPreferences

    fun getInterimResults(): Boolean {
        return prefs.getBoolean(KEY_INTERIM_RESULTS, true)
    }

    fun getRoundNumbers(): Boolean {
        return prefs.getBoolean(KEY_ROUND_NUMBERS, true)
    }

    fun getInterstitialAddTime(): Long {
        // A result of -1 means the time was never saved; otherwise it is epoch milliseconds from
        // Date().time.
        return prefs.getLong(KEY_SHOW_INTERSTITIAL_ADD_TIME, -1)
    }

    fun getRateShowed(): Long {
        return prefs.getLong(KEY_RATE_SHOWED, -1)
    }

    fun isRated(): Boolean {
        return prefs.getBoolean(KEY_RATED, false)
    }

    // Called with no argument, this marks the app as rated; passing false clears the flag.
    fun setRated(rated: Boolean = true) {
        prefs.edit().putBoolean(KEY_RATED, rated).apply()
    }

    fun saveInterstitialAddTime() {
        prefs.edit().putLong(KEY_SHOW_INTERSTITIAL_ADD_TIME, Date().time).apply()
    }

    fun saveRateShowed() {
        prefs.edit().putLong(KEY_RATE_SHOWED, Date().time).apply()
    }

    fun markSamplePlayersQuestion(){
        prefs.edit().putBoolean(KEY_SAMPLE_PLAYERS_QUESTION, true).apply()
    }

    fun isSamplePlayersQuestion(): Boolean{
        return prefs.getBoolean(KEY_SAMPLE_PLAYERS_QUESTION, false)
    }

    companion object {
        private const val KEY_INTERIM_RESULTS = "interim_results"
        private const val KEY_ROUND_NUMBERS = "round_numbers"
        private const val KEY_RATE_SHOWED = "rate_showed"
        private const val KEY_RATED = "rated"
        /**
         * These strings are the stored keys, so renaming any of them leaves values saved under the
         * old key unread.
         */
        private const val KEY_SHOW_INTERSTITIAL_ADD_TIME = "KEY_SHOW_INTERSTITIAL_ADD_TIME"
        private const val KEY_SAMPLE_PLAYERS_QUESTION = "KEY_SAMPLE_PLAYERS_QUESTION"
    }
}
