package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.ui.focus.FocusRequester;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearFocusOnDoneHandler extends Lambda implements Function1 {
    final FocusRequester focusRequester;

    ClearFocusOnDoneHandler(FocusRequester focusRequester) {
        super(1);
        this.focusRequester = focusRequester;
    }

    @Override
    public Object invoke(Object object) {
        invoke((KeyboardActionScope) object);

        return Unit.INSTANCE;
    }

    /**
     * Max score's next action: calls requestFocus() on the requester attached to the round count field; its
     * argument is otherwise unused.
     */
    public final void invoke(final KeyboardActionScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$$receiver");
        focusRequester.requestFocus();
    }
}
