package cz.dorlevik.scorecounter.ui.creategame;

import ka.x_2;

import wa.l_2;

import xa.p_2;

/**
 * Default onCheckedChange for TextSwitch; the shared instance drops every switch change.
 */
final class IgnoreBooleanHandler extends p_2 implements l_2 {
    public static final IgnoreBooleanHandler INSTANCE = new IgnoreBooleanHandler();

    @Override
    public Object I(Object object) {
        invoke((Boolean) object);

        return x_2.a;
    }

    public final void invoke(final boolean it) {
    }

    IgnoreBooleanHandler() {
        super(1);
    }
}
