/*
 * No-op text-change callback that SingleLineTextField uses for a defaulted onValueChange. invoke
 * casts to String, throws on null and ignores the text.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreStringHandler extends Lambda implements Function1 {
    public static final IgnoreStringHandler INSTANCE = new IgnoreStringHandler();

    @Override
    public Object invoke(Object object) {
        invoke((String) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    IgnoreStringHandler() {
        super(1);
    }
}
