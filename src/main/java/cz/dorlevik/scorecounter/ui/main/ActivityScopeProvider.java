package cz.dorlevik.scorecounter.ui.main;

import android.content.ComponentCallbacks;

import androidx.lifecycle.z0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q3.d_2;

public final class ActivityScopeProvider extends Lambda implements Function0<rb.a_2> {
    final ComponentCallbacks $this_viewModel;

    public ActivityScopeProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$this_viewModel = componentCallbacks;
    }

    @Override
    public final rb.a_2 invoke() {
        rb.a_2.a_3 companion = rb.a_2.c;
        ComponentCallbacks componentCallbacks = this.$this_viewModel;
        // The target must be a z0_2, or the cast throws. It is passed a second time only when it
        // is also a d_2; otherwise null is passed.
        return companion.a((z0_2) componentCallbacks, componentCallbacks instanceof d_2 ? (d_2) componentCallbacks : null);
    }
}
