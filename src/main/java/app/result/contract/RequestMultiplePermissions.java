/*
 * Asks for a set of permissions at once and reports, for each name, whether it was granted.
 * getSynchronousResult runs before any launch and answers directly when the array is empty (an
 * empty map) or when every permission is already held (all true); otherwise it returns null and
 * the Intent from the Companion is launched. parseResult then pairs the permission names sent back
 * in the result Intent with their grant codes.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissions extends ActivityResultContract {
    public static final Companion Companion = new Companion(null);

    /**
     * Both Object overrides cast the input to String[], so any other input type fails with
     * ClassCastException.
     */
    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (String[]) input);
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String[]) input);
    }

    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return Companion.createIntent(input);
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code, such as a cancelled request, gives an empty
        // map rather than a map of false values.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Both extras must be present, or no partial answer is built.
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        Collection arrayList = new ArrayList(intArrayExtra.length);
        // A grant code of 0 is PackageManager.PERMISSION_GRANTED; every other code becomes false.
        for (int grantResult : intArrayExtra) {
            arrayList.add(Boolean.valueOf(grantResult == 0));
        }
        // zip stops at the shorter list, so three names with two codes drop the third name, and
        // toMap keeps the last value for a repeated name. Example: names [CAMERA, RECORD_AUDIO]
        // with codes [0, -1] give {CAMERA=true, RECORD_AUDIO=false}.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asList(stringArrayExtra), (Iterable) arrayList));
    }

    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        boolean condition;
        int length = input.length;
        int putIndex = 0;
        // An empty request is answered at once with an empty map, so nothing is launched.
        if (length == 0) {
            condition = true;
        } else {
            condition = false;
        }
        if (condition) {
            return new ActivityResultContract.SynchronousResult(MapsKt.emptyMap());
        }
        // The request can be skipped only when every permission is already granted
        int checkCount = input.length;
        int checkIndex = 0;
        while (true) {
            if (checkIndex < checkCount) {
                // The loop returns null at the first permission not held, so the remaining ones
                // are not checked.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, input[checkIndex]) == 0) {
                    condition = true;
                } else {
                    condition = false;
                }
                if (!condition) {
                    return null;
                }
                checkIndex++;
            } else {
                int size = input.length;
                // mapCapacity sizes the table so all entries fit without a resize, and the floor
                // is 16; for 3 permissions mapCapacity gives 4, raised to 16.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(size), 16);
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                int putCount = input.length;
                while (putIndex < putCount) {
                    String str = input[putIndex];
                    // Reached only when every check passed, so each name maps to true.
                    Pair pair = TuplesKt.to(str, Boolean.TRUE);
                    linkedHashMap.put(pair.getFirst(), pair.getSecond());
                    putIndex++;
                }
                return new ActivityResultContract.SynchronousResult((Map) linkedHashMap);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // Only the names are sent, under the same PERMISSIONS key that parseResult reads back
            // together with the grant results extra.
            Intent action = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(action, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return action;
        }
    }
}
