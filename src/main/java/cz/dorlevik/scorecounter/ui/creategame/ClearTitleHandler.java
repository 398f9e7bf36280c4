package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import ka.x_2;

import wa.a_2;
import wa.l_2;

import xa.p_2;

final class ClearTitleHandler extends p_2 implements a_2 {
    final l_2 val$onEvent;
    final View val$view;

    ClearTitleHandler(l_2 onEvent, View view) {
        super(0);
        val$onEvent = onEvent;
        val$view = view;
    }

    /**
     * Clears the title by sending TitleChanged with an empty string, then calls requestFocus on
     * the View.
     */
    public final void invoke() {
        val$onEvent.I(new CreateGameEvent.TitleChanged(""));
        val$view.requestFocus();
    }

    @Override
    public Object y() {
        invoke();

        return x_2.a;
    }
}
