package app

import android.content.Context

/** The application context, for code that is handed no context. */
object AppHolder {
    lateinit var appContext: Context
}
