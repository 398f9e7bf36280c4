package cz.dorlevik.scorecounter.ui.creategame;

import android.view.View;

import androidx.compose.ui.focus.e_2;
import androidx.compose.ui.focus.k_2;
import androidx.compose.ui.platform.a4_2;
import androidx.compose.ui.platform.j0_2;
import androidx.compose.ui.platform.z0_2;

import autocomplete.AutoCompleteBoxKt;
import autocomplete.AutoCompleteScope;

import b0.v_2;
import b0.w_2;

import composables.GameFormComposables;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.domain.model.GameTemplate;

import d0.a1_2;
import d0.d2_2;
import d0.e1_2;
import d0.m2_2;
import d0.t1_2;

import f2.r_2;

import h0.i_2;
import h0.k1_2;
import h0.n_2;
import h0.o2_2;
import h0.q1_2;
import h0.s1_2;

import java.util.List;

import k1.f0_2;

import ka.x_2;

import la.q_2;

import m1.g_2;

import app.bitmaps.f_2;

import s.q0_2;
import s.r0_2;

import s0.h_2;

import s1.g0_2;

import v.i0_2;
import v.l0_2;
import v.m0_2;
import v.m_2;
import v.p0_2;
import v.z_2;

import wa.l_2;

import xa.o_2;
import xa.p_2;

import y1.y_2;

/**
 * Form pieces for creating a game. All methods share one argument rule: changed holds a 3-bit slot
 * per argument, slot i at bits 3i+1 to 3i+3, and bit i of defaults marks argument i as defaulted.
 */
public abstract class GameFormKt {
    /**
     * Title field with template suggestions. Slots: modifier 0xe, onEvent 0x70, onNext 0x380,
     * title 0x1c00, isError 0xe000, templates 0x70000, suggestionsEnabled 0x380000. Defaults are
     * an empty title, no error, an empty list and suggestions turned on.
     */
    public static final void AutoCompleteGameTemplate(h_2 modifier, l_2 onEvent, l_2 onNext, String title,
            boolean isError, List templates, boolean suggestionsEnabled, h0.l_2 composer, int changed,
            int defaults) {
        int dirty = changed;
        h0.l_2 group = composer.q(63754511);
        int modifierDefault = defaults & 1;
        h_2 currentModifier;
        // A defaulted argument gets slot value 6 at once, without its value being looked at.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (group.O(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int onEventDefault = defaults & 2;
        l_2 currentOnEvent;
        if (onEventDefault != 0) {
            dirty |= 0x30;
            currentOnEvent = onEvent;
        } else if ((changed & 0x70) == 0) {
            currentOnEvent = onEvent;
            dirty |= group.m(onEvent) ? 32 : 16;
        } else {
            currentOnEvent = onEvent;
        }
        int onNextDefault = defaults & 4;
        l_2 currentOnNext;
        if (onNextDefault != 0) {
            dirty |= 0x180;
            currentOnNext = onNext;
        } else if ((changed & 0x380) == 0) {
            currentOnNext = onNext;
            dirty |= group.m(onNext) ? 256 : 128;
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
            dirty |= group.O(title) ? 2048 : 1024;
        } else {
            currentTitle = title;
        }
        int isErrorDefault = defaults & 0x10;
        if (isErrorDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= group.d(isError) ? 16384 : 8192;
        }
        // templates is never checked: its slot gets 0x10000 only when defaulted and otherwise
        // holds whatever the caller put there.
        int templatesDefault = defaults & 0x20;
        if (templatesDefault != 0) {
            dirty |= 0x10000;
        }
        int suggestionsDefault = defaults & 0x40;
        if (suggestionsDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= group.d(suggestionsEnabled) ? 1048576 : 524288;
        }
        List currentTemplates;
        // Worked: mask 0x2db6db keeps bit 0 plus the low and high bit of slots 0 to 6, and 599186
        // is 0x92492, low bit set and high bit clear in each slot. Slot values 2 and 6 pass, 4
        // fails, and a set bit 0 fails. A passed-in list always takes the else branch, since
        // templatesDefault must be 32.
        if (templatesDefault == 32 && (0x2db6db & dirty) == 599186 && group.t()) {
            group.C();
            currentTemplates = templates;
        } else {
            // Defaults are resolved only on this branch; on the C() branch the incoming values go
            // to the rerun as they are.
            if (modifierDefault != 0) {
                currentModifier = h_2.t_3;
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
                currentTemplates = q_2.j();
            } else {
                currentTemplates = templates;
            }
            if (suggestionsDefault != 0) {
                suggestionsEnabled = true;
            }
            if (n_2.M()) {
                n_2.X(63754511, dirty, -1,
                        "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate (GameForm.kt:215)");
            }
            // Final copies for the local class below, which can capture only effectively final
            // locals.
            h_2 fieldModifier = currentModifier;
            String fieldTitle = currentTitle;
            l_2 fieldOnEvent = currentOnEvent;
            int fieldDirty = dirty;
            boolean fieldSuggestionsEnabled = suggestionsEnabled;
            boolean fieldIsError = isError;
            l_2 fieldOnNext = currentOnNext;
            // Content given to AutoCompleteBox: it receives the box scope and wires the title
            // field, selection and focus to it.
            final class AutoCompleteContent extends p_2 implements wa.q_2 {
                AutoCompleteContent() {
                    super(3);
                }

                @Override
                public Object G(Object o1, Object o2, Object o3) {
                    invoke((AutoCompleteScope) o1, (h0.l_2) o2, ((Number) o3).intValue());
                    return x_2.a;
                }

                public final void invoke(AutoCompleteScope scope, h0.l_2 content, int changedFlags) {
                    o_2.k(scope, "$this$AutoCompleteBox");
                    // scope is the only argument checked, in slot 0xe.
                    if ((changedFlags & 0xe) == 0) {
                        changedFlags |= content.O(scope) ? 4 : 2;
                    }
                    // 0x5b keeps bit 0 plus the low and high bit of slots 0 and 1; 18 means value
                    // 2 in both and bit 0 clear.
                    if ((changedFlags & 0x5b) == 18 && content.t()) {
                        content.C();
                    } else {
                        if (n_2.M()) {
                            n_2.X(5665784, changedFlags, -1,
                                    "cz.dorlevik.scorecounter.ui.creategame.AutoCompleteGameTemplate.<anonymous> (GameForm.kt:230)");
                        }
                        // The hosting View is read here so the selection and clear handlers can
                        // move focus on it.
                        View view = (View) content.c(j0_2.j());
                        // A selected template is sent as TemplateSelected before focus is cleared
                        // from this View.
                        scope.onItemSelected(new TemplateSelectedHandler(fieldOnEvent, view));
                        h_2 textFieldModifier = fieldModifier;
                        String value = fieldTitle;
                        String label = p1.h_2.b(R.string.game_title, content, 0);
                        l_2 eventHandler = fieldOnEvent;
                        // TitleChangedHandler is rebuilt only when the check on eventHandler
                        // returns true or nothing is stored yet; otherwise the stored instance is
                        // reused.
                        content.f(1157296644);
                        boolean eventChanged = content.O(eventHandler);
                        Object titleHandler = content.g();
                        if (eventChanged || titleHandler == h0.l_2.a.a()) {
                            titleHandler = new TitleChangedHandler(eventHandler);
                            content.H(titleHandler);
                        }
                        content.L();
                        l_2 onTitleChanged = (l_2) titleHandler;
                        Boolean enabledKey = fieldSuggestionsEnabled;
                        boolean enabled = fieldSuggestionsEnabled;
                        // Keyed on both scope and the enabled flag, so turning suggestions off
                        // rebuilds FocusChangedHandler with enabled false.
                        content.f(511388516);
                        boolean scopeChanged = content.O(scope);
                        boolean keysChanged = content.O(enabledKey) | scopeChanged;
                        Object focusHandler = content.g();
                        if (keysChanged || focusHandler == h0.l_2.a.a()) {
                            focusHandler = new FocusChangedHandler(scope, enabled);
                            content.H(focusHandler);
                        }
                        content.L();
                        l_2 onFocusChanged = (l_2) focusHandler;
                        boolean showError = fieldIsError;
                        String errorMessage = p1.h_2.b(R.string.empty_game_title, content, 0);
                        // Mask 6 marks the second and third arguments as defaulted, so the false
                        // and 0 here are placeholders; only y_2.a.c() and the action y1.o_2.b.d()
                        // are taken.
                        w_2 keyboardOptions = new w_2(y_2.a.c(), false, 0, y1.o_2.b.d(), 6, null);
                        // Mask 59 (0b111011) leaves only bit 2 clear, so fieldOnNext, in third
                        // position, is the one action supplied.
                        v_2 keyboardActions = new v_2(null, null, fieldOnNext, null, null, null, 59, null);
                        // The trailing clear button is built with the current title on each run,
                        // so its visibility follows the text.
                        o0.a_2 trailingIcon = o0.c_2.b(content, 784054311, true,
                                new TitleSuggestionsContent(fieldTitle, fieldOnEvent, view));
                        int dirtyFlags = fieldDirty;
                        // Worked: modifier stays at 0xe, title 0x1c00 >> 6 becomes the value slot
                        // 0x70, and isError 0xe000 << 3 becomes 0x70000. keyboardOptions is set to
                        // 6 (0x6000000), so the callee does not check it. changedExtra 6 does the
                        // same for trailingIcon, and defaults 128 leaves the placeholder empty.
                        GameFormKt.SingleLineTextField(textFieldModifier, value, label, onTitleChanged, onFocusChanged,
                                showError, errorMessage, null, keyboardOptions, keyboardActions, trailingIcon, content,
                                dirtyFlags & 0xe | 0x6000000 | dirtyFlags >> 6 & 0x70 | dirtyFlags << 3 & 0x70000, 6,
                                128);
                        if (n_2.M()) {
                            n_2.W();
                        }
                    }
                }
            }
            // Every template row is drawn by GameFormComposables.templateItem(); the content above
            // is passed with key 5665784, the same number its trace call uses.
            AutoCompleteBoxKt.AutoCompleteBox(currentTemplates, GameFormComposables.INSTANCE.templateItem(), false,
                    o0.c_2.b(group, 5665784, true, new AutoCompleteContent()), group, 3512, 0);
            if (n_2.M()) {
                n_2.W();
            }
        }
        // The object from z() gets a rerun that calls this method again with the resolved values.
        // changed gets bit 0 set, which the C() test requires clear; defaults is passed on, so
        // defaulted slots are again marked 6.
        q1_2 restartScope = group.z();
        if (restartScope != null) {
            h_2 restartModifier = currentModifier;
            l_2 restartOnEvent = currentOnEvent;
            l_2 restartOnNext = currentOnNext;
            String restartTitle = currentTitle;
            boolean restartIsError = isError;
            List restartTemplates = currentTemplates;
            boolean restartSuggestionsEnabled = suggestionsEnabled;
            final class AutoCompleteRestart extends p_2 implements wa.p_2 {
                AutoCompleteRestart() {
                    super(2);
                }

                public final void invoke(h0.l_2 nextComposer, int nextChanged) {
                    GameFormKt.AutoCompleteGameTemplate(restartModifier, restartOnEvent, restartOnNext, restartTitle,
                            restartIsError, restartTemplates, restartSuggestionsEnabled, nextComposer,
                            k1_2.a(changed | 1), defaults);
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((h0.l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }
            }
            restartScope.a(new AutoCompleteRestart());
        }
    }

    /**
     * Whole create-game form: title with suggestions, max score, round count and three switches.
     * Slots in changed: onEvent 0xe, templates 0x70, title 0x380, titleError 0x1c00, maxScore
     * 0xe000, maxScoreError 0x70000, roundCount 0x380000, roundCountError 0x1c00000,
     * reversedScoring 0xe000000, showInterimResults 0x70000000. One int holds ten slots, so
     * showRoundNumbers and suggestionsEnabled use 0xe and 0x70 of changedExtra.
     */
    public static final void GameForm(l_2 onEvent, List templates, String title, boolean titleError, String maxScore,
            boolean maxScoreError, String roundCount, boolean roundCountError, boolean reversedScoring,
            boolean showInterimResults, boolean showRoundNumbers, boolean suggestionsEnabled, h0.l_2 composer,
            int changed, int changedExtra, int defaults) {
        int dirty = changed;
        h0.l_2 group = composer.q(265337631);
        int onEventDefault = defaults & 1;
        if (onEventDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (group.m(onEvent) ? 4 : 2) | changed;
        }
        // As in AutoCompleteGameTemplate, templates is never checked and is only marked when
        // defaulted.
        int templatesDefault = defaults & 2;
        if (templatesDefault != 0) {
            dirty |= 0x10;
        }
        int titleDefault = defaults & 4;
        if (titleDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= group.O(title) ? 256 : 128;
        }
        int titleErrorDefault = defaults & 8;
        if (titleErrorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= group.d(titleError) ? 2048 : 1024;
        }
        int maxScoreDefault = defaults & 0x10;
        if (maxScoreDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= group.O(maxScore) ? 16384 : 8192;
        }
        int maxScoreErrorDefault = defaults & 0x20;
        if (maxScoreErrorDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= group.d(maxScoreError) ? 131072 : 65536;
        }
        int roundCountDefault = defaults & 0x40;
        if (roundCountDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= group.O(roundCount) ? 1048576 : 524288;
        }
        int roundCountErrorDefault = defaults & 0x80;
        if (roundCountErrorDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= group.d(roundCountError) ? 8388608 : 4194304;
        }
        int reversedDefault = defaults & 0x100;
        if (reversedDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= group.d(reversedScoring) ? 67108864 : 33554432;
        }
        int interimDefault = defaults & 0x200;
        if (interimDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= group.d(showInterimResults) ? 536870912 : 268435456;
        }
        // Argument 10 opens changedExtra, but its default bit keeps counting in defaults as 0x400.
        int roundNumbersDefault = defaults & 0x400;
        int dirtyExtra;
        if (roundNumbersDefault != 0) {
            dirtyExtra = changedExtra | 6;
        } else if ((changedExtra & 0xe) == 0) {
            dirtyExtra = changedExtra | (group.d(showRoundNumbers) ? 4 : 2);
        } else {
            dirtyExtra = changedExtra;
        }
        int suggestionsDefault = defaults & 0x800;
        if (suggestionsDefault != 0) {
            dirtyExtra |= 0x30;
        } else if ((changedExtra & 0x70) == 0) {
            dirtyExtra |= group.d(suggestionsEnabled) ? 32 : 16;
        }
        int stableDirtyExtra = dirtyExtra;
        List currentTemplates;
        String currentTitle;
        String currentMaxScore;
        String currentRoundCount;
        l_2 currentOnEvent;
        // Worked: 0x5b6db6db keeps bit 0 plus the low and high bit of all ten slots, and 306783378
        // is 0x12492492, value 2 in each; changedExtra uses 0x5b against 18 for its two slots. A
        // passed-in templates list always takes the else branch.
        if (templatesDefault == 2 && (0x5b6db6db & dirty) == 306783378 && (stableDirtyExtra & 0x5b) == 18
                && group.t()) {
            group.C();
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
                currentTemplates = q_2.j();
            } else {
                currentTemplates = templates;
            }
            // roundCount starts as empty and is replaced unless default bit 0x40 is set.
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
            // showRoundNumbers defaults to false; suggestionsEnabled is the only argument whose
            // default is true.
            showRoundNumbers = roundNumbersDefault != 0 ? false : showRoundNumbers;
            if (suggestionsDefault != 0) {
                suggestionsEnabled = true;
            }
            if (n_2.M()) {
                n_2.X(265337631, dirty, stableDirtyExtra,
                        "cz.dorlevik.scorecounter.ui.creategame.GameForm (GameForm.kt:44)");
            }
            // Each of the three objects is made only on the first run, when the stored slot is
            // empty, and is reused afterwards, so the modifiers and handlers below keep getting
            // the same instances.
            group.f(-492369756);
            Object formFocusValue = group.g();
            h0.l_2.a_2 composerCompanion = h0.l_2.a;
            if (formFocusValue == composerCompanion.a()) {
                formFocusValue = new k_2();
                group.H(formFocusValue);
            }
            group.L();
            k_2 formFocus = (k_2) formFocusValue;
            group.f(-492369756);
            Object maxScoreFocusValue = group.g();
            if (maxScoreFocusValue == composerCompanion.a()) {
                maxScoreFocusValue = new k_2();
                group.H(maxScoreFocusValue);
            }
            group.L();
            k_2 maxScoreFocus = (k_2) maxScoreFocusValue;
            group.f(-492369756);
            Object roundCountFocusValue = group.g();
            if (roundCountFocusValue == composerCompanion.a()) {
                roundCountFocusValue = new k_2();
                group.H(roundCountFocusValue);
            }
            group.L();
            k_2 roundCountFocus = (k_2) roundCountFocusValue;
            r0_2 scrollState = q0_2.a(0, group, 0, 1);
            h_2 surfaceModifier = m0_2.l(h_2.t_3, 0.0F, 1, null);
            // Final copies for GameFormContent, which can capture only effectively final locals.
            l_2 formOnEvent = currentOnEvent;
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
            final class GameFormContent extends p_2 implements wa.p_2 {
                GameFormContent() {
                    super(2);
                }

                public final void invoke(h0.l_2 surface, int surfaceChanged) {
                    // 0xb keeps bit 0 and the low and high bit of slot 0; 2 means value 2 there
                    // with bit 0 clear.
                    if ((surfaceChanged & 0xb) == 2 && surface.t()) {
                        surface.C();
                    } else {
                        if (n_2.M()) {
                            n_2.X(-506850725, surfaceChanged, -1,
                                    "cz.dorlevik.scorecounter.ui.creategame.GameForm.<anonymous> (GameForm.kt:63)");
                        }
                        h_2.a_2 companion = h_2.t_3;
                        // The column uses scrollState, content_padding around its children, and
                        // formFocus.
                        h_2 columnModifier = androidx.compose.ui.focus.l_2.a(e_2.a(z_2.i(m0_2.l(q0_2.d(companion,
                                scrollState, false, null, false, 14, null), 0.0F, 1, null),
                                f_2.a(R.dimen.content_padding, surface, 0))), formFocus);
                        v.c_2.e_2 verticalArrangement = v.c_2.a.b();
                        s0.b_2.b_3 horizontalAlignment = s0.b_2.a.e();
                        l_2 eventHandler = formOnEvent;
                        k_2 maxScoreRequester = maxScoreFocus;
                        String titleValue = formTitle;
                        boolean titleInvalid = formTitleError;
                        List templateList = formTemplates;
                        boolean suggestions = formSuggestionsEnabled;
                        int dirtyFlags = formDirty;
                        int dirtyExtraFlags = stableDirtyExtra;
                        String maxScoreValue = formMaxScore;
                        boolean maxScoreInvalid = formMaxScoreError;
                        k_2 roundCountRequester = roundCountFocus;
                        String roundCountValue = formRoundCount;
                        boolean roundCountInvalid = formRoundCountError;
                        boolean reversed = formReversedScoring;
                        boolean interim = formShowInterimResults;
                        boolean roundNumbers = formShowRoundNumbers;
                        surface.f(-483455358);
                        f0_2 measurePolicy = m_2.a(verticalArrangement, horizontalAlignment, surface, 54);
                        surface.f(-1323940314);
                        f2.e_2 density = (f2.e_2) surface.c(z0_2.e());
                        r_2 layoutDirection = (r_2) surface.c(z0_2.j());
                        a4_2 viewConfiguration = (a4_2) surface.c(z0_2.n());
                        g_2.a_2 nodeCompanion = g_2.q;
                        wa.a_2 factory = nodeCompanion.a();
                        wa.q_2 materialized = k1.v_2.a(columnModifier);
                        if (!(surface.w() instanceof h0.f_2)) {
                            i_2.c();
                        }
                        surface.s();
                        if (surface.n()) {
                            surface.P(factory);
                        } else {
                            surface.G();
                        }
                        surface.v();
                        h0.l_2 updater = o2_2.a(surface);
                        o2_2.b(updater, measurePolicy, nodeCompanion.d());
                        o2_2.b(updater, density, nodeCompanion.b());
                        o2_2.b(updater, layoutDirection, nodeCompanion.c());
                        o2_2.b(updater, viewConfiguration, nodeCompanion.f());
                        surface.i();
                        materialized.G(s1_2.a(s1_2.b(surface)), surface, 0);
                        surface.f(2058660585);
                        v.o_2 columnScope = v.o_2.a;
                        // Mask 13 (0b1101) leaves only bit 1 clear, so element_padding is the one
                        // padding value given and the zeros are placeholders.
                        h_2 titleModifier = m0_2.n(z_2.m(companion, 0.0F,
                                f_2.a(R.dimen.element_padding, surface, 0), 0.0F, 0.0F, 13, null), 0.0F, 1, null);
                        // Next on the title calls e() on maxScoreFocus, the object attached to the
                        // max score field below; the handler is rebuilt only if that object
                        // changes.
                        surface.f(1157296644);
                        boolean titleNextChanged = surface.O(maxScoreRequester);
                        Object titleNextValue = surface.g();
                        if (titleNextChanged || titleNextValue == h0.l_2.a.a()) {
                            titleNextValue = new ClearFocusOnClickHandler(maxScoreRequester);
                            surface.H(titleNextValue);
                        }
                        surface.L();
                        l_2 titleOnNext = (l_2) titleNextValue;
                        int shiftedDirty = dirtyFlags << 3;
                        // Worked: shifting by 3 moves onEvent 0xe to 0x70, title 0x380 to 0x1c00
                        // and titleError 0x1c00 to 0xe000, and suggestionsEnabled 0x70 of the
                        // extra flags shifts by 15 to 0x380000. templates gets a fixed 0x40000,
                        // the high bit of its slot, which fails the callee's C() test.
                        GameFormKt.AutoCompleteGameTemplate(titleModifier, eventHandler, titleOnNext, titleValue,
                                titleInvalid, templateList, suggestions, surface,
                                dirtyExtraFlags << 15 & 0x380000 | (shiftedDirty & 0xe000
                                        | (shiftedDirty & 0x70 | 0x40000 | shiftedDirty & 0x1c00)),
                                0);
                        // Attaches maxScoreFocus, the target of the title field's next action.
                        h_2 maxScoreModifier = androidx.compose.ui.focus.l_2.a(e_2.a(z_2.m(m0_2.n(companion, 0.0F,
                                1, null), 0.0F, f_2.a(R.dimen.element_padding, surface, 0), 0.0F, 0.0F, 13, null)),
                                maxScoreRequester);
                        String maxScoreLabel = p1.h_2.b(R.string.max_score, surface, 0);
                        // Max score edits go out through MaxScoreChangedHandler, which is rebuilt
                        // only when eventHandler changes.
                        surface.f(1157296644);
                        boolean maxScoreEventChanged = surface.O(eventHandler);
                        Object maxScoreChangeValue = surface.g();
                        if (maxScoreEventChanged || maxScoreChangeValue == h0.l_2.a.a()) {
                            maxScoreChangeValue = new MaxScoreChangedHandler(eventHandler);
                            surface.H(maxScoreChangeValue);
                        }
                        surface.L();
                        l_2 onMaxScoreChanged = (l_2) maxScoreChangeValue;
                        String maxScoreErrorMessage = p1.h_2.b(R.string.invalid_winning_score, surface, 0);
                        y1.z_2.a_2 keyboardTypes = y1.z_2.a;
                        int keyboardType = keyboardTypes.d();
                        y1.o_2.a_2 imeActions = y1.o_2.b;
                        int imeAction = imeActions.d();
                        // Mask 1 defaults only the first argument; the 0 stands in for it.
                        w_2 maxScoreOptions = new w_2(0, true, keyboardType, imeAction, 1, null);
                        // Next on max score calls e() on roundCountFocus through
                        // ClearFocusOnDoneHandler.
                        surface.f(1157296644);
                        boolean maxScoreNextChanged = surface.O(roundCountRequester);
                        Object maxScoreNextValue = surface.g();
                        if (maxScoreNextChanged || maxScoreNextValue == h0.l_2.a.a()) {
                            maxScoreNextValue = new ClearFocusOnDoneHandler(roundCountRequester);
                            surface.H(maxScoreNextValue);
                        }
                        surface.L();
                        l_2 maxScoreOnNext = (l_2) maxScoreNextValue;
                        // Worked: maxScore 0xe000 >> 9 becomes the value slot 0x70, and
                        // maxScoreError 0x70000 already sits in the callee's isError slot.
                        // defaults 1168 is 0x400 + 0x80 + 0x10, so the nulls passed for
                        // trailingIcon, placeholder and onFocusChanged are replaced by their
                        // defaults.
                        GameFormKt.SingleLineTextField(maxScoreModifier, maxScoreValue, maxScoreLabel,
                                onMaxScoreChanged, null, maxScoreInvalid, maxScoreErrorMessage, null, maxScoreOptions,
                                new v_2(null, null, maxScoreOnNext, null, null, null, 59, null), null, surface,
                                dirtyFlags >> 9 & 0x70 | dirtyFlags & 0x70000, 0, 1168);
                        // Attaches roundCountFocus, the target of the max score field's next
                        // action.
                        h_2 roundCountModifier = androidx.compose.ui.focus.l_2.a(z_2.m(m0_2.n(companion, 0.0F, 1,
                                null), 0.0F, f_2.a(R.dimen.element_padding, surface, 0), 0.0F, 0.0F, 13, null),
                                roundCountRequester);
                        String roundCountLabel = p1.h_2.b(R.string.round_count, surface, 0);
                        surface.f(1157296644);
                        boolean roundCountEventChanged = surface.O(eventHandler);
                        Object roundCountChangeValue = surface.g();
                        if (roundCountEventChanged || roundCountChangeValue == h0.l_2.a.a()) {
                            roundCountChangeValue = new RoundCountChangedHandler(eventHandler);
                            surface.H(roundCountChangeValue);
                        }
                        surface.L();
                        l_2 onRoundCountChanged = (l_2) roundCountChangeValue;
                        String roundCountErrorMessage = p1.h_2.b(R.string.invalid_round_count, surface, 0);
                        // As the last field, round count takes imeActions.b() instead of d(); mask
                        // 3 defaults the first two arguments.
                        w_2 roundCountOptions = new w_2(0, false, keyboardTypes.d(), imeActions.b(), 3, null);
                        // The round count action sends CreateGameEvent.Empty through
                        // RoundCountResetHandler.
                        surface.f(1157296644);
                        boolean roundCountDoneChanged = surface.O(eventHandler);
                        Object roundCountDoneValue = surface.g();
                        if (roundCountDoneChanged || roundCountDoneValue == h0.l_2.a.a()) {
                            roundCountDoneValue = new RoundCountResetHandler(eventHandler);
                            surface.H(roundCountDoneValue);
                        }
                        surface.L();
                        l_2 roundCountOnDone = (l_2) roundCountDoneValue;
                        // Worked: roundCount 0x380000 >> 15 becomes 0x70 and roundCountError
                        // 0x1c00000 >> 6 becomes 0x70000; keyboardOptions is set to 6 and left
                        // unchecked. Mask 62 on v_2 leaves only bit 0 clear, so the reset handler
                        // fills the first action.
                        GameFormKt.SingleLineTextField(roundCountModifier, roundCountValue, roundCountLabel,
                                onRoundCountChanged, null, roundCountInvalid, roundCountErrorMessage, null,
                                roundCountOptions, new v_2(roundCountOnDone, null, null, null, null, null, 62, null),
                                null, surface, dirtyFlags >> 15 & 0x70 | 0x6000000 | dirtyFlags >> 6 & 0x70000, 0,
                                1168);
                        p0_2.a(z_2.i(companion, f_2.a(R.dimen.element_padding, surface, 0)), surface, 0);
                        h_2 reversedModifier = z_2.i(m0_2.n(companion, 0.0F, 1, null),
                                f_2.a(R.dimen.element_padding, surface, 0));
                        String reversedLabel = p1.h_2.b(R.string.reversed_scoring, surface, 0);
                        surface.f(1157296644);
                        boolean reversedEventChanged = surface.O(eventHandler);
                        Object reversedValue = surface.g();
                        if (reversedEventChanged || reversedValue == h0.l_2.a.a()) {
                            reversedValue = new ReversedScoringChangedHandler(eventHandler);
                            surface.H(reversedValue);
                        }
                        surface.L();
                        // Worked: reversedScoring 0xe000000 >> 18 lands in the callee's checked
                        // slot 0x380; modifier, text and the handler come in as 0 and are checked
                        // there.
                        GameFormKt.TextSwitch(reversedModifier, reversedLabel, reversed, (l_2) reversedValue, surface,
                                dirtyFlags >> 18 & 0x380, 0);
                        h_2 interimModifier = z_2.i(m0_2.n(companion, 0.0F, 1, null),
                                f_2.a(R.dimen.element_padding, surface, 0));
                        String interimLabel = p1.h_2.b(R.string.show_interim_results, surface, 0);
                        surface.f(1157296644);
                        boolean interimEventChanged = surface.O(eventHandler);
                        Object interimValue = surface.g();
                        if (interimEventChanged || interimValue == h0.l_2.a.a()) {
                            interimValue = new ShowInterimResultsChangedHandler(eventHandler);
                            surface.H(interimValue);
                        }
                        surface.L();
                        // showInterimResults 0x70000000 >> 21 also gives 0x380.
                        GameFormKt.TextSwitch(interimModifier, interimLabel, interim, (l_2) interimValue, surface,
                                dirtyFlags >> 21 & 0x380, 0);
                        h_2 roundNumbersModifier = z_2.i(m0_2.n(companion, 0.0F, 1, null),
                                f_2.a(R.dimen.element_padding, surface, 0));
                        String roundNumbersLabel = p1.h_2.b(R.string.show_round_numbers, surface, 0);
                        surface.f(1157296644);
                        boolean roundNumbersEventChanged = surface.O(eventHandler);
                        Object roundNumbersValue = surface.g();
                        if (roundNumbersEventChanged || roundNumbersValue == h0.l_2.a.a()) {
                            roundNumbersValue = new ShowRoundNumbersChangedHandler(eventHandler);
                            surface.H(roundNumbersValue);
                        }
                        surface.L();
                        // showRoundNumbers sits in slot 0xe of the extra flags, and << 6 moves it
                        // to 0x380.
                        GameFormKt.TextSwitch(roundNumbersModifier, roundNumbersLabel, roundNumbers,
                                (l_2) roundNumbersValue, surface, dirtyExtraFlags << 6 & 0x380, 0);
                        // Closings in reverse order of the openings above: f(2058660585), then
                        // s(), then f(-1323940314) and f(-483455358). Adding or dropping one on
                        // either side breaks the pairing.
                        surface.L();
                        surface.M();
                        surface.L();
                        surface.L();
                        if (n_2.M()) {
                            n_2.W();
                        }
                    }
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((h0.l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }
            }
            // The body is passed with key -506850725, the same number GameFormContent traces with.
            t1_2.a(surfaceModifier, null, 0L, 0L, null, 0.0F, o0.c_2.b(group, -506850725, true, new GameFormContent()),
                    group, 1572870, 62);
            if (n_2.M()) {
                n_2.W();
            }
        }
        // Rerun with the resolved values; changed gets bit 0 set, and changedExtra and defaults
        // are passed on.
        q1_2 restartScope = group.z();
        if (restartScope != null) {
            l_2 restartOnEvent = currentOnEvent;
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
            final class GameFormRestart extends p_2 implements wa.p_2 {
                GameFormRestart() {
                    super(2);
                }

                public final void invoke(h0.l_2 nextComposer, int nextChanged) {
                    GameFormKt.GameForm(restartOnEvent, restartTemplates, restartTitle, restartTitleError,
                            restartMaxScore, restartMaxScoreError, restartRoundCount, restartRoundCountError,
                            restartReversedScoring, restartShowInterimResults, restartShowRoundNumbers,
                            restartSuggestionsEnabled, nextComposer, k1_2.a(changed | 1), k1_2.a(changedExtra),
                            defaults);
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((h0.l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }
            }
            restartScope.a(new GameFormRestart());
        }
    }

    /**
     * Text field with a label, an optional placeholder and an error text under it while isError is
     * true. Slots: modifier 0xe, value 0x70, label 0x380, onValueChange 0x1c00, onFocusChanged
     * 0xe000, isError 0x70000, errorMessage 0x380000, placeholder 0x1c00000, keyboardOptions
     * 0xe000000, keyboardActions 0x70000000; trailingIcon uses 0xe of changedExtra.
     */
    public static final void SingleLineTextField(h_2 modifier, String value, String label, l_2 onValueChange,
            l_2 onFocusChanged, boolean isError, String errorMessage, String placeholder, w_2 keyboardOptions,
            v_2 keyboardActions, wa.p_2 trailingIcon, h0.l_2 composer, int changed, int changedExtra, int defaults) {
        int dirty = changed;
        h0.l_2 group = composer.q(14240672);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (group.O(modifier) ? 4 : 2) | changed;
        }
        int valueDefault = defaults & 2;
        if (valueDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= group.O(value) ? 32 : 16;
        }
        int labelDefault = defaults & 4;
        if (labelDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= group.O(label) ? 256 : 128;
        }
        int onValueChangeDefault = defaults & 8;
        l_2 currentOnValueChange;
        if (onValueChangeDefault != 0) {
            dirty |= 0xc00;
            currentOnValueChange = onValueChange;
        } else if ((changed & 0x1c00) == 0) {
            currentOnValueChange = onValueChange;
            dirty |= group.m(onValueChange) ? 2048 : 1024;
        } else {
            currentOnValueChange = onValueChange;
        }
        int onFocusChangedDefault = defaults & 0x10;
        if (onFocusChangedDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= group.m(onFocusChanged) ? 16384 : 8192;
        }
        int isErrorDefault = defaults & 0x20;
        if (isErrorDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= group.d(isError) ? 131072 : 65536;
        }
        int errorMessageDefault = defaults & 0x40;
        if (errorMessageDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= group.O(errorMessage) ? 1048576 : 524288;
        }
        int placeholderDefault = defaults & 0x80;
        if (placeholderDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= group.O(placeholder) ? 8388608 : 4194304;
        }
        int keyboardOptionsDefault = defaults & 0x100;
        if (keyboardOptionsDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= group.O(keyboardOptions) ? 67108864 : 33554432;
        }
        int keyboardActionsDefault = defaults & 0x200;
        if (keyboardActionsDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= group.O(keyboardActions) ? 536870912 : 268435456;
        }
        int trailingIconDefault = defaults & 0x400;
        int dirtyExtra;
        if (trailingIconDefault != 0) {
            dirtyExtra = changedExtra | 6;
        } else if ((changedExtra & 0xe) == 0) {
            dirtyExtra = changedExtra | (group.m(trailingIcon) ? 4 : 2);
        } else {
            dirtyExtra = changedExtra;
        }
        h_2 currentModifier;
        String currentValue;
        String currentLabel;
        l_2 currentOnFocusChanged;
        String currentErrorMessage;
        String currentPlaceholder;
        w_2 currentKeyboardOptions;
        v_2 currentKeyboardActions;
        wa.p_2 currentTrailingIcon;
        // Same ten-slot test as GameForm, 0x12492492 under 0x5b6db6db; trailingIcon must read
        // value 2, tested as 0xb against 2. Unlike the other methods, no argument has to be
        // defaulted.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirtyExtra & 0xb) == 2 && group.t()) {
            group.C();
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
                currentModifier = h_2.t_3;
            } else {
                currentModifier = modifier;
            }
            // placeholder must not be null unless default bit 0x80 is set, since its length is
            // read below.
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
                currentKeyboardOptions = w_2.e.a();
            } else {
                currentKeyboardOptions = keyboardOptions;
            }
            if (keyboardActionsDefault != 0) {
                currentKeyboardActions = v_2.g.a();
            } else {
                currentKeyboardActions = keyboardActions;
            }
            if (trailingIconDefault != 0) {
                currentTrailingIcon = null;
            } else {
                currentTrailingIcon = trailingIcon;
            }
            if (n_2.M()) {
                n_2.X(14240672, dirty, dirtyExtra,
                        "cz.dorlevik.scorecounter.ui.creategame.SingleLineTextField (GameForm.kt:180)");
            }
            // The focus callback is wrapped once and stored; a new wrapper is made only when
            // currentOnFocusChanged changes, so fieldModifier gets the same instance across runs.
            group.f(1157296644);
            boolean focusHandlerChanged = group.O(currentOnFocusChanged);
            Object focusForwarder = group.g();
            if (focusHandlerChanged || focusForwarder == h0.l_2.a.a()) {
                l_2 focusHandler = currentOnFocusChanged;
                final class FocusChangedForwarder extends p_2 implements l_2 {
                    FocusChangedForwarder() {
                        super(1);
                    }

                    @Override
                    public Object I(Object o1) {
                        invoke((v0.i_2) o1);
                        return x_2.a;
                    }

                    public final void invoke(v0.i_2 it) {
                        o_2.k(it, "it");
                        focusHandler.I(it);
                    }
                }
                focusForwarder = new FocusChangedForwarder();
                group.H(focusForwarder);
            }
            group.L();
            h_2 fieldModifier = androidx.compose.ui.focus.b_2.a(currentModifier, (l_2) focusForwarder);
            wa.p_2 placeholderContent;
            // Only a non-empty placeholder gets its own text; an empty one, the default, uses
            // emptyPlaceholder().
            if (currentPlaceholder.length() > 0) {
                String placeholderText = currentPlaceholder;
                int placeholderDirty = dirty;
                final class PlaceholderContent extends p_2 implements wa.p_2 {
                    public final void invoke(h0.l_2 content, int contentChanged) {
                        if ((contentChanged & 0xb) == 2 && content.t()) {
                            content.C();
                        } else {
                            if (n_2.M()) {
                                n_2.X(-1347343731, contentChanged, -1,
                                        "cz.dorlevik.scorecounter.ui.creategame.SingleLineTextField.<anonymous> (GameForm.kt:201)");
                            }
                            // placeholder 0x1c00000 >> 21 gives 0xe, the slot of the text
                            // argument.
                            m2_2.b(placeholderText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, null, content, placeholderDirty >> 21 & 0xe, 0, 131070);
                            if (n_2.M()) {
                                n_2.W();
                            }
                        }
                    }

                    @Override
                    public Object j0(Object o1, Object o2) {
                        invoke((h0.l_2) o1, ((Number) o2).intValue());
                        return x_2.a;
                    }

                    PlaceholderContent() {
                        super(2);
                    }
                }
                placeholderContent = o0.c_2.b(group, -1347343731, true, new PlaceholderContent());
            } else {
                placeholderContent = GameFormComposables.INSTANCE.emptyPlaceholder();
            }
            // Same reuse rule as the focus wrapper, keyed on currentOnValueChange.
            group.f(1157296644);
            boolean valueHandlerChanged = group.O(currentOnValueChange);
            Object valueForwarder = group.g();
            if (valueHandlerChanged || valueForwarder == h0.l_2.a.a()) {
                l_2 valueHandler = currentOnValueChange;
                final class ValueChangedForwarder extends p_2 implements l_2 {
                    ValueChangedForwarder() {
                        super(1);
                    }

                    @Override
                    public Object I(Object o1) {
                        invoke((String) o1);
                        return x_2.a;
                    }

                    public final void invoke(String it) {
                        o_2.k(it, "it");
                        valueHandler.I(it);
                    }
                }
                valueForwarder = new ValueChangedForwarder();
                group.H(valueForwarder);
            }
            group.L();
            l_2 onValueChanged = (l_2) valueForwarder;
            String labelText = currentLabel;
            int labelDirty = dirty;
            final class LabelContent extends p_2 implements wa.p_2 {
                public final void invoke(h0.l_2 content, int contentChanged) {
                    if ((contentChanged & 0xb) == 2 && content.t()) {
                        content.C();
                    } else {
                        if (n_2.M()) {
                            n_2.X(-1525017670, contentChanged, -1,
                                    "cz.dorlevik.scorecounter.ui.creategame.SingleLineTextField.<anonymous> (GameForm.kt:196)");
                        }
                        // label 0x380 >> 6 gives 0xe.
                        m2_2.b(labelText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, content, labelDirty >> 6 & 0xe, 0, 131070);
                        if (n_2.M()) {
                            n_2.W();
                        }
                    }
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((h0.l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }

                LabelContent() {
                    super(2);
                }
            }
            o0.a_2 labelContent = o0.c_2.b(group, -1525017670, true, new LabelContent());
            // dirty >> 18 brings errorMessage, keyboardOptions and keyboardActions down to 0xe,
            // 0x380 and 0x1c00.
            int shiftedDirty = dirty >> 18;
            // Worked: value 0x70 >> 3 fills slot 0, and trailingIcon 0xe << 27 fills 0x70000000,
            // slot 9, its position counting from 0. In the second flags isError 0x70000 >> 15
            // gives 0xe for position 10, while keyboardOptions and keyboardActions take 0x380 and
            // 0x1c00 for positions 12 and 13.
            e1_2.a(currentValue, onValueChanged, fieldModifier, false, false, null, labelContent, placeholderContent,
                    null, currentTrailingIcon, isError, null, currentKeyboardOptions, currentKeyboardActions, true, 0,
                    0, null, null, null, group, dirty >> 3 & 0xe | 0x180000 | dirtyExtra << 27 & 0x70000000,
                    dirty >> 15 & 0xe | 0x6000 | shiftedDirty & 0x380 | shiftedDirty & 0x1c00, 1018168);
            // errorMessage is drawn only while isError is true and is ignored otherwise, even if
            // non-empty.
            if (isError) {
                m2_2.b(currentErrorMessage, null, a1_2.a.a(group, a1_2.b).d(), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, group, shiftedDirty & 0xe, 0, 131066);
            }
            if (n_2.M()) {
                n_2.W();
            }
        }
        // Rerun with the resolved values, so a defaulted placeholder comes back as empty; changed
        // gets bit 0 set.
        q1_2 restartScope = group.z();
        if (restartScope != null) {
            h_2 restartModifier = currentModifier;
            String restartValue = currentValue;
            String restartLabel = currentLabel;
            l_2 restartOnValueChange = currentOnValueChange;
            l_2 restartOnFocusChanged = currentOnFocusChanged;
            boolean restartIsError = isError;
            String restartErrorMessage = currentErrorMessage;
            String restartPlaceholder = currentPlaceholder;
            w_2 restartKeyboardOptions = currentKeyboardOptions;
            v_2 restartKeyboardActions = currentKeyboardActions;
            wa.p_2 restartTrailingIcon = currentTrailingIcon;
            final class SingleLineTextFieldRestart extends p_2 implements wa.p_2 {
                SingleLineTextFieldRestart() {
                    super(2);
                }

                public final void invoke(h0.l_2 nextComposer, int nextChanged) {
                    GameFormKt.SingleLineTextField(restartModifier, restartValue, restartLabel, restartOnValueChange,
                            restartOnFocusChanged, restartIsError, restartErrorMessage, restartPlaceholder,
                            restartKeyboardOptions, restartKeyboardActions, restartTrailingIcon, nextComposer,
                            k1_2.a(changed | 1), k1_2.a(changedExtra), defaults);
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((h0.l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }
            }
            restartScope.a(new SingleLineTextFieldRestart());
        }
    }

    /**
     * One suggestion row: the template title in a column filling the width, with 16 units of
     * padding and 8 between children. There is no C() test and no defaults, so every call lays the
     * row out again.
     */
    public static final void TemplateAutoCompleteItem(GameTemplate template, h0.l_2 composer, int changed) {
        o_2.k(template, "template");
        h0.l_2 group = composer.q(869255490);
        if (n_2.M()) {
            n_2.X(869255490, changed, -1,
                    "cz.dorlevik.scorecounter.ui.creategame.TemplateAutoCompleteItem (GameForm.kt:268)");
        }
        h_2 itemModifier = z_2.i(m0_2.n(h_2.t_3, 0.0F, 1, null), f2.h_2.g(16));
        v.c_2.e_2 verticalArrangement = v.c_2.a.m(f2.h_2.g(8));
        group.f(-483455358);
        f0_2 measurePolicy = m_2.a(verticalArrangement, s0.b_2.a.i(), group, 6);
        group.f(-1323940314);
        f2.e_2 density = (f2.e_2) group.c(z0_2.e());
        r_2 layoutDirection = (r_2) group.c(z0_2.j());
        a4_2 viewConfiguration = (a4_2) group.c(z0_2.n());
        g_2.a_2 nodeCompanion = g_2.q;
        wa.a_2 factory = nodeCompanion.a();
        wa.q_2 materialized = k1.v_2.a(itemModifier);
        if (!(group.w() instanceof h0.f_2)) {
            i_2.c();
        }
        group.s();
        if (group.n()) {
            group.P(factory);
        } else {
            group.G();
        }
        group.v();
        h0.l_2 updater = o2_2.a(group);
        o2_2.b(updater, measurePolicy, nodeCompanion.d());
        o2_2.b(updater, density, nodeCompanion.b());
        o2_2.b(updater, layoutDirection, nodeCompanion.c());
        o2_2.b(updater, viewConfiguration, nodeCompanion.f());
        group.i();
        materialized.G(s1_2.a(s1_2.b(group)), group, 0);
        group.f(2058660585);
        v.o_2 columnScope = v.o_2.a;
        String title = template.getTitle();
        g0_2 textStyle = a1_2.a.c(group, a1_2.b).n();
        m2_2.b(title, null, 0L, 0L, x1.w_2.c(x1.w_2.b.a()), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle, group, 0, 0, 65518);
        group.L();
        group.M();
        group.L();
        group.L();
        if (n_2.M()) {
            n_2.W();
        }
        // changed gets bit 0 set for the rerun.
        q1_2 restartScope = group.z();
        if (restartScope != null) {
            final class TemplateItemRestart extends p_2 implements wa.p_2 {
                public final void invoke(h0.l_2 nextComposer, int nextChanged) {
                    GameFormKt.TemplateAutoCompleteItem(template, nextComposer, k1_2.a(changed | 1));
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((h0.l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }

                TemplateItemRestart() {
                    super(2);
                }
            }
            restartScope.a(new TemplateItemRestart());
        }
    }

    /**
     * Label on the left and a switch in a nested column; checked is only shown, and changes go out
     * through onCheckedChange. Slots: modifier 0xe, text 0x70, checked 0x380, onCheckedChange
     * 0x1c00.
     */
    public static final void TextSwitch(h_2 modifier, String text, boolean checked, l_2 onCheckedChange,
            h0.l_2 composer, int changed, int defaults) {
        int dirty = changed;
        h0.l_2 group = composer.q(-1300406307);
        int modifierDefault = defaults & 1;
        h_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (group.O(modifier) ? 4 : 2) | changed;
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
            dirty |= group.O(text) ? 32 : 16;
        } else {
            currentText = text;
        }
        int checkedDefault = defaults & 4;
        if (checkedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= group.d(checked) ? 256 : 128;
        }
        int onCheckedChangeDefault = defaults & 8;
        l_2 currentOnCheckedChange;
        if (onCheckedChangeDefault != 0) {
            dirty |= 0xc00;
            currentOnCheckedChange = onCheckedChange;
        } else if ((changed & 0x1c00) == 0) {
            currentOnCheckedChange = onCheckedChange;
            dirty |= group.m(onCheckedChange) ? 2048 : 1024;
        } else {
            currentOnCheckedChange = onCheckedChange;
        }
        // Worked: 0x16db keeps bit 0 plus the low and high bit of the four slots, and 1170 is
        // 0x492, value 2 in each.
        if ((dirty & 0x16db) == 1170 && group.t()) {
            group.C();
        } else {
            if (modifierDefault != 0) {
                currentModifier = h_2.t_3;
            }
            if (textDefault != 0) {
                currentText = "";
            }
            if (checkedDefault != 0) {
                checked = false;
            }
            // A defaulted onCheckedChange becomes the shared IgnoreBooleanHandler, so switch
            // changes are dropped.
            l_2 handler = onCheckedChangeDefault != 0 ? IgnoreBooleanHandler.INSTANCE : currentOnCheckedChange;
            if (n_2.M()) {
                n_2.X(-1300406307, dirty, -1, "cz.dorlevik.scorecounter.ui.creategame.TextSwitch (GameForm.kt:154)");
            }
            int modifierFlags = dirty & 0xe;
            group.f(693286680);
            v.c_2 arrangement = v.c_2.a;
            v.c_2.d_2 horizontalArrangement = arrangement.e();
            s0.b_2.a_2 alignment = s0.b_2.a;
            s0.b_2.c_2 verticalAlignment = alignment.j();
            // Worked: modifierFlags is at most 0xe, so rowFlags is 0 or 1 and both masks give 0.
            int rowFlags = modifierFlags >> 3;
            f0_2 rowPolicy = i0_2.a(horizontalArrangement, verticalAlignment, group, rowFlags & 0x70 | rowFlags & 0xe);
            group.f(-1323940314);
            f2.e_2 density = (f2.e_2) group.c(z0_2.e());
            r_2 layoutDirection = (r_2) group.c(z0_2.j());
            a4_2 viewConfiguration = (a4_2) group.c(z0_2.n());
            g_2.a_2 nodeCompanion = g_2.q;
            wa.a_2 factory = nodeCompanion.a();
            wa.q_2 materialized = k1.v_2.a(currentModifier);
            // Worked: modifierFlags fits in 0xe, so after both shifts its bits reach 0xe000 and
            // the 0x1c00 mask clears them; rowContentFlags is always 6, and the value passed to
            // materialized is 0.
            int rowContentFlags = (modifierFlags << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!(group.w() instanceof h0.f_2)) {
                i_2.c();
            }
            group.s();
            if (group.n()) {
                group.P(factory);
            } else {
                group.G();
            }
            group.v();
            h0.l_2 rowUpdater = o2_2.a(group);
            o2_2.b(rowUpdater, rowPolicy, nodeCompanion.d());
            o2_2.b(rowUpdater, density, nodeCompanion.b());
            o2_2.b(rowUpdater, layoutDirection, nodeCompanion.c());
            o2_2.b(rowUpdater, viewConfiguration, nodeCompanion.f());
            group.i();
            materialized.G(s1_2.a(s1_2.b(group)), group, rowContentFlags >> 3 & 0x70);
            group.f(2058660585);
            l0_2 rowScope = l0_2.a;
            m2_2.b(currentText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group,
                    dirty >> 3 & 0xe, 0, 131070);
            h_2.a_2 companion = h_2.t_3;
            h_2 columnModifier = m0_2.n(companion, 0.0F, 1, null);
            group.f(-483455358);
            f0_2 columnPolicy = m_2.a(arrangement.f(), alignment.i(), group, 0);
            group.f(-1323940314);
            f2.e_2 columnDensity = (f2.e_2) group.c(z0_2.e());
            r_2 columnLayoutDirection = (r_2) group.c(z0_2.j());
            a4_2 columnViewConfiguration = (a4_2) group.c(z0_2.n());
            wa.a_2 columnFactory = nodeCompanion.a();
            wa.q_2 columnMaterialized = k1.v_2.a(columnModifier);
            if (!(group.w() instanceof h0.f_2)) {
                i_2.c();
            }
            group.s();
            if (group.n()) {
                group.P(columnFactory);
            } else {
                group.G();
            }
            group.v();
            h0.l_2 columnUpdater = o2_2.a(group);
            o2_2.b(columnUpdater, columnPolicy, nodeCompanion.d());
            o2_2.b(columnUpdater, columnDensity, nodeCompanion.b());
            o2_2.b(columnUpdater, columnLayoutDirection, nodeCompanion.c());
            o2_2.b(columnUpdater, columnViewConfiguration, nodeCompanion.f());
            group.i();
            columnMaterialized.G(s1_2.a(s1_2.b(group)), group, 0);
            group.f(2058660585);
            // Mask 14 leaves only bit 0 clear, so element_padding is the one padding value given.
            h_2 switchModifier = v.o_2.a.a(z_2.m(companion, f_2.a(R.dimen.element_padding, group, 0), 0.0F, 0.0F,
                    0.0F, 14, null), alignment.h());
            // Same reuse rule as in SingleLineTextField, keyed on handler.
            group.f(1157296644);
            l_2 checkedHandler = handler;
            boolean handlerChanged = group.O(checkedHandler);
            Object checkedForwarder = group.g();
            if (handlerChanged || checkedForwarder == h0.l_2.a.a()) {
                final class CheckedChangeForwarder extends p_2 implements l_2 {
                    CheckedChangeForwarder() {
                        super(1);
                    }

                    @Override
                    public Object I(Object o1) {
                        invoke((Boolean) o1);
                        return x_2.a;
                    }

                    public final void invoke(boolean isChecked) {
                        checkedHandler.I(isChecked);
                    }
                }
                checkedForwarder = new CheckedChangeForwarder();
                group.H(checkedForwarder);
            }
            group.L();
            // Worked: checked 0x380 >> 6 gives 0xe; defaults 56 (0b111000) marks positions 3 to 5,
            // so the false and both nulls are replaced.
            d2_2.a(checked, (l_2) checkedForwarder, switchModifier, false, null, null, group, dirty >> 6 & 0xe, 56);
            // Eight closings for the eight openings since f(693286680), in reverse order: each M()
            // answers an s() and each L() an f().
            group.L();
            group.M();
            group.L();
            group.L();
            group.L();
            group.M();
            group.L();
            group.L();
            if (n_2.M()) {
                n_2.W();
            }
            // The resolved handler, IgnoreBooleanHandler when defaulted, is what the rerun
            // receives.
            currentOnCheckedChange = checkedHandler;
        }
        q1_2 restartScope = group.z();
        if (restartScope != null) {
            h_2 restartModifier = currentModifier;
            String restartText = currentText;
            boolean restartChecked = checked;
            l_2 restartOnCheckedChange = currentOnCheckedChange;
            final class TextSwitchRestart extends p_2 implements wa.p_2 {
                TextSwitchRestart() {
                    super(2);
                }

                public final void invoke(h0.l_2 nextComposer, int nextChanged) {
                    GameFormKt.TextSwitch(restartModifier, restartText, restartChecked, restartOnCheckedChange,
                            nextComposer, k1_2.a(changed | 1), defaults);
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((h0.l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }
            }
            restartScope.a(new TextSwitchRestart());
        }
    }
}
