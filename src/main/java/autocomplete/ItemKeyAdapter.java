package autocomplete;

import java.util.List;

import wa.l_2;

import xa.p_2;

public final class ItemKeyAdapter extends p_2 implements l_2 {
    final l_2 $keyFunction;
    final List $items;

    public ItemKeyAdapter(l_2 keyFunction, List list) {
        super(1);
        this.$keyFunction = keyFunction;
        this.$items = list;
    }

    @Override
    public Object I(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    /**
     * index must be within the list; the key is computed from the item at that index, not from the
     * index.
     */
    public final Object invoke(int index) {
        return this.$keyFunction.I(this.$items.get(index));
    }
}
