/*
 * Turns dp into whole pixels for the screen's density.
 */
package cz.dorlevik.scorecounter.utils;

import android.content.Context;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        // For example, 40 dp at density 2.625 gives 105 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
