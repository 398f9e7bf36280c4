/*
 * No-op focus callback that SingleLineTextField uses for a defaulted onFocusChanged, which is what
 * GameForm's max score and round count fields get. A null FocusState still fails
 * checkNotNullParameter.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreFocusStateHandler extends Lambda implements Function1 {
    public static final IgnoreFocusStateHandler INSTANCE = new IgnoreFocusStateHandler();

    @Override
    public Object invoke(Object object) {
        invoke((FocusState) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final FocusState it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    IgnoreFocusStateHandler() {
        super(1);
    }
}
