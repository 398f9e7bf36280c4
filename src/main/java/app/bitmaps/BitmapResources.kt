package app.bitmaps

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import x0.h2_2
import x0.k0_2

/**
 * Loads the drawable resource [id] as a bitmap image.
 */
fun h2_2.a_2.loadDescriptor(res: Resources, @DrawableRes id: Int) : h2_2 {
    // Only bitmap resources work here; any other drawable type makes the cast throw.
    val drawable = res.getDrawable(id,null) as BitmapDrawable
    return k0_2.c(drawable.bitmap)
}
