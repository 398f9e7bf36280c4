package cz.dorlevik.scorecounter.ui.games;

import androidx.compose.ui.platform.ComposeView;

import androidx.navigation.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument click handler. It holds the ComposeView only so it can pass it to Navigation.findNavController on each
 * click.
 */
final class OnFeatureClick extends Lambda implements Function0 {
    final ComposeView composeView;

    OnFeatureClick(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    public final void onClick() {
        Navigation.findNavController(this.composeView).navigateUp();
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
