package autocomplete;

import androidx.compose.ui.platform.a4_2;
import androidx.compose.ui.platform.z0_2;

import d0.c0_2;

import f2.e_2;

import h0.i_2;
import h0.l_2;
import h0.n_2;
import h0.o2_2;
import h0.s1_2;

import java.util.List;

import k1.f0_2;
import k1.v_2;

import ka.x_2;

import m1.g_2;

import s0.h_2;

import v.m_2;

import w.f_2;

import wa.q_2;
import wa.r_2;

import xa.o_2;
import xa.p_2;

public final class ItemContent extends p_2 implements r_2 {
    final List $items;
    final MutableAutoCompleteState $state;
    final q_2 $itemBlock;
    final int $content;

    public ItemContent(List list, MutableAutoCompleteState mutableAutoCompleteState, q_2 itemBlock, int content) {
        super(4);
        this.$items = list;
        this.$state = mutableAutoCompleteState;
        this.$itemBlock = itemBlock;
        this.$content = content;
    }

    @Override
    public Object Q(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((f_2) obj, ((Number) obj2).intValue(), (l_2) obj3, ((Number) obj4).intValue());
        return x_2.a;
    }

    // Renders one clickable row; clicking it passes the item to the state's content callback.
    public final void invoke(f_2 items, int index, l_2 composer, int changed) {
        int flags;
        o_2.k(items, "$this$items");
        // With changed & 14 zero, items is checked and flags gains 4 or 2; with changed & 112
        // zero, index likewise adds 32 or 16.
        if ((changed & 14) == 0) {
            flags = (composer.O(items) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 112) == 0) {
            flags |= composer.j(index) ? 32 : 16;
        }
        // When flags & 731 equals 146 and composer.t() is true, composer.C() is called and the row
        // draws nothing.
        if ((flags & 731) == 146 && composer.t()) {
            composer.C();
            return;
        }
        if (n_2.M()) {
            n_2.X(-632812321, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
        }
        // The item is read by index at render time, so index must still fall within the list.
        final Object obj = this.$items.get(index);
        int itemFlags = flags & 14;
        // Each row gets its own action capturing its own item, so a click always reports the row
        // that was pressed.
        h_2 rowModifier = s.l_2.e(h_2.t_3, false, null, null, new SelectItemAction(this.$state, obj), 7, null);
        composer.f(-483455358);
        f0_2 columnPolicy = m_2.a(v.c_2.a.f(), s0.b_2.a.i(), composer, 0);
        composer.f(-1323940314);
        e_2 density = (e_2) composer.c(z0_2.e());
        f2.r_2 layoutDirection = (f2.r_2) composer.c(z0_2.j());
        a4_2 viewConfiguration = (a4_2) composer.c(z0_2.n());
        g_2.a_2 nodeFactory = g_2.q;
        wa.a_2 nodeConstructor = nodeFactory.a();
        q_2 columnUpdate = v_2.a(rowModifier);
        if (!(composer.w() instanceof h0.f_2)) {
            i_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.P(nodeConstructor);
        } else {
            composer.G();
        }
        composer.v();
        l_2 columnUpdater = o2_2.a(composer);
        o2_2.b(columnUpdater, columnPolicy, nodeFactory.d());
        o2_2.b(columnUpdater, density, nodeFactory.b());
        o2_2.b(columnUpdater, layoutDirection, nodeFactory.c());
        o2_2.b(columnUpdater, viewConfiguration, nodeFactory.f());
        composer.i();
        columnUpdate.G(s1_2.a(s1_2.b(composer)), composer, 0);
        composer.f(2058660585);
        v.o_2 columnScope = v.o_2.a;
        // itemBlock receives the item, and c0_2.a follows it inside the same column for every row.
        this.$itemBlock.G(obj, composer, (itemFlags >> 3) & 14 | (this.$content & 112));
        c0_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15);
        composer.L();
        composer.M();
        composer.L();
        composer.L();
        if (n_2.M()) {
            n_2.W();
        }
    }
}
