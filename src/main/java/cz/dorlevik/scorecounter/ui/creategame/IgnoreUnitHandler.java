package cz.dorlevik.scorecounter.ui.creategame;

import b0.u_2;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

/**
 * Default onNext for AutoCompleteGameTemplate: one shared instance that does nothing with its
 * argument.
 */
final class IgnoreUnitHandler extends p_2 implements l_2 {
    public static final IgnoreUnitHandler INSTANCE = new IgnoreUnitHandler();

    @Override
    public Object I(Object object) {
        invoke((u_2) object);

        return x_2.a;
    }

    public final void invoke(final u_2 it) {
        o_2.k(it, "it");
    }

    IgnoreUnitHandler() {
        super(1);
    }
}
