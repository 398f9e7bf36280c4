package autocomplete;

import java.util.List;

import ka.x_2;

import w.z_2;

import wa.l_2;
import wa.q_2;

import xa.o_2;
import xa.p_2;

// Adds one lazy item per list entry, each without a key.
final class LazyColumnBlock extends p_2 implements l_2 {
    final List $items;
    final MutableAutoCompleteState $state;
    final q_2 $itemBlock;
    /**
     * Holds the caller's changed flags, which are passed on to every row.
     */
    final int $content;

    LazyColumnBlock(List items, MutableAutoCompleteState state, q_2 itemBlock, int content) {
        super(1);
        this.$items = items;
        this.$state = state;
        this.$itemBlock = itemBlock;
        this.$content = content;
    }

    @Override
    public Object I(Object o) {
        invoke((z_2) o);
        return x_2.a;
    }

    public final void invoke(z_2 LazyColumn) {
        o_2.k(LazyColumn, "$this$LazyColumn");
        List list = this.$items;
        MutableAutoCompleteState state = this.$state;
        q_2 itemBlock = this.$itemBlock;
        int content = this.$content;
        NullKeyFunction keyFunction = NullKeyFunction.INSTANCE;
        // Row count is the list size at this call, and every key is null because NullKeyFunction
        // ignores the item.
        LazyColumn.a(list.size(), null, new ItemKeyAdapter(keyFunction, list),
                o0.c_2.c(-632812321, true, new ItemContent(list, state, itemBlock, content)));
    }
}
