/*
 * Change callback of the max score field. It wraps the raw, unparsed text in
 * CreateGameEvent.WinningScoreChanged for onEvent. GameForm keeps one remembered instance until
 * onEvent changes.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MaxScoreChangedHandler extends Lambda implements Function1 {
    final Function1 onEvent;

    MaxScoreChangedHandler(Function1 onEvent) {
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
        onEvent.invoke(new CreateGameEvent.WinningScoreChanged(it));
    }
}
