package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ClearTitleHandler extends Lambda implements Function0 {
    final Function1 val$onEvent;
    final View val$view;

    ClearTitleHandler(Function1 onEvent, View view) {
        super(0);
        val$onEvent = onEvent;
        val$view = view;
    }

    /**
     * Clears the title by sending TitleChanged with an empty string, then calls requestFocus on
     * the View.
     */
    public final void clearTitle() {
        val$onEvent.invoke(new CreateGameEvent.TitleChanged(""));
        val$view.requestFocus();
    }

    @Override
    public Object invoke() {
        clearTitle();

        return Unit.INSTANCE;
    }
}
