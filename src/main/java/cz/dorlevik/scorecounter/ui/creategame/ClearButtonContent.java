/*
 * Draws the clear button in the title field's trailing slot. TitleSuggestionsContent shows it
 * inside AnimatedVisibility while the title is non-empty. A press runs ClearTitleHandler, which
 * sends an empty TitleChanged event and then requests focus on the view.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import android.view.View;

import composables.GameFormComposables;

import androidx.compose.material.IconButtonKt;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Content inside the visibility wrapper of the title's trailing slot. Each call builds a new
 * ClearTitleHandler from the captured onEvent and view and gives it to IconButtonKt.a with clearIcon().
 */
final class ClearButtonContent extends Lambda implements Function3 {
    final Function1 onEvent;
    final View view;

    ClearButtonContent(Function1 onEvent, View view) {
        super(3);
        this.onEvent = onEvent;
        this.view = view;
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        // Unboxes the changed flags from their Number wrapper before delegating.
        invoke((AnimatedVisibilityScope) object, (Composer) object2, ((Number) object3).intValue());

        return Unit.INSTANCE;
    }

    public final void invoke(final AnimatedVisibilityScope scope, final Composer composer, final int changed) {
        // checkNotNullParameter throws on a null animation scope; the scope is not used otherwise.
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(306895103, changed, -1, "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate.<anonymous>.<anonymous>.<anonymous> (GameForm.kt:254)");
        }
        // Flags 24576 (0x6000) mark the icon content as 6. Mask 14 (binary 1110) defaults the
        // second to fourth arguments, so the null, false and null here are placeholders.
        IconButtonKt.IconButton(new ClearTitleHandler(onEvent, view), null, false, null, GameFormComposables.INSTANCE.clearIcon(), composer, 24576, 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
