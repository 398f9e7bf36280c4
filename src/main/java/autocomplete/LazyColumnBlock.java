/*
 * Fills the lazy list: it declares items.size() entries, and ItemContent composes each row from
 * the same list, state and item block.
 */
package autocomplete;

import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Adds one lazy item per list entry, each without a key.
final class LazyColumnBlock extends Lambda implements Function1 {
    final List items;
    final MutableAutoCompleteState state;
    final Function3 itemBlock;
    final int changed;

    LazyColumnBlock(List items, MutableAutoCompleteState state, Function3 itemBlock, int changed) {
        super(1);
        this.items = items;
        this.state = state;
        this.itemBlock = itemBlock;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o) {
        invoke((LazyListScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(LazyListScope lazyColumn) {
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        NullKeyFunction keyFunction = NullKeyFunction.INSTANCE;
        // The arguments follow LazyListScope.items(count, key, contentType, itemContent). key is
        // null, and ItemKeyAdapter over NullKeyFunction is the content type, which is null for
        // every index. The count is taken now, when the lambda runs.
        lazyColumn.items(items.size(), null, new ItemKeyAdapter(keyFunction, items),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContent(items, state, itemBlock, changed)));
    }
}
