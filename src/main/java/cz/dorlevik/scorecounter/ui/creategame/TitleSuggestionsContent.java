/*
 * Trailing icon of the title field. It shows the clear button through AnimatedVisibility while the
 * captured title is non-empty and hides it when the title becomes empty. AutoCompleteContent
 * refreshes it on each run with the current title, onEvent and view, which are passed on to
 * ClearButtonContent.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.jvm.functions.Function3;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

import android.view.View;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TitleSuggestionsContent extends Lambda implements Function2 {
    final String title;
    final Function1 onEvent;
    final View view;

    TitleSuggestionsContent(String title, Function1 onEvent, View view) {
        super(2);
        this.title = title;
        this.onEvent = onEvent;
        this.view = view;
    }

    public final void invoke(final Composer composer, final int changed) {
        // Mask 11 keeps bit 0 and the low and high bits of the single slot; 2 means unchanged and
        // not forced.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(784054311, changed, -1, "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate.<anonymous>.<anonymous> (GameForm.kt:253)");
            }
            // Mask 30 (binary 11110) defaults the second to fifth arguments, so the four nulls are
            // placeholders. 196608 (0x30000) marks the content lambda 6.
            AnimatedVisibilityKt.AnimatedVisibility(title.length() > 0, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, 306895103, true, new ClearButtonContent(onEvent, view)), composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object object, Object object2) {
        invoke((Composer) object, ((Number) object2).intValue());

        return Unit.INSTANCE;
    }
}
