/*
 * Adds an ImageBitmap companion loader that turns a drawable resource's Android bitmap into a
 * Compose image.
 */
package app.bitmaps

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Loads the drawable resource [id] as a bitmap image.
 */
fun ImageBitmap.Companion.loadDescriptor(res: Resources, @DrawableRes id: Int) : ImageBitmap {
    // A drawable that is not a BitmapDrawable, such as a vector, throws ClassCastException here.
    val drawable = res.getDrawable(id,null) as BitmapDrawable
    return drawable.bitmap.asImageBitmap()
}
