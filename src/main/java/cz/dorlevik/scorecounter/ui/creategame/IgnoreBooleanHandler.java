/*
 * No-op checked-change callback that TextSwitch uses when onCheckedChange is defaulted. invoke
 * unboxes the Boolean and discards it, and INSTANCE is shared across uses.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class IgnoreBooleanHandler extends Lambda implements Function1 {
    public static final IgnoreBooleanHandler INSTANCE = new IgnoreBooleanHandler();

    @Override
    public Object invoke(Object object) {
        invoke(((Boolean) object).booleanValue());

        return Unit.INSTANCE;
    }

    public final void invoke(final boolean it) {
    }

    IgnoreBooleanHandler() {
        super(1);
    }
}
