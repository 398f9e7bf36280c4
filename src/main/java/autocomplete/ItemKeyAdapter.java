/*
 * Turns a lookup by index into a lookup by item: for each index it fetches that entry from the
 * list and returns whatever keyFunction yields for it.
 */
package autocomplete;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemKeyAdapter extends Lambda implements Function1 {
    final Function1 keyFunction;
    final List items;

    public ItemKeyAdapter(Function1 keyFunction, List list) {
        super(1);
        this.keyFunction = keyFunction;
        this.items = list;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    /**
     * An index outside the list makes List.get throw IndexOutOfBoundsException.
     */
    public final Object invoke(int index) {
        return this.keyFunction.invoke(this.items.get(index));
    }
}
