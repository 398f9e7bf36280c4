package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.p_2;

final class ReversedScoringChangedHandler extends p_2 implements l_2 {
    final l_2 val$onEvent;

    ReversedScoringChangedHandler(l_2 onEvent) {
        super(1);
        val$onEvent = onEvent;
    }

    @Override
    public Object I(Object object) {
        invoke((Boolean) object);

        return x_2.a;
    }

    /**
     * Switch state for reversed scoring goes out as ReverseScoringChanged with the new value, true
     * or false.
     */
    public final void invoke(final boolean it) {
        val$onEvent.I(new CreateGameEvent.ReverseScoringChanged(it));
    }
}
