package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

/**
 * Default onEvent for AutoCompleteGameTemplate; the one shared instance drops every event.
 */
final class IgnoreEventHandler extends p_2 implements l_2 {
    public static final IgnoreEventHandler INSTANCE = new IgnoreEventHandler();

    @Override
    public Object I(Object object) {
        invoke((CreateGameEvent) object);

        return x_2.a;
    }

    public final void invoke(final CreateGameEvent it) {
        o_2.k(it, "it");
    }

    IgnoreEventHandler() {
        super(1);
    }
}
