/*
 * Checked-change callback of the reversed-scoring switch. It wraps the new boolean in
 * CreateGameEvent.ReverseScoringChanged and passes it to onEvent. GameForm remembers it against
 * onEvent.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ReversedScoringChangedHandler extends Lambda implements Function1 {
    final Function1 onEvent;

    ReversedScoringChangedHandler(Function1 onEvent) {
        super(1);
        this.onEvent = onEvent;
    }

    @Override
    public Object invoke(Object object) {
        invoke(((Boolean) object).booleanValue());

        return Unit.INSTANCE;
    }

    public final void invoke(final boolean it) {
        onEvent.invoke(new CreateGameEvent.ReverseScoringChanged(it));
    }
}
