package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.p_2;

final class ShowInterimResultsChangedHandler extends p_2 implements l_2 {
    final l_2 val$onEvent;

    ShowInterimResultsChangedHandler(l_2 onEvent) {
        super(1);
        val$onEvent = onEvent;
    }

    @Override
    public Object I(Object object) {
        invoke((Boolean) object);

        return x_2.a;
    }

    /**
     * Switch state for interim results goes out as InterimResultsChanged, one event per call.
     */
    public final void invoke(final boolean it) {
        val$onEvent.I(new CreateGameEvent.InterimResultsChanged(it));
    }
}
