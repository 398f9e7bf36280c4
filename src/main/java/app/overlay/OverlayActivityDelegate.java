/*
 * Drives an overlay activity for the host. On creation it finishes the activity if there is no
 * overlay info or the saved state says it had already resumed. Otherwise it fires the click,
 * mediator and open callbacks and launches the target described by the overlay info. S saves the
 * resumed flag that m sets, so a recreated activity sees it and finishes instead of launching
 * again. k, q and l share one close notification guarded by closeNotified, so whichever sees the
 * activity finishing first reports the close and later calls do nothing.
 */
package app.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.ed0;
import com.google.android.gms.internal.ads.ey;
import com.google.android.gms.internal.ads.lf1;
import com.google.android.gms.internal.ads.vx;

import client.AdClickListener;
import client.ClientSettings;
import services.ServiceRegistry;
import wrapper.WrappedObject;

/**
 * Overlay activity delegate for the host activity.
 */
public final class OverlayActivityDelegate extends ed0 {
    private final Activity activity;
    private final AdOverlayInfoParcel overlayInfo;

    /**
     * Set by the first m call; a second m call finishes the activity, and S persists this flag
     * across recreation.
     */
    private boolean resumed = false;
    private boolean closeNotified = false;

    public OverlayActivityDelegate(Activity activity, AdOverlayInfoParcel overlayInfo) {
        this.overlayInfo = overlayInfo;
        this.activity = activity;
    }

    /** Notify listener that the overlay is closing (once). */
    private synchronized void notifyClosedOnce() {
        // Synchronization plus the flag make the close callback fire at most once across k, q and
        // l; the flag is set even when no callback is registered.
        if (!closeNotified) {
            OverlayCallbacks cb = overlayInfo.y;
            if (cb != null) {
                cb.onOverlayClosed(4);
            }
            closeNotified = true;
        }
    }

    /** Not persistent. */
    @Override
    public final boolean K() {
        return false;
    }

    /** Entry point when the host activity is created; launches the target or finishes the activity. */
    @Override
    public final void N3(Bundle savedInstanceState) {
        // Request a window without a title bar when the flag is enabled.
        vx hide = ey.p7;
        if (((Boolean) ClientSettings.flags().get(hide))) {
            activity.requestWindowFeature(1);
        }

        // Restored from the bundle written by S; true means the activity had already resumed
        // before it was recreated, so it is finished rather than launching the target again.
        boolean hasResumed = false;
        if (savedInstanceState != null) {
            hasResumed = savedInstanceState.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false);
        }

        AdOverlayInfoParcel info = this.overlayInfo;
        if (info == null) {
            activity.finish();
            return;
        }

        if (hasResumed) {
            activity.finish();
            return;
        }

        // The click, mediator and open callbacks fire only on a fresh start, so recreating from
        // saved state does not repeat them, while the launch below still runs.
        if (savedInstanceState == null) {
            AdClickListener click = info.x;
            if (click != null) {
                click.onAdClicked();
            }

            lf1 mediator = overlayInfo.U;
            if (mediator != null) {
                mediator.u();
            }

            if (activity.getIntent() != null) {
                // The open callback fires by default when the intent lacks this extra; only an
                // explicit false suppresses it.
                boolean shouldCallOpen = activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true);
                if (shouldCallOpen) {
                    OverlayCallbacks cb = overlayInfo.y;
                    if (cb != null) {
                        cb.onOverlayOpened();
                    }
                }
            }
        }

        // Launch the target; finish the activity if it cannot be launched.
        {
            ServiceRegistry.launcher();
            Activity a = activity;
            AdOverlayInfoParcel info2 = overlayInfo;
            OverlayIntentInfo ii = info2.w;
            // Takes the launch option from the same intent info, so overlayInfo.w must be non-null
            // by this point.
            boolean ok = OverlayLauncher.launch(a, ii, info2.E, ii.launchOption);
            if (!ok) {
                activity.finish();
            }
        }
    }

    @Override
    public final void f() {
        // no-op
    }

    @Override
    public final void r2(int requestCode, int resultCode, Intent data) {
        // no-op
    }

    @Override
    public final void S(Bundle outState) {
        // Written under the same key that N3 reads, so the two strings must stay identical.
        outState.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", resumed);
    }

    @Override
    public final void n() {
        // no-op
    }

    @Override
    public final void p() {
        // no-op
    }

    @Override
    public final void y() {
        // no-op
    }

    /**
     * Reports the close only while the activity is finishing; in any other state nothing happens.
     */
    @Override
    public final void k() {
        if (activity.isFinishing()) {
            notifyClosedOnce();
        }
    }

    @Override
    public final void Q(WrappedObject hasFocus) {
        // no-op
    }

    @Override
    public final void q() {
        if (activity.isFinishing()) {
            notifyClosedOnce();
        }
    }

    @Override
    public final void l() {
        // The pause callback fires on every l call, before and independently of the finishing
        // check.
        OverlayCallbacks cb = overlayInfo.y;
        if (cb != null) {
            cb.onOverlayPaused();
        }
        if (activity.isFinishing()) {
            notifyClosedOnce();
        }
    }

    @Override
    public final void m() {
        // A repeated call finishes the activity rather than notifying resume a second time.
        if (resumed) {
            activity.finish();
        } else {
            resumed = true;
            OverlayCallbacks cb = overlayInfo.y;
            if (cb != null) {
                cb.onOverlayResumed();
            }
        }
    }

    @Override
    public final void r() {
        OverlayCallbacks cb = overlayInfo.y;
        if (cb != null) {
            cb.onHandleClose();
        }
    }
}
