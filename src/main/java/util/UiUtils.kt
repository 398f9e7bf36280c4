package util

import android.content.Context
import androidx.core.content.ContextCompat
import cz.dorlevik.scorecounter.R

/**
 * Helpers of the player dialog
 */
object UiUtils {

    /**
     * The colours a player can take, as ARGB values (player_1 .. player_8)
     */
    fun loadColors(context: Context): List<Int> =
        listOf(
            R.color.player_1, R.color.player_2, R.color.player_3, R.color.player_4,
            R.color.player_5, R.color.player_6, R.color.player_7, R.color.player_8
        ).map { ContextCompat.getColor(context, it) }
}
