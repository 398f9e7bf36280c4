package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

/**
 * Default onEvent for GameForm: one shared instance that drops every form event it receives.
 */
final class IgnoreFormEventHandler extends p_2 implements l_2 {
    public static final IgnoreFormEventHandler INSTANCE = new IgnoreFormEventHandler();

    @Override
    public Object I(Object object) {
        invoke((CreateGameEvent) object);

        return x_2.a;
    }

    public final void invoke(final CreateGameEvent it) {
        o_2.k(it, "it");
    }

    IgnoreFormEventHandler() {
        super(1);
    }
}
