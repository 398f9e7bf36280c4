/*
 * Keeps the autocomplete's shared values in Compose snapshot states, so any composable that reads
 * expanded, enabled, maxHeight or alpha recomposes when that value changes. The selection callback
 * is a plain field: setContent sets it, and invokeContent runs it when a row is clicked.
 * AutoCompleteBox remembers one instance and passes it to content, the list modifier and each row.
 */
package autocomplete;

import cz.dorlevik.scorecounter.ui.creategame.ComposeCalls;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Color;

import androidx.compose.material.TextFieldDefaults;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.BorderStrokeKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MutableAutoCompleteState implements AutoCompleteState {
    private final MutableState alpha;
    /**
     * The callback is not snapshot state, so replacing it triggers no recomposition; a click uses
     * whatever callback is set at that moment.
     */
    private Function1 content;
    private final MutableState elevation;
    private final MutableState enabled;
    private final MutableState expanded;
    private final MutableState maxHeight;
    /**
     * This field holds the BorderStroke written by setOffset.
     */
    private final MutableState offset;

    /**
     * Starts collapsed and disabled at alpha 1.0, with maxHeight three times ComposeCalls.minHeight().
     */
    public MutableAutoCompleteState() {
        Boolean bool = Boolean.FALSE;
        // Structural equality means writing a value equal to the current one notifies no reader;
        // calling setExpanded(true) twice invalidates readers at most once.
        this.expanded = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.alpha = SnapshotStateKt.mutableStateOf(Float.valueOf(1.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.enabled = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        // The value is stored as a Dp; getMaxHeight unwraps it to a plain float.
        this.maxHeight = SnapshotStateKt.mutableStateOf(ComposeCalls.dp(ComposeCalls.minHeight() * 3), SnapshotStateKt.structuralEqualityPolicy());
        this.offset = SnapshotStateKt.mutableStateOf(ComposeCalls.borderStroke(2, ComposeCalls.black()), SnapshotStateKt.structuralEqualityPolicy());
        this.elevation = SnapshotStateKt.mutableStateOf(ComposeCalls.roundedCornerShape(8), SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public void setContent(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.content = block;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // AutoCompleteBox reads this flag through isExpandedNow to show or hide the dropdown.
        this.expanded.setValue(Boolean.valueOf(expanded));
    }

    @Override
    public boolean isEnabled() {
        return ((Boolean) this.enabled.getValue()).booleanValue();
    }

    @Override
    public float getMaxHeight() {
        return ((Dp) this.maxHeight.getValue()).getValue();
    }

    @Override
    public float getAlpha() {
        // autoComplete uses this value as the fillMaxWidth fraction.
        return ((Number) this.alpha.getValue()).floatValue();
    }

    public boolean isExpandedNow() {
        return ((Boolean) this.expanded.getValue()).booleanValue();
    }

    /**
     * When no callback has been set yet, nothing runs, so clicks before setContent are dropped.
     */
    public final void invokeContent(Object obj) {
        Function1 callback = this.content;
        if (callback != null) {
            callback.invoke(obj);
        }
    }

    public void setOffset(BorderStroke value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.offset.setValue(value);
    }
}
