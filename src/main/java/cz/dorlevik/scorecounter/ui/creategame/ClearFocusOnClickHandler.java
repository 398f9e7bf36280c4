package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.ui.focus.FocusRequester;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearFocusOnClickHandler extends Lambda implements Function1 {
    final FocusRequester focusRequester;

    ClearFocusOnClickHandler(FocusRequester focusRequester) {
        super(1);
        this.focusRequester = focusRequester;
    }

    @Override
    public Object invoke(Object object) {
        invoke((KeyboardActionScope) object);

        return Unit.INSTANCE;
    }

    /**
     * Title's next action: calls requestFocus() on the requester also attached to the max score field; its
     * argument is otherwise unused.
     */
    public final void invoke(final KeyboardActionScope it) {
        Intrinsics.checkNotNullParameter(it, "it");
        focusRequester.requestFocus();
    }
}
