/*
 * Top-level composable body that the game list fragment sets on its ComposeView. It wraps the list
 * screen in MdcTheme and passes it a nested composable lambda that holds the same ComposeView.
 * Compose calls invoke with the Composer and change flags; invoke unboxes the int and delegates to
 * content.
 */
package cz.dorlevik.scorecounter.ui.games;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.google.accompanist.themeadapter.material.MdcTheme;

final class GameListContent extends Lambda implements Function2 {
    final ComposeView composeView;

    GameListContent(ComposeView composeView) {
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
            // This key is the same one GameListFragment passes to composableLambdaInstance, so the
            // trace event matches that lambda. Tracing runs only while a trace is in progress.
            ComposerKt.traceEventStart(-1139909948, changed, -1, "cz.dorlevik.scorecounter.ui.games.GameListFragment.onCreateView.<anonymous>.<anonymous> (GameListFragment.kt:28)");
        }
        // The nested lambda's key is the one GameListScreenContent traces under. It receives
        // this.composeView so the click handlers deeper down can look up the NavController from
        // it.
        MdcTheme.MdcTheme(null, false, false, false, false, false, (Function2) ComposableLambdaKt.composableLambda(composer, -510820524, true, new GameListScreenContent(this.composeView)), composer, 1572864, 63);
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
