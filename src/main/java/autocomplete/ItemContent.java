/*
 * Composes one dropdown row for the lazy list. It looks up the item at the given index, wraps it
 * in a clickable column, lets the caller's item block draw it and adds a divider below. The lazy
 * list calls it with its item scope, the index, the composer and a change mask, and the row can
 * skip itself when Compose reports nothing changed. A click runs SelectItemAction, which sends
 * that item to the shared state's callback.
 */
package autocomplete;

import cz.dorlevik.scorecounter.ui.creategame.ComposeCalls;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.material.DividerKt;

import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.SkippableUpdater;

import java.util.List;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.Unit;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemContent extends Lambda implements Function4 {
    /**
     * The list is held by reference and read at compose time, so it must still have an entry at
     * every index below the count LazyColumnBlock gave to the lazy list.
     */
    final List items;
    final MutableAutoCompleteState state;
    final Function3 itemBlock;
    /**
     * This is the change mask from AutoCompleteBox; only its bits under 112 are forwarded to the
     * item block.
     */
    final int changed;

    public ItemContent(List list, MutableAutoCompleteState mutableAutoCompleteState, Function3 itemBlock, int changed) {
        super(4);
        this.items = list;
        this.state = mutableAutoCompleteState;
        this.itemBlock = itemBlock;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // This is the boxed entry point called by the lazy list: it unboxes the index and the
        // flags and always returns Unit.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    // Renders one clickable row; clicking it passes the item to the state's content callback.
    public final void invoke(LazyItemScope items, int index, Composer composer, int changed) {
        int flags;
        Intrinsics.checkNotNullParameter(items, "$this$items");
        // When the caller's mask says nothing about the scope (the bits under 14 are zero), the
        // composer is asked directly, and 4 (changed) or 2 (unchanged) is recorded. The index gets
        // 32 or 16 in the same way when its bits under 112 are zero.
        if ((changed & 14) == 0) {
            flags = (composer.changed(items) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 112) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // When flags & 731 equals 146 and composer.getSkipping() is true, composer.skipToGroupEnd() is called and the row
        // draws nothing.
        if ((flags & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-632812321, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
        }
        // The index comes from the lazy list, which asks only for positions 0 to count - 1 of the
        // count passed in LazyColumnBlock.
        final Object obj = this.items.get(index);
        int itemFlags = flags & 14;
        // The click action holds this state and this row's item, so each row reports its own item
        // rather than the last one composed.
        Modifier rowModifier = ComposeCalls.clickable(Modifier.Companion, new SelectItemAction(this.state, obj));
        composer.startReplaceableGroup(-483455358);
        // The row column stacks its children from the top, aligned to the start.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 nodeConstructor = nodeFactory.getConstructor();
        Function3 columnUpdate = LayoutKt.materializerOf(rowModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer columnUpdater = composer;
        ComposeCalls.set(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
        ComposeCalls.set(columnUpdater, density, nodeFactory.getSetDensity());
        ComposeCalls.set(columnUpdater, layoutDirection, nodeFactory.getSetLayoutDirection());
        ComposeCalls.set(columnUpdater, viewConfiguration, nodeFactory.getSetViewConfiguration());
        composer.enableReusing();
        columnUpdate.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // itemBlock receives the item, and DividerKt.a follows it inside the same column for every row.
        this.itemBlock.invoke(obj, composer, (itemFlags >> 3) & 14 | (this.changed & 112));
        ComposeCalls.Divider(composer, 0);
        // These calls close the row's content group, its node and the two groups opened before it,
        // mirroring the starts above.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
