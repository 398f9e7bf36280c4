package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.ui.focus.k_2;

import b0.u_2;

import ka.x_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

final class ClearFocusOnClickHandler extends p_2 implements l_2 {
    final k_2 val$focusRequester;

    ClearFocusOnClickHandler(k_2 focusRequester) {
        super(1);
        val$focusRequester = focusRequester;
    }

    @Override
    public Object I(Object object) {
        invoke((u_2) object);

        return x_2.a;
    }

    /**
     * Title's next action: calls e() on the object also attached to the max score field; its
     * argument is otherwise unused.
     */
    public final void invoke(final u_2 it) {
        o_2.k(it, "it");
        val$focusRequester.e();
    }
}
