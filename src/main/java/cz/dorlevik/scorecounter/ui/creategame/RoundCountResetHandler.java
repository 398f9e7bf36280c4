/*
 * Done-key action of the round count field. Apart from a null check it ignores its
 * KeyboardActionScope and sends the CreateGameEvent.Empty singleton to onEvent. GameForm remembers
 * one instance per onEvent value.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RoundCountResetHandler extends Lambda implements Function1 {
    final Function1 onEvent;

    RoundCountResetHandler(Function1 onEvent) {
        super(1);
        this.onEvent = onEvent;
    }

    @Override
    public Object invoke(Object object) {
        invoke((KeyboardActionScope) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final KeyboardActionScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$$receiver");
        onEvent.invoke(CreateGameEvent.Empty.INSTANCE);
    }
}
