package extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates a layout with this group as its parent, not attached unless asked. */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/** A score without needless decimals: 12.0 gives "12", 12.5 gives "12.5". */
fun Double.formatScore(): String = if (this % 1.0 == 0.0) toLong().toString() else toString()
