package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

final class TitleChangedHandler extends p_2 implements l_2 {
    final l_2 val$onEvent;

    TitleChangedHandler(l_2 onEvent) {
        super(1);
        val$onEvent = onEvent;
    }

    @Override
    public Object I(Object object) {
        invoke((String) object);

        return x_2.a;
    }

    /**
     * Each title edit becomes a TitleChanged event carrying the string unchanged; nothing is
     * trimmed or checked here.
     */
    public final void invoke(final String it) {
        o_2.k(it, "it");
        val$onEvent.I(new CreateGameEvent.TitleChanged(it));
    }
}
