/*
 * Adds the two writes a caller needs: the selection callback and the expanded flag.
 */
package autocomplete;

import kotlin.jvm.functions.Function1;

public interface AutoCompleteState extends AutoCompleteSpec {
    void setContent(Function1 block);

    void setExpanded(boolean expanded);
}
