package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import composables.GameFormComposables;

import d0.u0_2;

import h0.n_2;

import ka.x_2;

import wa.l_2;
import wa.q_2;

import xa.o_2;
import xa.p_2;

/**
 * Content inside the visibility wrapper of the title's trailing slot. Each call builds a new
 * ClearTitleHandler from the captured onEvent and view and gives it to u0_2.a with clearIcon().
 */
final class ClearButtonContent extends p_2 implements q_2 {
    final l_2 val$onEvent;
    final View val$view;

    ClearButtonContent(l_2 onEvent, View view) {
        super(3);
        val$onEvent = onEvent;
        val$view = view;
    }

    @Override
    public Object G(Object object, Object object2, Object object3) {
        invoke((q.d_2) object, (h0.l_2) object2, ((Number) object3).intValue());

        return x_2.a;
    }

    public final void invoke(final q.d_2 AnimatedVisibility, final h0.l_2 composer, final int i) {
        o_2.k(AnimatedVisibility, "$this$AnimatedVisibility");
        if (n_2.M()) {
            n_2.X(306895103, i, -1, "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate.<anonymous>.<anonymous>.<anonymous> (GameForm.kt:254)");
        }
        u0_2.a(new ClearTitleHandler(val$onEvent, val$view), null, false, null, GameFormComposables.INSTANCE.clearIcon(), composer, 24576, 14);
        if (n_2.M()) {
            n_2.W();
        }
    }
}
