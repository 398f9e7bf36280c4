/*
 * Describes a launch contract in two steps: createIntent turns a caller's input into an Intent to
 * start, and parseResult turns the returned result code and Intent into an output.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * The base version checks only that context is non-null and returns null, meaning no answer is
     * known in advance and the Intent must be launched.
     */
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static final class SynchronousResult {
        private final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return this.value;
        }
    }
}
