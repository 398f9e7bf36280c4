/*
 * Timber tree that sends every log line except verbose and debug to Crashlytics as a breadcrumb
 * message, and records any attached throwable as a non-fatal exception.
 */
package cz.dorlevik.scorecounter;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {
    CrashlyticsTree() {
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Verbose and debug messages are not forwarded.
        if (!(priority == Log.VERBOSE || priority == Log.DEBUG)) {
            // The priority is written as its raw int, for example 6 for an error.
            FirebaseCrashlytics.getInstance().log("Priority: " + priority + ", tag: " + tag + ", message: " + message);
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }
}
