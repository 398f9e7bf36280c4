package cz.dorlevik.scorecounter.ui.creategame;

import autocomplete.AutoCompleteScope;

import ka.x_2;

import v0.i_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

final class FocusChangedHandler extends p_2 implements l_2 {
    final AutoCompleteScope val$autoComplete;
    final boolean val$enabled;

    FocusChangedHandler(AutoCompleteScope autoComplete, boolean enabled) {
        super(1);
        val$autoComplete = autoComplete;
        val$enabled = enabled;
    }

    @Override
    public Object I(Object object) {
        invoke((i_2) object);

        return x_2.a;
    }

    /**
     * searching is set true only when it.b() is true and suggestions are enabled; any other
     * combination sets it false.
     */
    public final void invoke(final i_2 it) {
        o_2.k(it, "it");
        val$autoComplete.setSearching(it.b() && val$enabled);
    }
}
