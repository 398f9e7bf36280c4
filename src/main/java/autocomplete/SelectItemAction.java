package autocomplete;

import ka.x_2;

import xa.p_2;

/**
 * Click action for one row: hands its item to the state, and nothing happens while no content
 * callback is set.
 */
final class SelectItemAction extends p_2 implements wa.a_2 {
    final MutableAutoCompleteState $state;
    final Object $items;

    SelectItemAction(MutableAutoCompleteState mutableAutoCompleteState, Object obj) {
        super(0);
        this.$state = mutableAutoCompleteState;
        this.$items = obj;
    }

    public final void select() {
        this.$state.invokeContent(this.$items);
    }

    @Override
    public Object y() {
        select();
        return x_2.a;
    }
}
