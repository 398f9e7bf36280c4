/*
 * Change callback of the title field. It wraps each new text in CreateGameEvent.TitleChanged and
 * sends it to onEvent. AutoCompleteContent rebuilds it only when onEvent changes, and
 * checkNotNullParameter throws on null text.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TitleChangedHandler extends Lambda implements Function1 {
    final Function1 onEvent;

    TitleChangedHandler(Function1 onEvent) {
        super(1);
        this.onEvent = onEvent;
    }

    @Override
    public Object invoke(Object object) {
        invoke((String) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onEvent.invoke(new CreateGameEvent.TitleChanged(it));
    }
}
