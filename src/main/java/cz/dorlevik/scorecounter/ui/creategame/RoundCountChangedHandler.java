/*
 * Change callback of the round count field. It passes the typed text, unparsed, as
 * CreateGameEvent.CountOfRoundsChanged to onEvent, after checkNotNullParameter rejects a null
 * string.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RoundCountChangedHandler extends Lambda implements Function1 {
    final Function1 onEvent;

    RoundCountChangedHandler(Function1 onEvent) {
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
        onEvent.invoke(new CreateGameEvent.CountOfRoundsChanged(it));
    }
}
