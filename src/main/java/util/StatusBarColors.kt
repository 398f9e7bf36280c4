package util

import android.graphics.Color

/**
 * Status bar colours matching the action bar
 */
object StatusBarColors {

    /**
     * A darker shade of the colour (its brightness lowered by a fifth), as the status bar shows
     * under an action bar of that colour
     */
    fun darken(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
