package autocomplete;

import wa.l_2;

/**
 * What content uses to set the selection callback and to open or close the dropdown.
 */
public interface AutoCompleteState extends AutoCompleteSpec {
    void setContent(l_2 block);

    void setExpanded(boolean expanded);
}
