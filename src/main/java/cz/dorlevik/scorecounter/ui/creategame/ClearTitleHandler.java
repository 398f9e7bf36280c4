/*
 * Click action of the title's clear button: it sends CreateGameEvent.TitleChanged with an empty
 * string to onEvent, then asks the Android View for focus.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ClearTitleHandler extends Lambda implements Function0 {
    final Function1 onEvent;
    final View view;

    ClearTitleHandler(Function1 onEvent, View view) {
        super(0);
        this.onEvent = onEvent;
        this.view = view;
    }

    public final void clearTitle() {
        onEvent.invoke(new CreateGameEvent.TitleChanged(""));
        // This runs after the event is sent, so the focus request follows the cleared title.
        view.requestFocus();
    }

    @Override
    public Object invoke() {
        clearTitle();

        return Unit.INSTANCE;
    }
}
