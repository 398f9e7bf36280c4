/*
 * Checked-change callback of the round-numbers switch. It sends the new boolean to onEvent as
 * CreateGameEvent.RoundCountingChanged, and GameForm remembers it against onEvent.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ShowRoundNumbersChangedHandler extends Lambda implements Function1 {
    final Function1 onEvent;

    ShowRoundNumbersChangedHandler(Function1 onEvent) {
        super(1);
        this.onEvent = onEvent;
    }

    @Override
    public Object invoke(Object object) {
        invoke(((Boolean) object).booleanValue());

        return Unit.INSTANCE;
    }

    public final void invoke(final boolean it) {
        onEvent.invoke(new CreateGameEvent.RoundCountingChanged(it));
    }
}
