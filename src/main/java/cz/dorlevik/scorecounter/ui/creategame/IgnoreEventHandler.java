/*
 * No-op onEvent that AutoCompleteGameTemplate substitutes when that argument is defaulted. invoke
 * casts to CreateGameEvent, throws on null through checkNotNullParameter, and otherwise drops the
 * event.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreEventHandler extends Lambda implements Function1 {
    public static final IgnoreEventHandler INSTANCE = new IgnoreEventHandler();

    @Override
    public Object invoke(Object object) {
        invoke((CreateGameEvent) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final CreateGameEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    IgnoreEventHandler() {
        super(1);
    }
}
