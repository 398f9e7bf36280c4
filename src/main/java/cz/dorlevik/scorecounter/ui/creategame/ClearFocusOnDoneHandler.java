package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.ui.focus.FocusRequester;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearFocusOnDoneHandler extends Lambda implements Function1 {
    final FocusRequester val$focusRequester;

    ClearFocusOnDoneHandler(FocusRequester focusRequester) {
        super(1);
        val$focusRequester = focusRequester;
    }

    @Override
    public Object invoke(Object object) {
        invoke((KeyboardActionScope) object);

        return Unit.INSTANCE;
    }

    /**
     * Max score's next action: calls e() on the object attached to the round count field; its
     * argument is otherwise unused.
     */
    public final void invoke(final KeyboardActionScope $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        val$focusRequester.requestFocus();
    }
}
