package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import v0.i_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

/**
 * Default onFocusChanged for SingleLineTextField; used by the max score and round count fields,
 * which pass none.
 */
final class IgnoreFocusStateHandler extends p_2 implements l_2 {
    public static final IgnoreFocusStateHandler INSTANCE = new IgnoreFocusStateHandler();

    @Override
    public Object I(Object object) {
        invoke((i_2) object);

        return x_2.a;
    }

    public final void invoke(final i_2 it) {
        o_2.k(it, "it");
    }

    IgnoreFocusStateHandler() {
        super(1);
    }
}
