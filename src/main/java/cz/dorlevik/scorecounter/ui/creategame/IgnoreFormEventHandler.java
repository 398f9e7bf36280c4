/*
 * No-op onEvent that GameForm substitutes when that argument is defaulted. Events cast to
 * CreateGameEvent are checked for null and then dropped.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreFormEventHandler extends Lambda implements Function1 {
    public static final IgnoreFormEventHandler INSTANCE = new IgnoreFormEventHandler();

    @Override
    public Object invoke(Object object) {
        invoke((CreateGameEvent) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final CreateGameEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    IgnoreFormEventHandler() {
        super(1);
    }
}
