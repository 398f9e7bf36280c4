package cz.dorlevik.scorecounter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kc.a_2;

public final class CrashlyticsTree extends a_2.b_2 {
    CrashlyticsTree() {
    }

    @Override
    protected void k(int i, String t, String message, Throwable e) {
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
