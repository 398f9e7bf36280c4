// Stand-in for a crash-reporting SDK known here only by its shrunk name com.a.a.z, started by
// z.a(context, apiKey) from every screen; no registry serves it. It starts nothing.
package com.a.a;

import android.content.Context;

public final class z {

    public static void a(Context context, String apiKey) {
    }
}
