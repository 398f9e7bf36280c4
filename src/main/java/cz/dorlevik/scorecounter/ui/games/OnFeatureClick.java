package cz.dorlevik.scorecounter.ui.games;

import androidx.compose.ui.platform.ComposeView;

import h3.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument click handler. It holds the ComposeView only so it can pass it to l0_2.a on each
 * click.
 */
final class OnFeatureClick extends Lambda implements Function0 {
    final ComposeView composeView;

    OnFeatureClick(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    public final void onClick() {
        l0_2.a(this.composeView).X();
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
