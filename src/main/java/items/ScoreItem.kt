package items

import android.content.Context
import android.content.res.ColorStateList

/** One cell of the score table: a turn's score in its player's colour. */
data class ScoreItem(val id: Long, val score: Double?, val color: Int) {
    fun tint(context: Context): ColorStateList = ColorStateList.valueOf(color)
}
