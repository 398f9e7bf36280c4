package autocomplete;

import androidx.compose.ui.platform.a4_2;
import androidx.compose.ui.platform.t3_2;
import androidx.compose.ui.platform.z0_2;

import cz.dorlevik.scorecounter.R;

import d0.a1_2;
import d0.m2_2;

import f2.e_2;
import f2.h_2;
import f2.r_2;

import h0.f_2;
import h0.k1_2;
import h0.l_2;
import h0.n_2;
import h0.o2_2;
import h0.q1_2;
import h0.s1_2;

import java.util.List;

import k1.f0_2;
import k1.v_2;

import ka.x_2;

import m1.g_2;

import s.i_2;

import s1.g0_2;

import v.m0_2;
import v.m_2;
import v.z_2;

import wa.q_2;

import xa.o_2;
import xa.p_2;

/**
 * Renders content with the shared state, and below it a dropdown of items that shows while the
 * state is expanded.
 */
public abstract class AutoCompleteBoxKt {
    public static final void AutoCompleteBox(final List items, final q_2 itemContent, boolean expanded, final q_2 content, l_2 composer, final int changed, final int defaults) {
        o_2.k(items, "items");
        o_2.k(itemContent, "itemContent");
        o_2.k(content, "content");
        l_2 startedComposer = composer.q(1973215745);
        // Bit 4 of defaults means expanded was not supplied, so defaults = 4 forces false whatever
        // the argument holds.
        boolean expandedValue = (defaults & 4) != 0 ? false : expanded;
        if (n_2.M()) {
            n_2.X(1973215745, changed, -1, "cz.example.scorecounter.components.autocomplete.AutoCompleteBox (AutoCompleteBox.kt:40)");
        }
        startedComposer.f(89304636);
        // A new state is built and given an offset on every call, but only the first one is kept,
        // so this offset takes effect only on the first composition.
        MutableAutoCompleteState newState = new MutableAutoCompleteState();
        Object stateSlot = newState;
        newState.setOffset(i_2.a(h_2.g(2), p1.b_2.a(R.color.primaryColor, startedComposer, 0)));
        startedComposer.L();
        // The first stored state is kept across recompositions.
        startedComposer.f(-492369756);
        Object remembered = startedComposer.g();
        if (remembered == l_2.a.a()) {
            startedComposer.H(stateSlot);
        } else {
            stateSlot = remembered;
        }
        startedComposer.L();
        // The same instance reaches content, the dropdown and every row, so a callback set by
        // content is the one a row click invokes.
        final MutableAutoCompleteState mutableAutoCompleteState = (MutableAutoCompleteState) stateSlot;
        v.c_2.e_2 columnArrangement = v.c_2.a.b();
        s0.b_2.b_3 columnAlignment = s0.b_2.a.e();
        startedComposer.f(-483455358);
        s0.h_2.a_2 modifierCompanion = s0.h_2.t_3;
        f0_2 columnPolicy = m_2.a(columnArrangement, columnAlignment, startedComposer, 54);
        startedComposer.f(-1323940314);
        e_2 density = (e_2) startedComposer.c(z0_2.e());
        r_2 layoutDirection = (r_2) startedComposer.c(z0_2.j());
        a4_2 viewConfiguration = (a4_2) startedComposer.c(z0_2.n());
        g_2.a_2 nodeFactory = g_2.q;
        wa.a_2 nodeConstructor = nodeFactory.a();
        q_2 columnUpdate = v_2.a(modifierCompanion);
        if (!(startedComposer.w() instanceof f_2)) {
            h0.i_2.c();
        }
        startedComposer.s();
        if (startedComposer.n()) {
            startedComposer.P(nodeConstructor);
        } else {
            startedComposer.G();
        }
        startedComposer.v();
        // The column receives the measure policy, density, layout direction and view configuration
        // read just above.
        l_2 columnUpdater = o2_2.a(startedComposer);
        o2_2.b(columnUpdater, columnPolicy, nodeFactory.d());
        o2_2.b(columnUpdater, density, nodeFactory.b());
        o2_2.b(columnUpdater, layoutDirection, nodeFactory.c());
        o2_2.b(columnUpdater, viewConfiguration, nodeFactory.f());
        startedComposer.i();
        columnUpdate.G(s1_2.a(s1_2.b(startedComposer)), startedComposer, 0);
        startedComposer.f(2058660585);
        v.o_2 columnScope = v.o_2.a;
        content.G(mutableAutoCompleteState, startedComposer, (changed >> 6) & 112 | 6);
        // The resolved flag decides whether an empty list shows the hint, and the restart call
        // passes it in place of the original argument.
        final boolean showEmpty = expandedValue;

        // Dropdown shown while the state is expanded: a title, then either the empty hint or the item list.
        final class DropdownContent extends p_2 implements q_2 {
            DropdownContent() {
                super(3);
            }

            @Override
            public Object G(Object o1, Object o2, Object o3) {
                invoke((q.d_2) o1, (l_2) o2, ((Number) o3).intValue());
                return x_2.a;
            }

            public final void invoke(q.d_2 $this$AnimatedVisibility, l_2 dropdownComposer, int dropdownChanged) {
                o_2.k($this$AnimatedVisibility, "$this$AnimatedVisibility");
                if (n_2.M()) {
                    n_2.X(776770291, dropdownChanged, -1, "cz.example.scorecounter.components.autocomplete.AutoCompleteBox.<anonymous>.<anonymous> (AutoCompleteBox.kt:56)");
                }
                // Captured values are copied into locals before the nested column is built.
                List list = items;
                boolean showEmptyText = showEmpty;
                MutableAutoCompleteState state = mutableAutoCompleteState;
                q_2 itemBlock = itemContent;
                int changedFlags = changed;
                dropdownComposer.f(-483455358);
                s0.h_2.a_2 innerModifierCompanion = s0.h_2.t_3;
                v.c_2.l_2 innerArrangement = v.c_2.a.f();
                s0.b_2.a_2 alignments = s0.b_2.a;
                f0_2 innerColumnPolicy = m_2.a(innerArrangement, alignments.i(), dropdownComposer, 0);
                dropdownComposer.f(-1323940314);
                e_2 innerDensity = (e_2) dropdownComposer.c(z0_2.e());
                r_2 innerDirection = (r_2) dropdownComposer.c(z0_2.j());
                a4_2 innerConfiguration = (a4_2) dropdownComposer.c(z0_2.n());
                g_2.a_2 innerNodeFactory = g_2.q;
                wa.a_2 innerConstructor = innerNodeFactory.a();
                q_2 innerColumnUpdate = v_2.a(innerModifierCompanion);
                if (!(dropdownComposer.w() instanceof f_2)) {
                    h0.i_2.c();
                }
                dropdownComposer.s();
                if (dropdownComposer.n()) {
                    dropdownComposer.P(innerConstructor);
                } else {
                    dropdownComposer.G();
                }
                dropdownComposer.v();
                l_2 innerColumnUpdater = o2_2.a(dropdownComposer);
                o2_2.b(innerColumnUpdater, innerColumnPolicy, innerNodeFactory.d());
                o2_2.b(innerColumnUpdater, innerDensity, innerNodeFactory.b());
                o2_2.b(innerColumnUpdater, innerDirection, innerNodeFactory.c());
                o2_2.b(innerColumnUpdater, innerConfiguration, innerNodeFactory.f());
                dropdownComposer.i();
                innerColumnUpdate.G(s1_2.a(s1_2.b(dropdownComposer)), dropdownComposer, 0);
                dropdownComposer.f(2058660585);
                v.o_2 innerColumnScope = v.o_2.a;
                s0.h_2 headerModifier = z_2.i(m0_2.n(innerModifierCompanion, 0.0F, 1, null), h_2.g(8));
                dropdownComposer.f(733328855);
                f0_2 headerPolicy = v.g_2.h(alignments.l(), false, dropdownComposer, 0);
                dropdownComposer.f(-1323940314);
                e_2 headerDensity = (e_2) dropdownComposer.c(z0_2.e());
                r_2 headerDirection = (r_2) dropdownComposer.c(z0_2.j());
                a4_2 headerConfiguration = (a4_2) dropdownComposer.c(z0_2.n());
                wa.a_2 headerConstructor = innerNodeFactory.a();
                q_2 headerUpdate = v_2.a(headerModifier);
                if (!(dropdownComposer.w() instanceof f_2)) {
                    h0.i_2.c();
                }
                dropdownComposer.s();
                if (dropdownComposer.n()) {
                    dropdownComposer.P(headerConstructor);
                } else {
                    dropdownComposer.G();
                }
                dropdownComposer.v();
                l_2 headerUpdater = o2_2.a(dropdownComposer);
                o2_2.b(headerUpdater, headerPolicy, innerNodeFactory.d());
                o2_2.b(headerUpdater, headerDensity, innerNodeFactory.b());
                o2_2.b(headerUpdater, headerDirection, innerNodeFactory.c());
                o2_2.b(headerUpdater, headerConfiguration, innerNodeFactory.f());
                dropdownComposer.i();
                headerUpdate.G(s1_2.a(s1_2.b(dropdownComposer)), dropdownComposer, 0);
                dropdownComposer.f(2058660585);
                v.i_2 boxScope = v.i_2.a;
                String title = p1.h_2.b(R.string.templates, dropdownComposer, 0);
                a1_2 theme = a1_2.a;
                int themeKey = a1_2.b;
                g0_2 titleStyle = theme.c(dropdownComposer, themeKey).e();
                m2_2.b(title, null, p1.b_2.a(R.color.primaryColor, dropdownComposer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, dropdownComposer, 0, 0, 65530);
                dropdownComposer.L();
                dropdownComposer.M();
                dropdownComposer.L();
                dropdownComposer.L();
                // The hint appears only when items is empty and showEmpty is true; an empty list
                // with showEmpty false takes the list branch and renders no rows.
                if (list.isEmpty() && showEmptyText) {
                    dropdownComposer.f(-839741803);
                    s0.h_2 emptyModifier = z_2.i(m0_2.n(innerModifierCompanion, 0.0F, 1, null), h_2.g(16));
                    dropdownComposer.f(733328855);
                    f0_2 emptyPolicy = v.g_2.h(alignments.l(), false, dropdownComposer, 0);
                    dropdownComposer.f(-1323940314);
                    e_2 emptyDensity = (e_2) dropdownComposer.c(z0_2.e());
                    r_2 emptyDirection = (r_2) dropdownComposer.c(z0_2.j());
                    a4_2 emptyConfiguration = (a4_2) dropdownComposer.c(z0_2.n());
                    wa.a_2 emptyConstructor = innerNodeFactory.a();
                    q_2 emptyUpdate = v_2.a(emptyModifier);
                    if (!(dropdownComposer.w() instanceof f_2)) {
                        h0.i_2.c();
                    }
                    dropdownComposer.s();
                    if (dropdownComposer.n()) {
                        dropdownComposer.P(emptyConstructor);
                    } else {
                        dropdownComposer.G();
                    }
                    dropdownComposer.v();
                    l_2 emptyUpdater = o2_2.a(dropdownComposer);
                    o2_2.b(emptyUpdater, emptyPolicy, innerNodeFactory.d());
                    o2_2.b(emptyUpdater, emptyDensity, innerNodeFactory.b());
                    o2_2.b(emptyUpdater, emptyDirection, innerNodeFactory.c());
                    o2_2.b(emptyUpdater, emptyConfiguration, innerNodeFactory.f());
                    dropdownComposer.i();
                    emptyUpdate.G(s1_2.a(s1_2.b(dropdownComposer)), dropdownComposer, 0);
                    dropdownComposer.f(2058660585);
                    m2_2.b(p1.h_2.b(R.string.templates_empty, dropdownComposer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(dropdownComposer, themeKey).n(), dropdownComposer, 0, 0, 65534);
                    dropdownComposer.L();
                    dropdownComposer.M();
                    dropdownComposer.L();
                    dropdownComposer.L();
                    dropdownComposer.L();
                } else {
                    dropdownComposer.f(-839741371);
                    // The list's height and alpha come from the state through autoComplete, and
                    // LazyColumnBlock builds one row per item.
                    w.e_2.a(autoComplete(innerModifierCompanion, state), null, null, false, null, alignments.e(), null, false, new LazyColumnBlock(list, state, itemBlock, changedFlags), dropdownComposer, 196608, 222);
                    dropdownComposer.L();
                }
                dropdownComposer.L();
                dropdownComposer.M();
                dropdownComposer.L();
                dropdownComposer.L();
                if (n_2.M()) {
                    n_2.W();
                }
            }
        }

        // Visibility follows isExpandedNow, which comes from the state, not from the expanded
        // parameter.
        q.c_2.b(columnScope, mutableAutoCompleteState.isExpandedNow(), null, null, null, null, o0.c_2.b(startedComposer, 776770291, true, new DropdownContent()), startedComposer, 1572870, 30);
        startedComposer.L();
        startedComposer.M();
        startedComposer.L();
        startedComposer.L();
        if (n_2.M()) {
            n_2.W();
        }
        q1_2 restartScope = startedComposer.z();
        if (restartScope != null) {
            // Recomposes this function with the same arguments.
            final class Restart extends p_2 implements wa.p_2 {
                Restart() {
                    super(2);
                }

                public final void invoke(l_2 nextComposer, int ignored) {
                    // defaults is passed through unchanged, so when bit 4 is set the rerun again
                    // ignores showEmpty and uses false.
                    AutoCompleteBox(items, itemContent, showEmpty, content, nextComposer, k1_2.a(changed | 1), defaults);
                }

                @Override
                public Object j0(Object o1, Object o2) {
                    invoke((l_2) o1, ((Number) o2).intValue());
                    return x_2.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    /**
     * Applies the spec's height rule and alpha to the given modifier.
     */
    public static final s0.h_2 autoComplete(s0.h_2 modifier, AutoCompleteSpec spec) {
        return autoCompleteModifier(modifier, spec);
    }

    /**
     * The spec is read inside the composed block, so each composition uses its current enabled,
     * maxHeight and alpha values.
     */
    private static final s0.h_2 autoCompleteModifier(s0.h_2 modifier, final AutoCompleteSpec spec) {
        final class ComposedModifier extends p_2 implements q_2 {
            ComposedModifier() {
                super(3);
            }

            @Override
            public Object G(Object o1, Object o2, Object o3) {
                return invoke((s0.h_2) o1, (l_2) o2, ((Number) o3).intValue());
            }

            public final s0.h_2 invoke(s0.h_2 composed, l_2 composer, int changedFlags) {
                o_2.k(composed, "$this$composed");
                composer.f(1597786902);
                if (n_2.M()) {
                    n_2.X(1597786902, changedFlags, -1, "cz.example.scorecounter.components.autocomplete.autoComplete.<anonymous> (AutoCompleteBox.kt:100)");
                }
                // Enabled: wrap the content height; otherwise limit the height to the spec's maximum.
                s0.h_2 result = m0_2.m(t3_2.a(spec.isEnabled() ? m0_2.D(composed, null, false, 3, null)
                        : m0_2.p(composed, h_2.g(0), spec.getMaxHeight()), "AutoCompleteBox"), spec.getAlpha());
                if (n_2.M()) {
                    n_2.W();
                }
                composer.L();
                return result;
            }
        }
        return s0.f_2.b(modifier, null, new ComposedModifier(), 1, null);
    }
}
