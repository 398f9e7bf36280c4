/*
 * No-op keyboard action that AutoCompleteGameTemplate uses for a defaulted onNext, so the Next key
 * then does nothing. invoke only null-checks its KeyboardActionScope.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreUnitHandler extends Lambda implements Function1 {
    public static final IgnoreUnitHandler INSTANCE = new IgnoreUnitHandler();

    @Override
    public Object invoke(Object object) {
        invoke((KeyboardActionScope) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final KeyboardActionScope it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    IgnoreUnitHandler() {
        super(1);
    }
}
