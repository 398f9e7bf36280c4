package autocomplete;

import d0.f2_2;

import f2.h_2;

import h0.b2_2;
import h0.w0_2;

import s.i_2;

import wa.l_2;

import xa.o_2;

public final class MutableAutoCompleteState implements AutoCompleteState {
    private final w0_2 alpha;
    /**
     * Stays null until setContent, and invokeContent skips the call in that case.
     */
    private l_2 content;
    private final w0_2 elevation;
    private final w0_2 enabled;
    private final w0_2 expanded;
    private final w0_2 maxHeight;
    private final w0_2 offset;

    /**
     * Starts collapsed and disabled at alpha 1.0, with maxHeight three times f2_2.a.c().
     */
    public MutableAutoCompleteState() {
        Boolean bool = Boolean.FALSE;
        this.expanded = b2_2.g(bool, null, 2, null);
        this.alpha = b2_2.g(Float.valueOf(1.0f), null, 2, null);
        this.enabled = b2_2.g(bool, null, 2, null);
        this.maxHeight = b2_2.g(h_2.c(h_2.g(f2_2.a.c() * 3)), null, 2, null);
        this.offset = b2_2.g(i_2.a(h_2.g(2), x0.b2_2.b.a()), null, 2, null);
        this.elevation = b2_2.g(a0.i_2.c(h_2.g(8)), null, 2, null);
    }

    @Override
    public void setContent(l_2 block) {
        o_2.k(block, "block");
        this.content = block;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // AutoCompleteBox reads this through isExpandedNow to decide whether the dropdown is
        // shown.
        this.expanded.setValue(Boolean.valueOf(expanded));
    }

    @Override
    public boolean isEnabled() {
        return ((Boolean) this.enabled.getValue()).booleanValue();
    }

    @Override
    public float getMaxHeight() {
        return ((h_2) this.maxHeight.getValue()).l();
    }

    @Override
    public float getAlpha() {
        return ((Number) this.alpha.getValue()).floatValue();
    }

    public boolean isExpandedNow() {
        return ((Boolean) this.expanded.getValue()).booleanValue();
    }

    /**
     * A selection made before setContent is dropped without error.
     */
    public final void invokeContent(Object obj) {
        l_2 callback = this.content;
        if (callback != null) {
            callback.I(obj);
        }
    }

    /**
     * Replaces the value already held rather than merging with it; a null value is rejected by the
     * check.
     */
    public void setOffset(s.h_2 value) {
        o_2.k(value, "<set-?>");
        this.offset.setValue(value);
    }
}
