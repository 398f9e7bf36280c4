/*
 * Shows a string resource as a short toast in a single call.
 */
package cz.dorlevik.scorecounter.utils;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {

    private Toasts() {
    }

    public static void show(Context context, int stringResId) {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
    }
}
