/*
 * Builds the create-game form in Compose. GameForm lays out a scrolling Column inside a Surface:
 * the title autocomplete, two more text fields and three labelled switches, with each user edit
 * turned into a CreateGameEvent for onEvent. AutoCompleteGameTemplate wraps a SingleLineTextField
 * in an AutoCompleteBox over the template list. SingleLineTextField wraps an OutlinedTextField and
 * adds an error line, TextSwitch puts a label beside a Switch, and TemplateAutoCompleteItem draws
 * one suggestion row. Four of the functions resolve defaults, compare arguments to decide whether
 * to skip, emit content and register a rerun lambda; TemplateAutoCompleteItem does all but the
 * skip test.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.KeyboardType;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import android.view.View;

import androidx.compose.ui.focus.FocusModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import autocomplete.AutoCompleteBoxKt;
import autocomplete.AutoCompleteState;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import composables.GameFormComposables;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.domain.model.GameTemplate;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.SwitchKt;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.material.TextKt;
import androidx.compose.material.SurfaceKt;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;

import java.util.List;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.PrimitiveResources_androidKt;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.PaddingKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.text.input.KeyboardCapitalization;

/**
 * Every member is static. Being abstract, the class is not instantiated itself and only groups the
 * form's composable functions.
 */
public abstract class GameFormKt {
    /**
     * Composes the title field with template suggestions. changed holds three bits per argument,
     * in argument order from bit 1: modifier 1-3, onEvent 4-6, onNext 7-9, title 10-12, isError
     * 13-15, templates 16-18, suggestionsEnabled 19-21. Bit i of defaults asks for argument i's
     * default. The defaults are Modifier.Companion, IgnoreEventHandler, IgnoreUnitHandler, an
     * empty title, false, an empty list and true.
     */
    public static final void AutoCompleteGameTemplate(Modifier modifier, Function1 onEvent, Function1 onNext, String title,
            boolean isError, List templates, boolean suggestionsEnabled, Composer composer, int changed,
            int defaults) {
        // dirty starts as the caller's flags. A slot the caller left at 0 is filled with 2 when
        // changed() reports no change and 4 when it reports one; a defaulted argument gets 6. A
        // slot the caller already filled is kept as it is.
        int dirty = changed;
        // Opens the restart group that endRestartGroup() closes at the end of the method on both
        // the skip path and the compose path. No return may come between them, or the groups go
        // out of balance.
        Composer group = composer.startRestartGroup(63754511);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int onEventDefault = defaults & 2;
        Function1 currentOnEvent;
        if (onEventDefault != 0) {
            // 0x30 is 6 moved into onEvent's slot (6 << 3). Likewise 0x180, 0xc00, 0x6000 and
            // 0x180000 below are 6 shifted by 6, 9, 12 and 18, and the pairs 32/16 and 256/128 are
            // 4/2 in the same slots.
            dirty |= 0x30;
            currentOnEvent = onEvent;
        } else if ((changed & 0x70) == 0) {
            currentOnEvent = onEvent;
            // Function arguments are compared by identity with changedInstance(). The modifier,
            // title and booleans go through changed(), which compares by equals.
            dirty |= group.changedInstance(onEvent) ? 32 : 16;
        } else {
            currentOnEvent = onEvent;
        }
        int onNextDefault = defaults & 4;
        Function1 currentOnNext;
        if (onNextDefault != 0) {
            dirty |= 0x180;
            currentOnNext = onNext;
        } else if ((changed & 0x380) == 0) {
            currentOnNext = onNext;
            dirty |= group.changedInstance(onNext) ? 256 : 128;
        } else {
            currentOnNext = onNext;
        }
        int titleDefault = defaults & 8;
        String currentTitle;
        if (titleDefault != 0) {
            dirty |= 0xc00;
            currentTitle = title;
        } else if ((changed & 0x1c00) == 0) {
            currentTitle = title;
            dirty |= group.changed(title) ? 2048 : 1024;
        } else {
            currentTitle = title;
        }
        // isError has no current copy because it is reassigned in place when defaulted; the rerun
        // lambda captures the resolved value.
        int isErrorDefault = defaults & 0x10;
        if (isErrorDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= group.changed(isError) ? 16384 : 8192;
        }
        // templates never reaches changed(). When defaulted, its slot gets 0x10000, which is 2 <<
        // 15, the same value an unchanged result would give. When supplied, it keeps whatever the
        // caller put there; GameForm sets only its top bit (0x40000).
        int templatesDefault = defaults & 0x20;
        if (templatesDefault != 0) {
            dirty |= 0x10000;
        }
        int suggestionsDefault = defaults & 0x40;
        if (suggestionsDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= group.changed(suggestionsEnabled) ? 1048576 : 524288;
        }
        List currentTemplates;
        // Skipping requires templates to be defaulted, because a supplied list is never compared.
        // Mask 0x2db6db keeps bit 0 plus the low and high bit of each of the seven slots, and
        // 599186 is 2 in every slot. E.g. a modifier slot of 6 passes (6 & 0b1010 = 2), while 4
        // fails (4 & 0b1010 = 0).
        if (templatesDefault == 32 && (0x2db6db & dirty) == 599186 && group.getSkipping()) {
            group.skipToGroupEnd();
            currentTemplates = templates;
        } else {
            // Defaults are resolved only on the compose path. When skipping, the current* locals
            // keep the raw arguments, and the rerun lambda then captures those.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (onEventDefault != 0) {
                currentOnEvent = IgnoreEventHandler.INSTANCE;
            }
            if (onNextDefault != 0) {
                currentOnNext = IgnoreUnitHandler.INSTANCE;
            }
            if (titleDefault != 0) {
                currentTitle = "";
            }
            if (isErrorDefault != 0) {
                isError = false;
            }
            if (templatesDefault != 0) {
                currentTemplates = CollectionsKt.emptyList();
            } else {
                currentTemplates = templates;
            }
            if (suggestionsDefault != 0) {
                suggestionsEnabled = true;
            }
            // Tracing runs only while a composition trace is being recorded. It passes the group
            // key and dirty flags and does not change what is emitted.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(63754511, dirty, -1,
                        "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate (GameForm.kt:215)");
            }
            // The local classes below capture these effectively final copies. The current*
            // variables are assigned on several paths, so Java does not let them be captured
            // directly.
            Modifier fieldModifier = currentModifier;
            String fieldTitle = currentTitle;
            Function1 fieldOnEvent = currentOnEvent;
            int fieldDirty = dirty;
            boolean fieldSuggestionsEnabled = suggestionsEnabled;
            boolean fieldIsError = isError;
            Function1 fieldOnNext = currentOnNext;
            // Field content that AutoCompleteBox calls with its AutoCompleteState scope. On each
            // run it hands the scope a TemplateSelectedHandler bound to the current LocalView. It
            // then draws a SingleLineTextField whose text, focus and Next callbacks feed onEvent,
            // the scope's expanded flag and onNext, with the clear button as its trailing icon.
            final class AutoCompleteContent extends Lambda implements Function3 {
                AutoCompleteContent() {
                    super(3);
                }

                @Override
                public Object invoke(Object o1, Object o2, Object o3) {
                    invoke((AutoCompleteState) o1, (Composer) o2, ((Number) o3).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(AutoCompleteState scope, Composer content, int changedFlags) {
                    Intrinsics.checkNotNullParameter(scope, "$this$AutoCompleteBox");
                    // The scope is the lambda's only argument. It is compared with changed()
                    // unless the caller already filled slot 0, giving 4 when it differs and 2 when
                    // it does not.
                    if ((changedFlags & 0xe) == 0) {
                        changedFlags |= content.changed(scope) ? 4 : 2;
                    }
                    // Mask 0x5b keeps bit 0 and the low and high bits of the first two slots. 18
                    // is 2 in both, so the whole field is skipped when nothing changed, nothing is
                    // forced and the composer allows skipping.
                    if ((changedFlags & 0x5b) == 18 && content.getSkipping()) {
                        content.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(5665784, changedFlags, -1,
                                    "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate.<anonymous> (GameForm.kt:230)");
                        }
                        // LocalView is read once here, so TemplateSelectedHandler and the clear
                        // button in TitleSuggestionsContent act on the same Android View.
                        View view = content.consume(AndroidCompositionLocals_androidKt.getLocalView());
                        // setContent is given a new TemplateSelectedHandler on every run of this
                        // lambda rather than a remembered one. Its invoke takes the selected
                        // GameTemplate.
                        scope.setContent(new TemplateSelectedHandler(fieldOnEvent, view));
                        Modifier textFieldModifier = fieldModifier;
                        String value = fieldTitle;
                        String label = StringResources_androidKt.stringResource(R.string.game_title, content, 0);
                        Function1 eventHandler = fieldOnEvent;
                        // Remember keyed on onEvent. A new TitleChangedHandler is built only when
                        // changed(eventHandler) is true, or on first composition, when
                        // rememberedValue() returns the Empty marker. Otherwise the same instance
                        // is passed on, so SingleLineTextField's changedInstance() check on
                        // onValueChange sees no change.
                        content.startReplaceableGroup(1157296644);
                        boolean eventChanged = content.changed(eventHandler);
                        Object titleHandler = content.rememberedValue();
                        if (eventChanged || titleHandler == Composer.Companion.getEmpty()) {
                            titleHandler = new TitleChangedHandler(eventHandler);
                            content.updateRememberedValue(titleHandler);
                        }
                        content.endReplaceableGroup();
                        Function1 onTitleChanged = (Function1) titleHandler;
                        Boolean enabledKey = fieldSuggestionsEnabled;
                        boolean enabled = fieldSuggestionsEnabled;
                        content.startReplaceableGroup(511388516);
                        boolean scopeChanged = content.changed(scope);
                        // The key is both the scope and the enabled flag, because
                        // FocusChangedHandler copies enabled into a field and a toggle of
                        // suggestionsEnabled must produce a new handler. Using | instead of ||
                        // makes both changed() calls run each time, so both stored keys stay
                        // current.
                        boolean keysChanged = content.changed(enabledKey) | scopeChanged;
                        Object focusHandler = content.rememberedValue();
                        if (keysChanged || focusHandler == Composer.Companion.getEmpty()) {
                            focusHandler = new FocusChangedHandler(scope, enabled);
                            content.updateRememberedValue(focusHandler);
                        }
                        content.endReplaceableGroup();
                        Function1 onFocusChanged = (Function1) focusHandler;
                        boolean showError = fieldIsError;
                        String errorMessage = StringResources_androidKt.stringResource(R.string.empty_game_title, content, 0);
                        // Mask 6 marks the second and third arguments as defaulted, so the false
                        // and 0 here are placeholders; only KeyboardCapitalization.Sentences and the action ImeAction.Next
                        // are taken.
                        KeyboardOptions keyboardOptions = ComposeCalls.keyboardOptions(true, true, false, false);
                        // The positions follow KeyboardActions(onDone, onGo, onNext, onPrevious,
                        // onSearch, onSend), so the caller's onNext runs when the Next key is
                        // pressed.
                        KeyboardActions keyboardActions = new KeyboardActions(null, null, fieldOnNext, null, null, null);
                        // composableLambda stores the trailing icon in the composition under this
                        // key and refreshes its block. The same object is therefore passed on each
                        // run, while the title, onEvent and view captured by
                        // TitleSuggestionsContent are updated.
                        Function2 trailingIcon = (Function2) ComposableLambdaKt.composableLambda(content, 784054311, true,
                                new TitleSuggestionsContent(fieldTitle, fieldOnEvent, view));
                        int dirtyFlags = fieldDirty;
                        // Maps this function's slots into SingleLineTextField's. The modifier
                        // stays in bits 1-3 (& 0xe). The title moves from bits 10-12 down to
                        // value's bits 4-6 (>> 6 & 0x70). isError moves from bits 13-15 up to
                        // 16-18 (<< 3 & 0x70000). 0x6000000 marks keyboardOptions as 6. E.g. an
                        // unchanged title is 2 << 9 = 0x400, and 0x400 >> 6 = 0x10, which is 2 in
                        // value's slot. changedExtra 6 marks the trailing icon, and defaults 128
                        // defaults the placeholder, so its null is a placeholder.
                        GameFormKt.SingleLineTextField(textFieldModifier, value, label, onTitleChanged, onFocusChanged,
                                showError, errorMessage, null, keyboardOptions, keyboardActions, trailingIcon, content,
                                dirtyFlags & 0xe | 0x6000000 | dirtyFlags >> 6 & 0x70 | dirtyFlags << 3 & 0x70000, 6,
                                128);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }
            // AutoCompleteBox receives the resolved template list, the item content from
            // GameFormComposables.templateItem(), false, and the field lambda under key 5665784.
            // Flags 3512 (0xdb8) set only the top bit of the list's slot and 6 in each of the next
            // three slots.
            AutoCompleteBoxKt.AutoCompleteBox(currentTemplates, GameFormComposables.INSTANCE.templateItem(), false,
                    (Function3) ComposableLambdaKt.composableLambda(group, 5665784, true, new AutoCompleteContent()), group, 3512, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The object from endRestartGroup() gets a rerun that calls this method again with the resolved values.
        // changed gets bit 0 set, which the getSkipping() test requires clear; defaults is passed on, so
        // defaulted slots are again marked 6.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        // endRestartGroup() returns null when no rerun scope is needed; then no lambda is
        // registered.
        if (restartScope != null) {
            Modifier restartModifier = currentModifier;
            Function1 restartOnEvent = currentOnEvent;
            Function1 restartOnNext = currentOnNext;
            String restartTitle = currentTitle;
            boolean restartIsError = isError;
            List restartTemplates = currentTemplates;
            boolean restartSuggestionsEnabled = suggestionsEnabled;
            // Captures the resolved arguments, so the runtime can rerun this function on its own
            // without GameForm recomposing.
            final class AutoCompleteRestart extends Lambda implements Function2 {
                AutoCompleteRestart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int nextChanged) {
                    GameFormKt.AutoCompleteGameTemplate(restartModifier, restartOnEvent, restartOnNext, restartTitle,
                            restartIsError, restartTemplates, restartSuggestionsEnabled, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new AutoCompleteRestart());
        }
    }

    /**
     * Composes the whole create-game form from the state passed in and reports edits through
     * onEvent. changed carries ten 3-bit slots in bits 1-30: onEvent, templates, title,
     * titleError, maxScore, maxScoreError, roundCount, roundCountError, reversedScoring and
     * showInterimResults. changedExtra carries the last two: showRoundNumbers in bits 1-3 and
     * suggestionsEnabled in 4-6. One int has room for only ten slots after bit 0. Bit i of
     * defaults selects argument i's default: strings default to empty, booleans to false, except
     * suggestionsEnabled, which defaults to true.
     */
    public static final void GameForm(Function1 onEvent, List templates, String title, boolean titleError, String maxScore,
            boolean maxScoreError, String roundCount, boolean roundCountError, boolean reversedScoring,
            boolean showInterimResults, boolean showRoundNumbers, boolean suggestionsEnabled, Composer composer,
            int changed, int changedExtra, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(265337631);
        int onEventDefault = defaults & 1;
        if (onEventDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (group.changedInstance(onEvent) ? 4 : 2) | changed;
        }
        int templatesDefault = defaults & 2;
        // As in AutoCompleteGameTemplate, a supplied template list is never compared. 0x10 (2 in
        // bits 4-6) is written only when the list is defaulted.
        if (templatesDefault != 0) {
            dirty |= 0x10;
        }
        int titleDefault = defaults & 4;
        if (titleDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= group.changed(title) ? 256 : 128;
        }
        int titleErrorDefault = defaults & 8;
        if (titleErrorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= group.changed(titleError) ? 2048 : 1024;
        }
        int maxScoreDefault = defaults & 0x10;
        if (maxScoreDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= group.changed(maxScore) ? 16384 : 8192;
        }
        int maxScoreErrorDefault = defaults & 0x20;
        if (maxScoreErrorDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= group.changed(maxScoreError) ? 131072 : 65536;
        }
        int roundCountDefault = defaults & 0x40;
        if (roundCountDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= group.changed(roundCount) ? 1048576 : 524288;
        }
        int roundCountErrorDefault = defaults & 0x80;
        if (roundCountErrorDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= group.changed(roundCountError) ? 8388608 : 4194304;
        }
        int reversedDefault = defaults & 0x100;
        if (reversedDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= group.changed(reversedScoring) ? 67108864 : 33554432;
        }
        int interimDefault = defaults & 0x200;
        if (interimDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= group.changed(showInterimResults) ? 536870912 : 268435456;
        }
        // showRoundNumbers and suggestionsEnabled fill dirtyExtra with the same 2/4/6 values, in
        // bits 1-3 and 4-6.
        int roundNumbersDefault = defaults & 0x400;
        int dirtyExtra;
        if (roundNumbersDefault != 0) {
            dirtyExtra = changedExtra | 6;
        } else if ((changedExtra & 0xe) == 0) {
            dirtyExtra = changedExtra | (group.changed(showRoundNumbers) ? 4 : 2);
        } else {
            dirtyExtra = changedExtra;
        }
        int suggestionsDefault = defaults & 0x800;
        if (suggestionsDefault != 0) {
            dirtyExtra |= 0x30;
        } else if ((changedExtra & 0x70) == 0) {
            dirtyExtra |= group.changed(suggestionsEnabled) ? 32 : 16;
        }
        // Effectively final copy of dirtyExtra, which GameFormContent captures.
        int stableDirtyExtra = dirtyExtra;
        List currentTemplates;
        String currentTitle;
        String currentMaxScore;
        String currentRoundCount;
        Function1 currentOnEvent;
        // Skips only when templates is defaulted, all ten slots of dirty read 2 or 6 under mask
        // 0x5b6db6db (306783378 is 2 in each), and both extra slots pass the same test under 0x5b
        // against 18. E.g. a changed titleError puts 4 << 9 = 0x800 in bits 10-12; the mask drops
        // that middle bit, so the slot reads 0 and the form recomposes.
        if (templatesDefault == 2 && (0x5b6db6db & dirty) == 306783378 && (stableDirtyExtra & 0x5b) == 18
                && group.getSkipping()) {
            group.skipToGroupEnd();
            currentTemplates = templates;
            currentTitle = title;
            currentMaxScore = maxScore;
            currentRoundCount = roundCount;
            currentOnEvent = onEvent;
        } else {
            if (onEventDefault != 0) {
                currentOnEvent = IgnoreFormEventHandler.INSTANCE;
            } else {
                currentOnEvent = onEvent;
            }
            if (templatesDefault != 0) {
                currentTemplates = CollectionsKt.emptyList();
            } else {
                currentTemplates = templates;
            }
            // currentRoundCount is preset to "" and overwritten with the argument unless
            // roundCount is defaulted. This gives the same result as the if/else used for the
            // other strings.
            currentRoundCount = "";
            if (titleDefault != 0) {
                currentTitle = "";
            } else {
                currentTitle = title;
            }
            if (titleErrorDefault != 0) {
                titleError = false;
            }
            if (maxScoreDefault != 0) {
                currentMaxScore = "";
            } else {
                currentMaxScore = maxScore;
            }
            if (maxScoreErrorDefault != 0) {
                maxScoreError = false;
            }
            if (roundCountDefault == 0) {
                currentRoundCount = roundCount;
            }
            if (roundCountErrorDefault != 0) {
                roundCountError = false;
            }
            if (reversedDefault != 0) {
                reversedScoring = false;
            }
            if (interimDefault != 0) {
                showInterimResults = false;
            }
            // showRoundNumbers defaults to false, like the other two switches.
            showRoundNumbers = roundNumbersDefault != 0 ? false : showRoundNumbers;
            if (suggestionsDefault != 0) {
                suggestionsEnabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(265337631, dirty, stableDirtyExtra,
                        "cz.dorlevik.scorecounter.ui.creategame.GameForm (GameForm.kt:44)");
            }
            // The three FocusRequesters are remembered with no key. Each is created on first
            // composition, and the same object is reused on every later run. The Next handlers
            // keyed on maxScoreFocus and roundCountFocus are therefore built once, not on each
            // recomposition.
            group.startReplaceableGroup(-492369756);
            Object formFocusValue = group.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (formFocusValue == composerCompanion.getEmpty()) {
                formFocusValue = new FocusRequester();
                group.updateRememberedValue(formFocusValue);
            }
            group.endReplaceableGroup();
            FocusRequester formFocus = (FocusRequester) formFocusValue;
            group.startReplaceableGroup(-492369756);
            Object maxScoreFocusValue = group.rememberedValue();
            if (maxScoreFocusValue == composerCompanion.getEmpty()) {
                maxScoreFocusValue = new FocusRequester();
                group.updateRememberedValue(maxScoreFocusValue);
            }
            group.endReplaceableGroup();
            FocusRequester maxScoreFocus = (FocusRequester) maxScoreFocusValue;
            group.startReplaceableGroup(-492369756);
            Object roundCountFocusValue = group.rememberedValue();
            if (roundCountFocusValue == composerCompanion.getEmpty()) {
                roundCountFocusValue = new FocusRequester();
                group.updateRememberedValue(roundCountFocusValue);
            }
            group.endReplaceableGroup();
            FocusRequester roundCountFocus = (FocusRequester) roundCountFocusValue;
            // rememberScrollState keeps the scroll offset across recompositions. Mask 1 defaults
            // its first argument, so the 0 passed is a placeholder.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, group, 0, 1);
            // The Surface fills the whole available size.
            Modifier surfaceModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Effectively final copies for GameFormContent, which reads them each time the surface
            // content runs.
            Function1 formOnEvent = currentOnEvent;
            String formTitle = currentTitle;
            boolean formTitleError = titleError;
            List formTemplates = currentTemplates;
            boolean formSuggestionsEnabled = suggestionsEnabled;
            int formDirty = dirty;
            String formMaxScore = currentMaxScore;
            boolean formMaxScoreError = maxScoreError;
            String formRoundCount = currentRoundCount;
            boolean formRoundCountError = roundCountError;
            boolean formReversedScoring = reversedScoring;
            boolean formShowInterimResults = showInterimResults;
            boolean formShowRoundNumbers = showRoundNumbers;
            // Surface content: a vertically scrolling, padded Column centred both ways. In order,
            // it holds the title autocomplete, the max score and round count fields, a Spacer, and
            // the reversed-scoring, interim-results and round-number switches. Each field or
            // switch gets a handler remembered against onEvent or a FocusRequester, and a flag
            // word built by moving GameForm's slots to the child's argument positions.
            final class GameFormContent extends Lambda implements Function2 {
                GameFormContent() {
                    super(2);
                }

                public final void invoke(Composer surface, int surfaceChanged) {
                    // Mask 0xb keeps bit 0 and the low and high bits of the lambda's single slot.
                    // 2 means unchanged and not forced, so the column is skipped when the composer
                    // allows it.
                    if ((surfaceChanged & 0xb) == 2 && surface.getSkipping()) {
                        surface.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-506850725, surfaceChanged, -1,
                                    "cz.dorlevik.scorecounter.ui.creategame.GameForm.<anonymous> (GameForm.kt:63)");
                        }
                        Modifier.Companion companion = Modifier.Companion;
                        // The chain runs verticalScroll, fillMaxSize, content_padding,
                        // focusTarget, then focusRequester(formFocus). The padding therefore lies
                        // inside the scrolling area, and formFocus is attached to the column's own
                        // focus target.
                        Modifier columnModifier = FocusRequesterModifierKt.focusRequester(FocusModifierKt.focusTarget(ComposeCalls.padding(SizeKt.fillMaxSize(ScrollKt.verticalScroll(companion,
                                scrollState, true, null, false), 1.0F),
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.content_padding, surface, 0))), formFocus);
                        Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.INSTANCE.getCenter();
                        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                        Function1 eventHandler = formOnEvent;
                        FocusRequester maxScoreRequester = maxScoreFocus;
                        String titleValue = formTitle;
                        boolean titleInvalid = formTitleError;
                        List templateList = formTemplates;
                        boolean suggestions = formSuggestionsEnabled;
                        int dirtyFlags = formDirty;
                        int dirtyExtraFlags = stableDirtyExtra;
                        String maxScoreValue = formMaxScore;
                        boolean maxScoreInvalid = formMaxScoreError;
                        FocusRequester roundCountRequester = roundCountFocus;
                        String roundCountValue = formRoundCount;
                        boolean roundCountInvalid = formRoundCountError;
                        boolean reversed = formReversedScoring;
                        boolean interim = formShowInterimResults;
                        boolean roundNumbers = formShowRoundNumbers;
                        // Opens a Column by hand. The measure policy comes from the centred
                        // arrangement and alignment (54 marks both arguments 6). A layout node is
                        // created on first insertion and reused afterwards. It is given the
                        // policy, density, layout direction and view configuration read from the
                        // composition locals, and the modifier is materialized before the children
                        // are composed.
                        surface.startReplaceableGroup(-483455358);
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, surface, 54);
                        surface.startReplaceableGroup(-1323940314);
                        Density density = surface.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = surface.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = surface.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                        Function0 factory = nodeCompanion.getConstructor();
                        Function3 materialized = LayoutKt.materializerOf(columnModifier);
                        if (!(surface.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        surface.startReusableNode();
                        if (surface.getInserting()) {
                            surface.createNode(factory);
                        } else {
                            surface.useNode();
                        }
                        surface.disableReusing();
                        Composer updater = surface;
                        ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                        ComposeCalls.set(updater, density, nodeCompanion.getSetDensity());
                        ComposeCalls.set(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
                        ComposeCalls.set(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
                        surface.enableReusing();
                        materialized.invoke(ComposeCalls.skippableUpdater(surface), surface, 0);
                        surface.startReplaceableGroup(2058660585);
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        // Full width, with element_padding above and no focus requester of its
                        // own.
                        Modifier titleModifier = SizeKt.fillMaxWidth(ComposeCalls.padding(companion, 0.0F,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, surface, 0), 0.0F, 0.0F), 1.0F);
                        // Next on the title calls requestFocus() on maxScoreFocus, the object attached to the
                        // max score field below; the handler is rebuilt only if that object
                        // changes.
                        surface.startReplaceableGroup(1157296644);
                        boolean titleNextChanged = surface.changed(maxScoreRequester);
                        Object titleNextValue = surface.rememberedValue();
                        if (titleNextChanged || titleNextValue == Composer.Companion.getEmpty()) {
                            titleNextValue = new ClearFocusOnClickHandler(maxScoreRequester);
                            surface.updateRememberedValue(titleNextValue);
                        }
                        surface.endReplaceableGroup();
                        Function1 titleOnNext = (Function1) titleNextValue;
                        int shiftedDirty = dirtyFlags << 3;
                        // Maps GameForm's slots into AutoCompleteGameTemplate's. shiftedDirty
                        // moves every slot up by one: onEvent lands in bits 4-6, title in 10-12
                        // and titleError in 13-15, matching onEvent, title and isError there.
                        // suggestionsEnabled moves from changedExtra bits 4-6 up 15 to bits 19-21,
                        // and 0x40000 sets the top bit of the templates slot. E.g. an unchanged
                        // title is 2 << 6 = 0x80, and 0x80 << 3 = 0x400 is 2 in the title slot.
                        // The modifier and onNext slots stay 0, so the child compares them itself.
                        GameFormKt.AutoCompleteGameTemplate(titleModifier, eventHandler, titleOnNext, titleValue,
                                titleInvalid, templateList, suggestions, surface,
                                dirtyExtraFlags << 15 & 0x380000 | (shiftedDirty & 0xe000
                                        | (shiftedDirty & 0x70 | 0x40000 | shiftedDirty & 0x1c00)),
                                0);
                        // Same width and top padding as the title, plus a focus target and
                        // maxScoreRequester.
                        Modifier maxScoreModifier = FocusRequesterModifierKt.focusRequester(FocusModifierKt.focusTarget(ComposeCalls.padding(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, surface, 0), 0.0F, 0.0F)),
                                maxScoreRequester);
                        String maxScoreLabel = StringResources_androidKt.stringResource(R.string.max_score, surface, 0);
                        // Rebuilt only when onEvent changes, so typing does not replace the
                        // callback that SingleLineTextField compares by identity.
                        surface.startReplaceableGroup(1157296644);
                        boolean maxScoreEventChanged = surface.changed(eventHandler);
                        Object maxScoreChangeValue = surface.rememberedValue();
                        if (maxScoreEventChanged || maxScoreChangeValue == Composer.Companion.getEmpty()) {
                            maxScoreChangeValue = new MaxScoreChangedHandler(eventHandler);
                            surface.updateRememberedValue(maxScoreChangeValue);
                        }
                        surface.endReplaceableGroup();
                        Function1 onMaxScoreChanged = (Function1) maxScoreChangeValue;
                        String maxScoreErrorMessage = StringResources_androidKt.stringResource(R.string.invalid_winning_score, surface, 0);
                        KeyboardOptions maxScoreOptions = ComposeCalls.keyboardOptions(false, true, true, false);
                        // Next on max score calls requestFocus() on roundCountFocus through
                        // ClearFocusOnDoneHandler.
                        surface.startReplaceableGroup(1157296644);
                        boolean maxScoreNextChanged = surface.changed(roundCountRequester);
                        Object maxScoreNextValue = surface.rememberedValue();
                        if (maxScoreNextChanged || maxScoreNextValue == Composer.Companion.getEmpty()) {
                            maxScoreNextValue = new ClearFocusOnDoneHandler(roundCountRequester);
                            surface.updateRememberedValue(maxScoreNextValue);
                        }
                        surface.endReplaceableGroup();
                        Function1 maxScoreOnNext = (Function1) maxScoreNextValue;
                        // Maps into SingleLineTextField. maxScore's bits 13-15 move down 9 to
                        // value's bits 4-6, and maxScoreError stays in bits 16-18, which is
                        // isError there too; the other slots stay 0 for the child to compare.
                        // Defaults 1168 (0x490, bits 4, 7 and 10) default onFocusChanged, the
                        // placeholder and the trailing icon, so those three nulls are
                        // placeholders.
                        GameFormKt.SingleLineTextField(maxScoreModifier, maxScoreValue, maxScoreLabel,
                                onMaxScoreChanged, null, maxScoreInvalid, maxScoreErrorMessage, null, maxScoreOptions,
                                new KeyboardActions(null, null, maxScoreOnNext, null, null, null), null, surface,
                                dirtyFlags >> 9 & 0x70 | dirtyFlags & 0x70000, 0, 1168);
                        // The requester is applied directly to the padded, full-width modifier,
                        // with no focusTarget in this chain.
                        Modifier roundCountModifier = FocusRequesterModifierKt.focusRequester(ComposeCalls.padding(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, surface, 0), 0.0F, 0.0F),
                                roundCountRequester);
                        String roundCountLabel = StringResources_androidKt.stringResource(R.string.round_count, surface, 0);
                        surface.startReplaceableGroup(1157296644);
                        boolean roundCountEventChanged = surface.changed(eventHandler);
                        Object roundCountChangeValue = surface.rememberedValue();
                        if (roundCountEventChanged || roundCountChangeValue == Composer.Companion.getEmpty()) {
                            roundCountChangeValue = new RoundCountChangedHandler(eventHandler);
                            surface.updateRememberedValue(roundCountChangeValue);
                        }
                        surface.endReplaceableGroup();
                        Function1 onRoundCountChanged = (Function1) roundCountChangeValue;
                        String roundCountErrorMessage = StringResources_androidKt.stringResource(R.string.invalid_round_count, surface, 0);
                        // As the last field, round count takes ImeAction.Done instead of Next; mask
                        // 3 defaults the first two arguments.
                        KeyboardOptions roundCountOptions = ComposeCalls.keyboardOptions(false, true, true, true);
                        // The Done action sends CreateGameEvent.Empty through
                        // RoundCountResetHandler, remembered against onEvent like the change
                        // handlers.
                        surface.startReplaceableGroup(1157296644);
                        boolean roundCountDoneChanged = surface.changed(eventHandler);
                        Object roundCountDoneValue = surface.rememberedValue();
                        if (roundCountDoneChanged || roundCountDoneValue == Composer.Companion.getEmpty()) {
                            roundCountDoneValue = new RoundCountResetHandler(eventHandler);
                            surface.updateRememberedValue(roundCountDoneValue);
                        }
                        surface.endReplaceableGroup();
                        Function1 roundCountOnDone = (Function1) roundCountDoneValue;
                        // Worked: roundCount 0x380000 >> 15 becomes 0x70 and roundCountError
                        // 0x1c00000 >> 6 becomes 0x70000; keyboardOptions is set to 6 and left
                        // unchecked. Mask 62 on KeyboardActions leaves only bit 0 clear, so the reset handler
                        // fills the first action.
                        GameFormKt.SingleLineTextField(roundCountModifier, roundCountValue, roundCountLabel,
                                onRoundCountChanged, null, roundCountInvalid, roundCountErrorMessage, null,
                                roundCountOptions, new KeyboardActions(roundCountOnDone, null, null, null, null, null),
                                null, surface, dirtyFlags >> 15 & 0x70 | 0x6000000 | dirtyFlags >> 6 & 0x70000, 0,
                                1168);
                        // A Spacer with element_padding on every side separates the text fields
                        // from the switches.
                        SpacerKt.Spacer(ComposeCalls.padding(companion, PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, surface, 0)), surface, 0);
                        Modifier reversedModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(companion, 1.0F),
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, surface, 0));
                        String reversedLabel = StringResources_androidKt.stringResource(R.string.reversed_scoring, surface, 0);
                        surface.startReplaceableGroup(1157296644);
                        boolean reversedEventChanged = surface.changed(eventHandler);
                        Object reversedValue = surface.rememberedValue();
                        if (reversedEventChanged || reversedValue == Composer.Companion.getEmpty()) {
                            reversedValue = new ReversedScoringChangedHandler(eventHandler);
                            surface.updateRememberedValue(reversedValue);
                        }
                        surface.endReplaceableGroup();
                        // reversedScoring's slot, bits 25-27, shifted right by 18 lands in bits
                        // 7-9, TextSwitch's checked slot. E.g. 2 << 24 becomes 2 << 6 = 0x80. The
                        // modifier and text slots stay 0, so TextSwitch compares them itself.
                        GameFormKt.TextSwitch(reversedModifier, reversedLabel, reversed, (Function1) reversedValue, surface,
                                dirtyFlags >> 18 & 0x380, 0);
                        Modifier interimModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(companion, 1.0F),
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, surface, 0));
                        String interimLabel = StringResources_androidKt.stringResource(R.string.show_interim_results, surface, 0);
                        surface.startReplaceableGroup(1157296644);
                        boolean interimEventChanged = surface.changed(eventHandler);
                        Object interimValue = surface.rememberedValue();
                        if (interimEventChanged || interimValue == Composer.Companion.getEmpty()) {
                            interimValue = new ShowInterimResultsChangedHandler(eventHandler);
                            surface.updateRememberedValue(interimValue);
                        }
                        surface.endReplaceableGroup();
                        // showInterimResults' bits 28-30 shifted right by 21 also land in bits
                        // 7-9.
                        GameFormKt.TextSwitch(interimModifier, interimLabel, interim, (Function1) interimValue, surface,
                                dirtyFlags >> 21 & 0x380, 0);
                        Modifier roundNumbersModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(companion, 1.0F),
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, surface, 0));
                        String roundNumbersLabel = StringResources_androidKt.stringResource(R.string.show_round_numbers, surface, 0);
                        surface.startReplaceableGroup(1157296644);
                        boolean roundNumbersEventChanged = surface.changed(eventHandler);
                        Object roundNumbersValue = surface.rememberedValue();
                        if (roundNumbersEventChanged || roundNumbersValue == Composer.Companion.getEmpty()) {
                            roundNumbersValue = new ShowRoundNumbersChangedHandler(eventHandler);
                            surface.updateRememberedValue(roundNumbersValue);
                        }
                        surface.endReplaceableGroup();
                        // showRoundNumbers sits in changedExtra bits 1-3, so it moves up by 6 into
                        // the same checked slot.
                        GameFormKt.TextSwitch(roundNumbersModifier, roundNumbersLabel, roundNumbers,
                                (Function1) roundNumbersValue, surface, dirtyExtraFlags << 6 & 0x380, 0);
                        // Closings in reverse order of the openings above: startReplaceableGroup(2058660585), then
                        // startReusableNode(), then startReplaceableGroup(-1323940314) and (-483455358). Adding or dropping one on
                        // either side breaks the pairing.
                        surface.endReplaceableGroup();
                        surface.endNode();
                        surface.endReplaceableGroup();
                        surface.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Runs GameFormContent inside the full-size Surface through the ComposeCalls helper,
            // wrapped with composableLambda under key -506850725.
            ComposeCalls.Surface(surfaceModifier, (Function2) ComposableLambdaKt.composableLambda(group, -506850725, true, new GameFormContent()),
                    group, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a rerun that replays GameForm with the resolved values. Both flag words pass
        // through updateChangedFlags, and only changed gets bit 0.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Function1 restartOnEvent = currentOnEvent;
            List restartTemplates = currentTemplates;
            String restartTitle = currentTitle;
            boolean restartTitleError = titleError;
            String restartMaxScore = currentMaxScore;
            boolean restartMaxScoreError = maxScoreError;
            String restartRoundCount = currentRoundCount;
            boolean restartRoundCountError = roundCountError;
            boolean restartReversedScoring = reversedScoring;
            boolean restartShowInterimResults = showInterimResults;
            boolean restartShowRoundNumbers = showRoundNumbers;
            boolean restartSuggestionsEnabled = suggestionsEnabled;
            final class GameFormRestart extends Lambda implements Function2 {
                GameFormRestart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int nextChanged) {
                    // The defaults mask is passed on unchanged, so defaulted arguments are marked
                    // 6 again on the rerun.
                    GameFormKt.GameForm(restartOnEvent, restartTemplates, restartTitle, restartTitleError,
                            restartMaxScore, restartMaxScoreError, restartRoundCount, restartRoundCountError,
                            restartReversedScoring, restartShowInterimResults, restartShowRoundNumbers,
                            restartSuggestionsEnabled, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changedExtra),
                            defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new GameFormRestart());
        }
    }

    /**
     * Single-line outlined text field with an optional placeholder, a trailing icon and an error
     * line below it. changed holds ten slots in bits 1-30: modifier, value, label, onValueChange,
     * onFocusChanged, isError, errorMessage, placeholder, keyboardOptions and keyboardActions.
     * changedExtra holds the trailing icon in bits 1-3. The focus and value callbacks are wrapped
     * in remembered forwarders, and the label and placeholder in composable lambdas. The error
     * text is drawn only while isError is true.
     */
    public static final void SingleLineTextField(Modifier modifier, String value, String label, Function1 onValueChange,
            Function1 onFocusChanged, boolean isError, String errorMessage, String placeholder, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, Function2 trailingIcon, Composer composer, int changed, int changedExtra, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(14240672);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        }
        int valueDefault = defaults & 2;
        if (valueDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= group.changed(value) ? 32 : 16;
        }
        int labelDefault = defaults & 4;
        if (labelDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= group.changed(label) ? 256 : 128;
        }
        int onValueChangeDefault = defaults & 8;
        Function1 currentOnValueChange;
        if (onValueChangeDefault != 0) {
            dirty |= 0xc00;
            currentOnValueChange = onValueChange;
        } else if ((changed & 0x1c00) == 0) {
            currentOnValueChange = onValueChange;
            dirty |= group.changedInstance(onValueChange) ? 2048 : 1024;
        } else {
            currentOnValueChange = onValueChange;
        }
        int onFocusChangedDefault = defaults & 0x10;
        if (onFocusChangedDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= group.changedInstance(onFocusChanged) ? 16384 : 8192;
        }
        int isErrorDefault = defaults & 0x20;
        if (isErrorDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= group.changed(isError) ? 131072 : 65536;
        }
        int errorMessageDefault = defaults & 0x40;
        if (errorMessageDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= group.changed(errorMessage) ? 1048576 : 524288;
        }
        int placeholderDefault = defaults & 0x80;
        if (placeholderDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= group.changed(placeholder) ? 8388608 : 4194304;
        }
        int keyboardOptionsDefault = defaults & 0x100;
        if (keyboardOptionsDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= group.changed(keyboardOptions) ? 67108864 : 33554432;
        }
        int keyboardActionsDefault = defaults & 0x200;
        if (keyboardActionsDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= group.changed(keyboardActions) ? 536870912 : 268435456;
        }
        int trailingIconDefault = defaults & 0x400;
        int dirtyExtra;
        if (trailingIconDefault != 0) {
            dirtyExtra = changedExtra | 6;
        } else if ((changedExtra & 0xe) == 0) {
            dirtyExtra = changedExtra | (group.changedInstance(trailingIcon) ? 4 : 2);
        } else {
            dirtyExtra = changedExtra;
        }
        Modifier currentModifier;
        String currentValue;
        String currentLabel;
        Function1 currentOnFocusChanged;
        String currentErrorMessage;
        String currentPlaceholder;
        KeyboardOptions currentKeyboardOptions;
        KeyboardActions currentKeyboardActions;
        Function2 currentTrailingIcon;
        // Every argument here reaches changed() or changedInstance(), or is marked 6 when
        // defaulted, so skipping needs no default test. All ten slots must read 2 or 6, and the
        // trailing icon slot must pass 0xb against 2.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirtyExtra & 0xb) == 2 && group.getSkipping()) {
            group.skipToGroupEnd();
            currentModifier = modifier;
            currentValue = value;
            currentLabel = label;
            currentOnFocusChanged = onFocusChanged;
            currentErrorMessage = errorMessage;
            currentPlaceholder = placeholder;
            currentKeyboardOptions = keyboardOptions;
            currentKeyboardActions = keyboardActions;
            currentTrailingIcon = trailingIcon;
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            } else {
                currentModifier = modifier;
            }
            // The placeholder starts as "", so a defaulted placeholder ends up empty and takes the
            // empty branch of the length test below.
            currentPlaceholder = "";
            if (valueDefault != 0) {
                currentValue = "";
            } else {
                currentValue = value;
            }
            if (labelDefault != 0) {
                currentLabel = "";
            } else {
                currentLabel = label;
            }
            if (onValueChangeDefault != 0) {
                currentOnValueChange = IgnoreStringHandler.INSTANCE;
            }
            if (onFocusChangedDefault != 0) {
                currentOnFocusChanged = IgnoreFocusStateHandler.INSTANCE;
            } else {
                currentOnFocusChanged = onFocusChanged;
            }
            if (isErrorDefault != 0) {
                isError = false;
            }
            if (errorMessageDefault != 0) {
                currentErrorMessage = "";
            } else {
                currentErrorMessage = errorMessage;
            }
            if (placeholderDefault == 0) {
                currentPlaceholder = placeholder;
            }
            if (keyboardOptionsDefault != 0) {
                currentKeyboardOptions = KeyboardOptions.Companion.getDefault();
            } else {
                currentKeyboardOptions = keyboardOptions;
            }
            if (keyboardActionsDefault != 0) {
                currentKeyboardActions = KeyboardActions.Companion.getDefault();
            } else {
                currentKeyboardActions = keyboardActions;
            }
            if (trailingIconDefault != 0) {
                currentTrailingIcon = null;
            } else {
                currentTrailingIcon = trailingIcon;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(14240672, dirty, dirtyExtra,
                        "cz.dorlevik.scorecounter.ui.creategame.SingleLineTextField (GameForm.kt:180)");
            }
            // The forwarder is remembered against the resolved onFocusChanged and rebuilt only
            // when changed() reports a new handler. onFocusChanged() therefore gets the same
            // callback object across runs.
            group.startReplaceableGroup(1157296644);
            boolean focusHandlerChanged = group.changed(currentOnFocusChanged);
            Object focusForwarder = group.rememberedValue();
            if (focusHandlerChanged || focusForwarder == Composer.Companion.getEmpty()) {
                Function1 focusHandler = currentOnFocusChanged;
                // Passes each FocusState to the handler unchanged; checkNotNullParameter throws on
                // a null state.
                final class FocusChangedForwarder extends Lambda implements Function1 {
                    FocusChangedForwarder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke((FocusState) o1);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(FocusState it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        focusHandler.invoke(it);
                    }
                }
                focusForwarder = new FocusChangedForwarder();
                group.updateRememberedValue(focusForwarder);
            }
            group.endReplaceableGroup();
            // The focus callback is appended to the caller's modifier, and the result becomes
            // OutlinedTextField's modifier.
            Modifier fieldModifier = FocusChangedModifierKt.onFocusChanged(currentModifier, (Function1) focusForwarder);
            Function2 placeholderContent;
            // A non-empty placeholder gets its own Text lambda under key -1347343731; an empty one
            // uses GameFormComposables.emptyPlaceholder(). All three fields GameForm builds
            // default the placeholder, so they resolve to "" and take the second branch.
            if (currentPlaceholder.length() > 0) {
                String placeholderText = currentPlaceholder;
                int placeholderDirty = dirty;
                final class PlaceholderContent extends Lambda implements Function2 {
                    public final void invoke(Composer content, int contentChanged) {
                        if ((contentChanged & 0xb) == 2 && content.getSkipping()) {
                            content.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1347343731, contentChanged, -1,
                                        "cz.dorlevik.scorecounter.ui.creategame.SingleLineTextField.<anonymous> (GameForm.kt:201)");
                            }
                            // The placeholder's slot, bits 22-24, shifted right by 21 becomes
                            // Text's first slot, bits 1-3.
                            ComposeCalls.Text(placeholderText, 0L, false, null, content, placeholderDirty >> 21 & 0xe);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o1, Object o2) {
                        invoke((Composer) o1, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }

                    PlaceholderContent() {
                        super(2);
                    }
                }
                placeholderContent = (Function2) ComposableLambdaKt.composableLambda(group, -1347343731, true, new PlaceholderContent());
            } else {
                placeholderContent = GameFormComposables.INSTANCE.emptyPlaceholder();
            }
            // Same remembered forwarder pattern for onValueChange, so OutlinedTextField sees one
            // callback object until the handler itself changes.
            group.startReplaceableGroup(1157296644);
            boolean valueHandlerChanged = group.changed(currentOnValueChange);
            Object valueForwarder = group.rememberedValue();
            if (valueHandlerChanged || valueForwarder == Composer.Companion.getEmpty()) {
                Function1 valueHandler = currentOnValueChange;
                final class ValueChangedForwarder extends Lambda implements Function1 {
                    ValueChangedForwarder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke((String) o1);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        valueHandler.invoke(it);
                    }
                }
                valueForwarder = new ValueChangedForwarder();
                group.updateRememberedValue(valueForwarder);
            }
            group.endReplaceableGroup();
            Function1 onValueChanged = (Function1) valueForwarder;
            String labelText = currentLabel;
            int labelDirty = dirty;
            final class LabelContent extends Lambda implements Function2 {
                public final void invoke(Composer content, int contentChanged) {
                    if ((contentChanged & 0xb) == 2 && content.getSkipping()) {
                        content.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1525017670, contentChanged, -1,
                                    "cz.dorlevik.scorecounter.ui.creategame.SingleLineTextField.<anonymous> (GameForm.kt:196)");
                        }
                        // The label's slot, bits 7-9, moves down by 6 to Text's first slot.
                        ComposeCalls.Text(labelText, 0L, false, null, content, labelDirty >> 6 & 0xe);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }

                LabelContent() {
                    super(2);
                }
            }
            Function2 labelContent = (Function2) ComposableLambdaKt.composableLambda(group, -1525017670, true, new LabelContent());
            // dirty >> 18 brings errorMessage from bits 19-21 to bits 1-3, and keyboardOptions and
            // keyboardActions from bits 25-30 to bits 7-12; all three are reused below.
            int shiftedDirty = dirty >> 18;
            // First flag word: value moves from bits 4-6 to bits 1-3, 0x180000 marks the label
            // lambda 6, and the trailing icon moves from changedExtra bits 1-3 up 27 to bits
            // 28-30. Second word: isError moves from bits 16-18 to bits 1-3, keyboardOptions and
            // keyboardActions take bits 7-12 from shiftedDirty, and 0x6000 marks the singleLine
            // true as 6. The last word is OutlinedTextField's defaults mask.
            OutlinedTextFieldKt.OutlinedTextField(currentValue, onValueChanged, fieldModifier, false, false, null, labelContent, placeholderContent,
                    null, currentTrailingIcon, isError, null, currentKeyboardOptions, currentKeyboardActions, true, 0,
                    0, null, null, null, group, dirty >> 3 & 0xe | 0x180000 | dirtyExtra << 27 & 0x70000000,
                    dirty >> 15 & 0xe | 0x6000 | shiftedDirty & 0x380 | shiftedDirty & 0x1c00, 1018168);
            // The error line sits below the field in the theme's error colour and is shown only
            // while isError is true. errorMessage's slot is shiftedDirty's bits 1-3.
            if (isError) {
                ComposeCalls.Text(currentErrorMessage, ComposeCalls.error(MaterialTheme.INSTANCE.getColors(group, MaterialTheme.$stable)), false, null, group, shiftedDirty & 0xe);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A defaulted placeholder is replayed as "", which stays empty and takes the same branch
        // on the rerun.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier restartModifier = currentModifier;
            String restartValue = currentValue;
            String restartLabel = currentLabel;
            Function1 restartOnValueChange = currentOnValueChange;
            Function1 restartOnFocusChanged = currentOnFocusChanged;
            boolean restartIsError = isError;
            String restartErrorMessage = currentErrorMessage;
            String restartPlaceholder = currentPlaceholder;
            KeyboardOptions restartKeyboardOptions = currentKeyboardOptions;
            KeyboardActions restartKeyboardActions = currentKeyboardActions;
            Function2 restartTrailingIcon = currentTrailingIcon;
            final class SingleLineTextFieldRestart extends Lambda implements Function2 {
                SingleLineTextFieldRestart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int nextChanged) {
                    GameFormKt.SingleLineTextField(restartModifier, restartValue, restartLabel, restartOnValueChange,
                            restartOnFocusChanged, restartIsError, restartErrorMessage, restartPlaceholder,
                            restartKeyboardOptions, restartKeyboardActions, restartTrailingIcon, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changedExtra), defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new SingleLineTextFieldRestart());
        }
    }

    /**
     * One suggestion row: a full-width Column with padding 16 and spacing 8, showing the
     * template's title in the theme's subtitle2 style. It has no skip test, so it emits its
     * content on every run. checkNotNullParameter throws on a null template before any group
     * opens.
     */
    public static final void TemplateAutoCompleteItem(GameTemplate template, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(template, "template");
        Composer group = composer.startRestartGroup(869255490);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(869255490, changed, -1,
                    "cz.dorlevik.scorecounter.ui.creategame.TemplateAutoCompleteItem (GameForm.kt:268)");
        }
        Modifier itemModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16);
        Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(8);
        // Column by hand, as in GameForm. The measure policy comes from spacedBy(8) and start
        // alignment (6 marks the arrangement 6). A node is created on insertion and reused later,
        // then given the locals and the materialized modifier.
        group.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), group, 6);
        group.startReplaceableGroup(-1323940314);
        Density density = group.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = group.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = group.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 factory = nodeCompanion.getConstructor();
        Function3 materialized = LayoutKt.materializerOf(itemModifier);
        if (!(group.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(factory);
        } else {
            group.useNode();
        }
        group.disableReusing();
        Composer updater = group;
        ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeCalls.set(updater, density, nodeCompanion.getSetDensity());
        ComposeCalls.set(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        ComposeCalls.set(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        group.enableReusing();
        // The materializer applies the modifier to the node through the skippable updater before
        // the children are composed.
        materialized.invoke(ComposeCalls.skippableUpdater(group), group, 0);
        group.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        String title = template.getTitle();
        TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(group, MaterialTheme.$stable).getSubtitle2();
        // Text receives the template title and the subtitle2 style; flags 0 leave all comparisons
        // to Text.
        ComposeCalls.Text(title, 0L, true, textStyle, group, 0);
        // Closes the content group, the node and the two replaceable groups in reverse order of
        // opening.
        group.endReplaceableGroup();
        group.endNode();
        group.endReplaceableGroup();
        group.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The rerun replays the row with the same template.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            final class TemplateItemRestart extends Lambda implements Function2 {
                public final void invoke(Composer nextComposer, int nextChanged) {
                    GameFormKt.TemplateAutoCompleteItem(template, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }

                TemplateItemRestart() {
                    super(2);
                }
            }
            restartScope.updateScope(new TemplateItemRestart());
        }
    }

    /**
     * A Row with a label Text on the left and a Column filling the rest, in which a Switch is
     * aligned to the end with element_padding on its start. The changed slots are modifier bits
     * 1-3, text 4-6, checked 7-9 and onCheckedChange 10-12. The defaults are Modifier.Companion,
     * "", false and IgnoreBooleanHandler.
     */
    public static final void TextSwitch(Modifier modifier, String text, boolean checked, Function1 onCheckedChange,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(-1300406307);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int textDefault = defaults & 2;
        String currentText;
        if (textDefault != 0) {
            dirty |= 0x30;
            currentText = text;
        } else if ((changed & 0x70) == 0) {
            currentText = text;
            dirty |= group.changed(text) ? 32 : 16;
        } else {
            currentText = text;
        }
        int checkedDefault = defaults & 4;
        if (checkedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= group.changed(checked) ? 256 : 128;
        }
        int onCheckedChangeDefault = defaults & 8;
        Function1 currentOnCheckedChange;
        if (onCheckedChangeDefault != 0) {
            dirty |= 0xc00;
            currentOnCheckedChange = onCheckedChange;
        } else if ((changed & 0x1c00) == 0) {
            currentOnCheckedChange = onCheckedChange;
            dirty |= group.changedInstance(onCheckedChange) ? 2048 : 1024;
        } else {
            currentOnCheckedChange = onCheckedChange;
        }
        // Mask 0x16db covers bit 0 and four slots, and 1170 is 2 in each (2+16+128+1024). A
        // checked value that changed gets 4 << 6 = 256, so the switch recomposes.
        if ((dirty & 0x16db) == 1170 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (textDefault != 0) {
                currentText = "";
            }
            if (checkedDefault != 0) {
                checked = false;
            }
            // handler is the resolved callback. It is written back to currentOnCheckedChange after
            // the content, so the rerun captures it.
            Function1 handler = onCheckedChangeDefault != 0 ? IgnoreBooleanHandler.INSTANCE : currentOnCheckedChange;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1300406307, dirty, -1, "cz.dorlevik.scorecounter.ui.creategame.TextSwitch (GameForm.kt:154)");
            }
            int modifierFlags = dirty & 0xe;
            group.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Horizontal horizontalArrangement = arrangement.getStart();
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getTop();
            // modifierFlags is at most 0xe, so rowFlags is 0 or 1, and the masks 0x70 and 0xe
            // reduce it to 0 for the Row policy.
            int rowFlags = modifierFlags >> 3;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, group, rowFlags & 0x70 | rowFlags & 0xe);
            group.startReplaceableGroup(-1323940314);
            Density density = group.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = group.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = group.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            Function3 materialized = LayoutKt.materializerOf(currentModifier);
            // For any modifier slot, (x << 3 & 0x70) << 9 lands in bits 13-15, outside 0x1c00.
            // rowContentFlags is therefore 6, and the materializer below receives 6 >> 3 & 0x70 =
            // 0.
            int rowContentFlags = (modifierFlags << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!(group.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            group.disableReusing();
            Composer rowUpdater = group;
            ComposeCalls.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(rowUpdater, density, nodeCompanion.getSetDensity());
            ComposeCalls.set(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            ComposeCalls.set(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            group.enableReusing();
            materialized.invoke(ComposeCalls.skippableUpdater(group), group, rowContentFlags >> 3 & 0x70);
            group.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // text's slot, bits 4-6, moves down to Text's first slot.
            ComposeCalls.Text(currentText, 0L, false, null, group, dirty >> 3 & 0xe);
            Modifier.Companion companion = Modifier.Companion;
            // Within the Row the Column is measured after the Text and takes the remaining width,
            // so end alignment puts the Switch at the row's end.
            Modifier columnModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            group.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
            group.startReplaceableGroup(-1323940314);
            Density columnDensity = group.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection columnLayoutDirection = group.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = group.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 columnFactory = nodeCompanion.getConstructor();
            Function3 columnMaterialized = LayoutKt.materializerOf(columnModifier);
            if (!(group.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(columnFactory);
            } else {
                group.useNode();
            }
            group.disableReusing();
            Composer columnUpdater = group;
            ComposeCalls.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, columnDensity, nodeCompanion.getSetDensity());
            ComposeCalls.set(columnUpdater, columnLayoutDirection, nodeCompanion.getSetLayoutDirection());
            ComposeCalls.set(columnUpdater, columnViewConfiguration, nodeCompanion.getSetViewConfiguration());
            group.enableReusing();
            columnMaterialized.invoke(ComposeCalls.skippableUpdater(group), group, 0);
            group.startReplaceableGroup(2058660585);
            // element_padding on the start side only, aligned to the Column's end.
            Modifier switchModifier = ColumnScopeInstance.INSTANCE.align(ComposeCalls.padding(companion, PrimitiveResources_androidKt.dimensionResource(R.dimen.element_padding, group, 0), 0.0F, 0.0F,
                    0.0F), alignment.getEnd());
            // The forwarder is remembered against the resolved handler and rebuilt only when
            // changed() reports a different handler. Its invoke passes the boolean straight to
            // checkedHandler.
            group.startReplaceableGroup(1157296644);
            Function1 checkedHandler = handler;
            boolean handlerChanged = group.changed(checkedHandler);
            Object checkedForwarder = group.rememberedValue();
            if (handlerChanged || checkedForwarder == Composer.Companion.getEmpty()) {
                final class CheckedChangeForwarder extends Lambda implements Function1 {
                    CheckedChangeForwarder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke(((Boolean) o1).booleanValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean isChecked) {
                        checkedHandler.invoke(isChecked);
                    }
                }
                checkedForwarder = new CheckedChangeForwarder();
                group.updateRememberedValue(checkedForwarder);
            }
            group.endReplaceableGroup();
            // checked moves from bits 7-9 down 6 to Switch's first slot. Mask 56 (binary 111000)
            // defaults Switch's fourth to sixth arguments, so false and the two nulls are
            // placeholders.
            SwitchKt.Switch(checked, (Function1) checkedForwarder, switchModifier, false, null, null, group, dirty >> 6 & 0xe, 56);
            // Eight closings for the eight openings since startReplaceableGroup(693286680), in reverse order:
            // each endNode() answers a startReusableNode() and each endReplaceableGroup() a startReplaceableGroup().
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            currentOnCheckedChange = checkedHandler;
        }
        // The rerun replays TextSwitch with the resolved values and the original defaults mask.
        ScopeUpdateScope restartScope = group.endRestartGroup();
        if (restartScope != null) {
            Modifier restartModifier = currentModifier;
            String restartText = currentText;
            boolean restartChecked = checked;
            Function1 restartOnCheckedChange = currentOnCheckedChange;
            final class TextSwitchRestart extends Lambda implements Function2 {
                TextSwitchRestart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int nextChanged) {
                    GameFormKt.TextSwitch(restartModifier, restartText, restartChecked, restartOnCheckedChange,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new TextSwitchRestart());
        }
    }
}
