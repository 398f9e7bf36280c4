package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import h0.n_2;

import ka.x_2;

import wa.l_2;

import xa.p_2;

/**
 * Trailing content of the title field. The title is captured when this is built, so a changed
 * title needs a new instance, which AutoCompleteGameTemplate makes on each run.
 */
final class TitleSuggestionsContent extends p_2 implements wa.p_2 {
    final String val$title;
    final l_2 val$onEvent;
    final View val$view;

    TitleSuggestionsContent(String title, l_2 onEvent, View view) {
        super(2);
        val$title = title;
        val$onEvent = onEvent;
        val$view = view;
    }

    public final void invoke(final h0.l_2 composer, final int i) {
        if ((i & 11) == 2 && composer.t()) {
            composer.C();
        } else {
            if (n_2.M()) {
                n_2.X(784054311, i, -1, "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate.<anonymous>.<anonymous> (GameForm.kt:253)");
            }
            // The clear button is visible only for a non-empty title.
            q.c_2.c(val$title.length() > 0, null, null, null, null, o0.c_2.b(composer, 306895103, true, new ClearButtonContent(val$onEvent, val$view)), composer, 196608, 30);
            if (n_2.M()) {
                n_2.W();
            }
        }
    }

    @Override
    public Object j0(Object object, Object object2) {
        invoke((h0.l_2) object, ((Number) object2).intValue());

        return x_2.a;
    }
}
