/*
 * Selection callback handed to AutoCompleteState.setContent. It wraps the chosen GameTemplate in
 * CreateGameEvent.TemplateSelected for onEvent, then clears focus on the Android View that
 * AutoCompleteContent read from LocalView.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import cz.dorlevik.scorecounter.domain.model.GameTemplate;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TemplateSelectedHandler extends Lambda implements Function1 {
    final Function1 onEvent;
    final View view;

    TemplateSelectedHandler(Function1 onEvent, View view) {
        super(1);
        this.onEvent = onEvent;
        this.view = view;
    }

    @Override
    public Object invoke(Object object) {
        invoke((GameTemplate) object);

        return Unit.INSTANCE;
    }

    public final void invoke(final GameTemplate item) {
        Intrinsics.checkNotNullParameter(item, "item");
        onEvent.invoke(new CreateGameEvent.TemplateSelected(item));
        // Focus is cleared only after the event has been sent.
        view.clearFocus();
    }
}
