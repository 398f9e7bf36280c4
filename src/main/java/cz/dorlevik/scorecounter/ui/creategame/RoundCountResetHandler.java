package cz.dorlevik.scorecounter.ui.creategame;

import b0.u_2;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

final class RoundCountResetHandler extends p_2 implements l_2 {
    final l_2 val$onEvent;

    RoundCountResetHandler(l_2 onEvent) {
        super(1);
        val$onEvent = onEvent;
    }

    @Override
    public Object I(Object object) {
        invoke((u_2) object);

        return x_2.a;
    }

    /**
     * Round count action: always sends the shared CreateGameEvent.Empty, whatever its argument
     * holds.
     */
    public final void invoke(final u_2 $this$$receiver) {
        o_2.k($this$$receiver, "$this$$receiver");
        val$onEvent.I(CreateGameEvent.Empty.INSTANCE);
    }
}
