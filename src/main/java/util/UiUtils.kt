package util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import cz.dorlevik.scorecounter.R

object UiUtils {

    /**
     * Player colour palette as ARGB ints, the colours player_1..player_8 that the sample players get.
     */
    fun loadColors(context: Context): List<Int> = listOf(
        R.color.player_1, R.color.player_2, R.color.player_3, R.color.player_4,
        R.color.player_5, R.color.player_6, R.color.player_7, R.color.player_8
    ).map { ContextCompat.getColor(context, it) }

    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
