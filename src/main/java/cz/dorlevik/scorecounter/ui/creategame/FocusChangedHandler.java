package cz.dorlevik.scorecounter.ui.creategame;

import autocomplete.AutoCompleteState;

import kotlin.Unit;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FocusChangedHandler extends Lambda implements Function1 {
    final AutoCompleteState autoComplete;
    final boolean enabled;

    FocusChangedHandler(AutoCompleteState autoComplete, boolean enabled) {
        super(1);
        this.autoComplete = autoComplete;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object object) {
        invoke((FocusState) object);

        return Unit.INSTANCE;
    }

    /**
     * searching is set true only when it.isFocused() is true and suggestions are enabled; any other
     * combination sets it false.
     */
    public final void invoke(final FocusState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        autoComplete.setExpanded(it.isFocused() && enabled);
    }
}
