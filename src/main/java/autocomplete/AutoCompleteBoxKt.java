/*
 * Draws an autocomplete area: a centered column that shows caller-supplied content and, below it,
 * an animated dropdown holding a caption title and then either an empty hint or a lazy list of
 * items. AutoCompleteBox remembers one MutableAutoCompleteState per call site and hands it to
 * content, which can expand it and set the selection callback. The dropdown's visibility follows
 * that state's expanded flag. LazyColumnBlock and ItemContent build the list rows, and a click on
 * a row goes through SelectItemAction back to the state's callback. autoComplete builds the list's
 * modifier from the same state, read as an AutoCompleteSpec.
 */
package autocomplete;

import androidx.compose.ui.platform.InspectableValueKt;
import cz.dorlevik.scorecounter.ui.creategame.ComposeCalls;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import cz.dorlevik.scorecounter.R;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;

import java.util.List;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.Unit;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.BorderStrokeKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class AutoCompleteBoxKt {
    /**
     * Each entry of items is drawn by itemContent inside a row. The expanded argument, false when
     * omitted, only decides whether an empty list shows the hint text; whether the dropdown is
     * shown at all depends on the remembered state. changed and defaults are the Compose bit masks
     * for changed and omitted arguments, and both are handed on to the restart lambda.
     */
    public static final void AutoCompleteBox(final List items, final Function3 itemContent, boolean expanded, final Function3 content, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(itemContent, "itemContent");
        Intrinsics.checkNotNullParameter(content, "content");
        // The restart group lets Compose rerun just this function and must be closed by
        // endRestartGroup at the end. Every start group or node call in between needs its matching
        // end call, in reverse order of opening.
        Composer startedComposer = composer.startRestartGroup(1973215745);
        // Bit 4 of defaults marks expanded as omitted, so false replaces whatever was passed; for
        // example defaults = 4 with expanded = true still gives false.
        boolean expandedValue = (defaults & 4) != 0 ? false : expanded;
        // Trace start and end calls come in pairs and run only while a composition trace is being
        // recorded.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1973215745, changed, -1, "cz.example.scorecounter.components.autocomplete.AutoCompleteBox (AutoCompleteBox.kt:40)");
        }
        startedComposer.startReplaceableGroup(89304636);
        // A fresh state, with its offset built from 2 and the primary color, is created on every
        // composition. It is kept only when no state has been remembered yet, so later
        // compositions discard it.
        MutableAutoCompleteState newState = new MutableAutoCompleteState();
        Object stateSlot = newState;
        newState.setOffset(ComposeCalls.borderStroke(2, ColorResources_androidKt.colorResource(R.color.primaryColor, startedComposer, 0)));
        startedComposer.endReplaceableGroup();
        // The first stored state is kept across recompositions.
        startedComposer.startReplaceableGroup(-492369756);
        Object remembered = startedComposer.rememberedValue();
        // getEmpty() marks an unfilled slot, so the first composition stores the new state and
        // every later one reuses the stored object.
        if (remembered == Composer.Companion.getEmpty()) {
            startedComposer.updateRememberedValue(stateSlot);
        } else {
            stateSlot = remembered;
        }
        startedComposer.endReplaceableGroup();
        // This one object is shared by content, the dropdown lambda, the list modifier and every
        // row's click action, so all of them see one expanded flag and one callback.
        final MutableAutoCompleteState mutableAutoCompleteState = (MutableAutoCompleteState) stateSlot;
        Arrangement.HorizontalOrVertical columnArrangement = Arrangement.INSTANCE.getCenter();
        Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
        startedComposer.startReplaceableGroup(-483455358);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The outer column centers its children both vertically and horizontally.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, startedComposer, 54);
        startedComposer.startReplaceableGroup(-1323940314);
        Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 nodeConstructor = nodeFactory.getConstructor();
        Function3 columnUpdate = LayoutKt.materializerOf(modifierCompanion);
        if (!(startedComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        // On first insertion a new layout node is created from the factory's constructor; on
        // recomposition the node already at this position is reused.
        if (startedComposer.getInserting()) {
            startedComposer.createNode(nodeConstructor);
        } else {
            startedComposer.useNode();
        }
        // Reusing is off while the node's properties are written and is turned back on afterwards;
        // every layout node in this file follows the same pattern.
        startedComposer.disableReusing();
        Composer columnUpdater = startedComposer;
        // Each ComposeCalls.set call pairs a value with its ComposeUiNode setter: the measure
        // policy, then the density, layout direction and view configuration read from the
        // composition locals just above.
        ComposeCalls.set(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
        ComposeCalls.set(columnUpdater, density, nodeFactory.getSetDensity());
        ComposeCalls.set(columnUpdater, layoutDirection, nodeFactory.getSetLayoutDirection());
        ComposeCalls.set(columnUpdater, viewConfiguration, nodeFactory.getSetViewConfiguration());
        startedComposer.enableReusing();
        // The materializer applies the column's modifier to the node before any child is emitted.
        columnUpdate.invoke(ComposeCalls.skippableUpdater(startedComposer), startedComposer, 0);
        startedComposer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // content runs inside the column with the remembered state as its argument. Its flag value
        // moves bits 10 to 12 of changed down to bits 4 to 6 and ORs in 6; for example changed =
        // 1024 gives (16 & 112) | 6 = 22.
        content.invoke(mutableAutoCompleteState, startedComposer, (changed >> 6) & 112 | 6);
        // The resolved value is captured for the dropdown and for Restart, so a rerun receives the
        // resolved flag rather than the original argument.
        final boolean showEmpty = expandedValue;

        // Dropdown shown while the state is expanded: a title, then either the empty hint or the item list.
        final class DropdownContent extends Lambda implements Function3 {
            DropdownContent() {
                super(3);
            }

            @Override
            public Object invoke(Object o1, Object o2, Object o3) {
                // This is the boxed entry point: it unboxes the flags and always returns Unit.
                invoke((AnimatedVisibilityScope) o1, (Composer) o2, ((Number) o3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(AnimatedVisibilityScope scope, Composer dropdownComposer, int dropdownChanged) {
                Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(776770291, dropdownChanged, -1, "cz.example.scorecounter.components.autocomplete.AutoCompleteBox.<anonymous>.<anonymous> (AutoCompleteBox.kt:56)");
                }
                // The dropdown body is a column aligned to the top and start that holds the header
                // box first, then the hint or the list.
                dropdownComposer.startReplaceableGroup(-483455358);
                Modifier.Companion innerModifierCompanion = Modifier.Companion;
                Arrangement.Vertical innerArrangement = Arrangement.INSTANCE.getTop();
                Alignment.Companion alignments = Alignment.Companion;
                MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(innerArrangement, alignments.getStart(), dropdownComposer, 0);
                dropdownComposer.startReplaceableGroup(-1323940314);
                Density innerDensity = dropdownComposer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection innerDirection = dropdownComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration innerConfiguration = dropdownComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion innerNodeFactory = ComposeUiNode.Companion;
                Function0 innerConstructor = innerNodeFactory.getConstructor();
                Function3 innerColumnUpdate = LayoutKt.materializerOf(innerModifierCompanion);
                if (!(dropdownComposer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                dropdownComposer.startReusableNode();
                if (dropdownComposer.getInserting()) {
                    dropdownComposer.createNode(innerConstructor);
                } else {
                    dropdownComposer.useNode();
                }
                dropdownComposer.disableReusing();
                Composer innerColumnUpdater = dropdownComposer;
                ComposeCalls.set(innerColumnUpdater, innerColumnPolicy, innerNodeFactory.getSetMeasurePolicy());
                ComposeCalls.set(innerColumnUpdater, innerDensity, innerNodeFactory.getSetDensity());
                ComposeCalls.set(innerColumnUpdater, innerDirection, innerNodeFactory.getSetLayoutDirection());
                ComposeCalls.set(innerColumnUpdater, innerConfiguration, innerNodeFactory.getSetViewConfiguration());
                dropdownComposer.enableReusing();
                innerColumnUpdate.invoke(ComposeCalls.skippableUpdater(dropdownComposer), dropdownComposer, 0);
                dropdownComposer.startReplaceableGroup(2058660585);
                ColumnScopeInstance innerColumnScope = ColumnScopeInstance.INSTANCE;
                // The header box fills the width, takes padding 8 and holds the title.
                Modifier headerModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(innerModifierCompanion, 1.0F), 8);
                dropdownComposer.startReplaceableGroup(733328855);
                MeasurePolicy headerPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, dropdownComposer, 0);
                dropdownComposer.startReplaceableGroup(-1323940314);
                Density headerDensity = dropdownComposer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection headerDirection = dropdownComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration headerConfiguration = dropdownComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 headerConstructor = innerNodeFactory.getConstructor();
                Function3 headerUpdate = LayoutKt.materializerOf(headerModifier);
                if (!(dropdownComposer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                dropdownComposer.startReusableNode();
                if (dropdownComposer.getInserting()) {
                    dropdownComposer.createNode(headerConstructor);
                } else {
                    dropdownComposer.useNode();
                }
                dropdownComposer.disableReusing();
                Composer headerUpdater = dropdownComposer;
                ComposeCalls.set(headerUpdater, headerPolicy, innerNodeFactory.getSetMeasurePolicy());
                ComposeCalls.set(headerUpdater, headerDensity, innerNodeFactory.getSetDensity());
                ComposeCalls.set(headerUpdater, headerDirection, innerNodeFactory.getSetLayoutDirection());
                ComposeCalls.set(headerUpdater, headerConfiguration, innerNodeFactory.getSetViewConfiguration());
                dropdownComposer.enableReusing();
                headerUpdate.invoke(ComposeCalls.skippableUpdater(dropdownComposer), dropdownComposer, 0);
                dropdownComposer.startReplaceableGroup(2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                String title = StringResources_androidKt.stringResource(R.string.templates, dropdownComposer, 0);
                MaterialTheme theme = MaterialTheme.INSTANCE;
                int themeKey = MaterialTheme.$stable;
                TextStyle titleStyle = theme.getTypography(dropdownComposer, themeKey).getCaption();
                // The title comes from R.string.templates and is drawn in the theme's caption
                // style and the primary color.
                ComposeCalls.Text(title, ColorResources_androidKt.colorResource(R.color.primaryColor, dropdownComposer, 0), false, titleStyle, dropdownComposer, 0);
                // These calls close the header's content group, its node and the two groups opened
                // before that node, in reverse order of opening.
                dropdownComposer.endReplaceableGroup();
                dropdownComposer.endNode();
                dropdownComposer.endReplaceableGroup();
                dropdownComposer.endReplaceableGroup();
                // The hint appears only when the list is empty and the resolved flag is true. An
                // empty list with expanded false still takes the LazyColumn branch, which then has
                // zero rows.
                if (items.isEmpty() && showEmpty) {
                    // Each branch has its own group key, so switching branches replaces one
                    // subtree with the other instead of reusing its slots.
                    dropdownComposer.startReplaceableGroup(-839741803);
                    // The hint box fills the width with padding 16, and its text uses the
                    // subtitle2 style.
                    Modifier emptyModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(innerModifierCompanion, 1.0F), 16);
                    dropdownComposer.startReplaceableGroup(733328855);
                    MeasurePolicy emptyPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, dropdownComposer, 0);
                    dropdownComposer.startReplaceableGroup(-1323940314);
                    Density emptyDensity = dropdownComposer.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection emptyDirection = dropdownComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration emptyConfiguration = dropdownComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0 emptyConstructor = innerNodeFactory.getConstructor();
                    Function3 emptyUpdate = LayoutKt.materializerOf(emptyModifier);
                    if (!(dropdownComposer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    dropdownComposer.startReusableNode();
                    if (dropdownComposer.getInserting()) {
                        dropdownComposer.createNode(emptyConstructor);
                    } else {
                        dropdownComposer.useNode();
                    }
                    dropdownComposer.disableReusing();
                    Composer emptyUpdater = dropdownComposer;
                    ComposeCalls.set(emptyUpdater, emptyPolicy, innerNodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(emptyUpdater, emptyDensity, innerNodeFactory.getSetDensity());
                    ComposeCalls.set(emptyUpdater, emptyDirection, innerNodeFactory.getSetLayoutDirection());
                    ComposeCalls.set(emptyUpdater, emptyConfiguration, innerNodeFactory.getSetViewConfiguration());
                    dropdownComposer.enableReusing();
                    emptyUpdate.invoke(ComposeCalls.skippableUpdater(dropdownComposer), dropdownComposer, 0);
                    dropdownComposer.startReplaceableGroup(2058660585);
                    ComposeCalls.Text(StringResources_androidKt.stringResource(R.string.templates_empty, dropdownComposer, 0), 0L, false, theme.getTypography(dropdownComposer, themeKey).getSubtitle2(), dropdownComposer, 0);
                    // These calls close, in reverse order, the hint's content group, its node, the
                    // two groups opened before that node and finally the branch group.
                    dropdownComposer.endReplaceableGroup();
                    dropdownComposer.endNode();
                    dropdownComposer.endReplaceableGroup();
                    dropdownComposer.endReplaceableGroup();
                    dropdownComposer.endReplaceableGroup();
                } else {
                    dropdownComposer.startReplaceableGroup(-839741371);
                    // The list modifier comes from autoComplete with the shared state as its spec,
                    // so the list's height and width follow the state's enabled, maxHeight and
                    // alpha values. LazyColumnBlock declares the rows, and they are centered
                    // horizontally.
                    LazyDslKt.LazyColumn(autoComplete(innerModifierCompanion, mutableAutoCompleteState), null, null, false, null, alignments.getCenterHorizontally(), null, false, new LazyColumnBlock(items, mutableAutoCompleteState, itemContent, changed), dropdownComposer, 196608, 222);
                    dropdownComposer.endReplaceableGroup();
                }
                // These calls close the dropdown column's content group, its node and the two
                // groups opened before it.
                dropdownComposer.endReplaceableGroup();
                dropdownComposer.endNode();
                dropdownComposer.endReplaceableGroup();
                dropdownComposer.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        // Visibility is read from the remembered state, not from the expanded argument, so the
        // dropdown opens once content calls setExpanded(true). Reading that snapshot state here
        // makes this scope recompose when the flag changes. The lambda key is the same one traced
        // inside DropdownContent.
        AnimatedVisibilityKt.AnimatedVisibility(columnScope, mutableAutoCompleteState.isExpandedNow(), null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(startedComposer, 776770291, true, new DropdownContent()), startedComposer, 1572870, 30);
        // These calls close the outer column's content group, its node and the two groups opened
        // before it.
        startedComposer.endReplaceableGroup();
        startedComposer.endNode();
        startedComposer.endReplaceableGroup();
        startedComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing read during this call can invalidate it;
        // otherwise the returned scope stores the lambda that reruns the function.
        ScopeUpdateScope restartScope = startedComposer.endRestartGroup();
        if (restartScope != null) {
            // Recomposes this function with the same arguments.
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int ignored) {
                    // Bit 1 is forced into changed and the mask goes through updateChangedFlags.
                    // defaults passes unchanged, so an omitted expanded stays false on every
                    // rerun.
                    AutoCompleteBox(items, itemContent, showEmpty, content, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * The spec's values are read when the composed modifier is materialized inside composition,
     * not at the moment this is called.
     */
    public static final Modifier autoComplete(Modifier modifier, AutoCompleteSpec spec) {
        return autoCompleteModifier(modifier, spec);
    }

    /**
     * composed defers building the modifier until it is used in composition, so each use site
     * reads the spec's current values; no inspector info is attached.
     */
    private static final Modifier autoCompleteModifier(Modifier modifier, final AutoCompleteSpec spec) {
        final class ComposedModifier extends Lambda implements Function3 {
            ComposedModifier() {
                super(3);
            }

            @Override
            public Object invoke(Object o1, Object o2, Object o3) {
                return invoke((Modifier) o1, (Composer) o2, ((Number) o3).intValue());
            }

            /**
             * The modifier is built from the inside out: first the height rule, then the test tag
             * AutoCompleteBox, then fillMaxWidth with the spec's alpha as the width fraction. With
             * alpha 1.0, the default of MutableAutoCompleteState, the list spans the full width,
             * and 0.5 would span half. A default state is disabled, so it takes the height-limited
             * branch.
             */
            public final Modifier invoke(Modifier composed, Composer composer, int changedFlags) {
                Intrinsics.checkNotNullParameter(composed, "$this$composed");
                composer.startReplaceableGroup(1597786902);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1597786902, changedFlags, -1, "cz.example.scorecounter.components.autocomplete.autoComplete.<anonymous> (AutoCompleteBox.kt:100)");
                }
                // Enabled: wrap the content height; otherwise limit the height to the spec's maximum.
                Modifier result = SizeKt.fillMaxWidth(TestTagKt.testTag(spec.isEnabled() ? SizeKt.wrapContentHeight(composed, Alignment.Companion.getCenterVertically(), false)
                        : ComposeCalls.heightIn(composed, 0, spec.getMaxHeight()), "AutoCompleteBox"), spec.getAlpha());
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceableGroup();
                return result;
            }
        }
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), new ComposedModifier());
    }
}
