package cz.dorlevik.scorecounter.ui.theme

import androidx.compose.ui.graphics.Color

/** Background of the games list's top bar and of its bottom sheet; light, so their dark text reads. */
val BarBackground = Color(0xFFBBDEFB)
