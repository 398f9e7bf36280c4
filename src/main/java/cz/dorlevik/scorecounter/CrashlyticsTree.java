package cz.dorlevik.scorecounter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {
    CrashlyticsTree() {
    }

    @Override
    protected void log(int i, String t, String message, Throwable e) {
        // Verbose and debug messages are not forwarded.
        if (!(i == 2 || i == 3)) {
            // Each remaining priority is logged as a Crashlytics message. An attached throwable is
            // also recorded as a non-fatal exception.
            FirebaseCrashlytics.getInstance().log("Priority: " + i + ", tag: " + t + ", message: " + message);
            if (e != null) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
