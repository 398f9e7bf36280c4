package cz.dorlevik.scorecounter.ui.creategame;

import autocomplete.AutoCompleteState;

import kotlin.Unit;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FocusChangedHandler extends Lambda implements Function1 {
    final AutoCompleteState val$autoComplete;
    final boolean val$enabled;

    FocusChangedHandler(AutoCompleteState autoComplete, boolean enabled) {
        super(1);
        val$autoComplete = autoComplete;
        val$enabled = enabled;
    }

    @Override
    public Object invoke(Object object) {
        invoke((FocusState) object);

        return Unit.INSTANCE;
    }

    /**
     * searching is set true only when it.b() is true and suggestions are enabled; any other
     * combination sets it false.
     */
    public final void invoke(final FocusState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        val$autoComplete.setExpanded(it.isFocused() && val$enabled);
    }
}
