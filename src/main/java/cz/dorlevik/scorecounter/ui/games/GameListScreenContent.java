/*
 * Innermost composable of the game list. It renders GameListScreen and wires its two callbacks to
 * navigation on the hosting ComposeView. OnFeatureClick navigates up and OnGameClick opens the
 * selected game; each looks up the NavController from the view when clicked, not when the handler
 * is built.
 */
package cz.dorlevik.scorecounter.ui.games;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;

import scorecounter.ui.games.GameListScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class GameListScreenContent extends Lambda implements Function2 {
    final ComposeView composeView;

    GameListScreenContent(ComposeView composeView) {
        super(2);
        this.composeView = composeView;
    }

    public final void content(Composer composer, int changed) {
        // Nothing changed and the composer may skip this group.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key matches the one GameListContent passes to composableLambda for this lambda.
            ComposerKt.traceEventStart(-510820524, changed, -1, "cz.dorlevik.scorecounter.ui.games.GameListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (GameListFragment.kt:29)");
        }
        // New handler objects are created on each recomposition that is not skipped; each carries
        // only the view.
        GameListScreenKt.GameListScreen(new OnFeatureClick(this.composeView), new OnGameClick(this.composeView), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
