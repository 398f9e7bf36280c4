/*
 * The click handler for one row keeps the shared state and that row's item, and each invocation
 * forwards the item to invokeContent.
 */
package autocomplete;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class SelectItemAction extends Lambda implements Function0 {
    final MutableAutoCompleteState state;
    final Object item;

    SelectItemAction(MutableAutoCompleteState mutableAutoCompleteState, Object obj) {
        super(0);
        this.state = mutableAutoCompleteState;
        this.item = obj;
    }

    public final void select() {
        this.state.invokeContent(this.item);
    }

    @Override
    public Object invoke() {
        select();
        return Unit.INSTANCE;
    }
}
