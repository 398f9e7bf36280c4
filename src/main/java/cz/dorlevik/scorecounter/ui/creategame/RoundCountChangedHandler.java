package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

final class RoundCountChangedHandler extends p_2 implements l_2 {
    final l_2 val$onEvent;

    RoundCountChangedHandler(l_2 onEvent) {
        super(1);
        val$onEvent = onEvent;
    }

    @Override
    public Object I(Object object) {
        invoke((String) object);

        return x_2.a;
    }

    /**
     * Round count text goes out as CountOfRoundsChanged, unparsed; no range or number check
     * happens here.
     */
    public final void invoke(final String it) {
        o_2.k(it, "it");
        val$onEvent.I(new CreateGameEvent.CountOfRoundsChanged(it));
    }
}
