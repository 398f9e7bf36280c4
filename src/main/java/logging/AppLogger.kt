/*
 * Forwards each call to Timber at debug, warning or error level. Several names share a level: log
 * and debug both write at debug level.
 */
package logging

import timber.log.Timber

/**
 * The app's log, written through Timber.
 */
object AppLogger {
    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun logWarning(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun logError(message: String) = Timber.e(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun logError(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logException(exception: Exception) = Timber.e(exception)
}
