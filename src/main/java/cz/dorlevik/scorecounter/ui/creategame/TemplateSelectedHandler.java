package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import cz.dorlevik.scorecounter.domain.model.GameTemplate;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

final class TemplateSelectedHandler extends p_2 implements l_2 {
    final l_2 val$onEvent;
    final View val$view;

    TemplateSelectedHandler(l_2 onEvent, View view) {
        super(1);
        val$onEvent = onEvent;
        val$view = view;
    }

    @Override
    public Object I(Object object) {
        invoke((GameTemplate) object);

        return x_2.a;
    }

    /**
     * Sends TemplateSelected for the chosen item, then calls clearFocus on the hosting View; the
     * event always goes out before focus is cleared.
     */
    public final void invoke(final GameTemplate item) {
        o_2.k(item, "item");
        val$onEvent.I(new CreateGameEvent.TemplateSelected(item));
        val$view.clearFocus();
    }
}
