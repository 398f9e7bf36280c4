/*
 * Holds the values autoComplete reads to pick the list's height rule, its height limit and its
 * width fraction.
 */
package autocomplete;

public interface AutoCompleteSpec {
    float getAlpha();

    float getMaxHeight();

    boolean isEnabled();
}
