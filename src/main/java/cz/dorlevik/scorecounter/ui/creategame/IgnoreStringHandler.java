package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

/**
 * Default onValueChange for SingleLineTextField; the shared instance ignores every text edit it
 * receives.
 */
final class IgnoreStringHandler extends p_2 implements l_2 {
    public static final IgnoreStringHandler INSTANCE = new IgnoreStringHandler();

    @Override
    public Object I(Object object) {
        invoke((String) object);

        return x_2.a;
    }

    public final void invoke(final String it) {
        o_2.k(it, "it");
    }

    IgnoreStringHandler() {
        super(1);
    }
}
