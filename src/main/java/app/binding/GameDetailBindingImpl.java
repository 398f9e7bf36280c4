/*
 * Concrete binding for the game detail layout that shows or hides a frame layout from the view
 * model's loading LiveData. mapBindings locates the views once into a 12-slot array, which is
 * passed to GameDetailBinding. setViewModel, invalidateAll and the LiveData callback set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears the bits, re-registers
 * the observer on the current LiveData and applies its value. Every access to dirtyFlags is made
 * under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import bindingadapters.ViewBindingAdapters;
import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.infrastructure.view.HorizontalScrollView;
import cz.dorlevik.scorecounter.ui.base.BaseViewModel;
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel;

public class GameDetailBindingImpl extends GameDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view IDs to bindings slots; slots 0 and 1 are left out, and the constructor reads
        // the root ConstraintLayout and the FrameLayout from them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.corner, 2);
        sViewsWithIds.put(R.id.layoutPlayers, 3);
        sViewsWithIds.put(R.id.recycler_players, 4);
        sViewsWithIds.put(R.id.recycler_rounds, 5);
        sViewsWithIds.put(R.id.layoutGameTable, 6);
        sViewsWithIds.put(R.id.recycler_game_table, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.layoutResults, 9);
        sViewsWithIds.put(R.id.recyclerResults, 10);
        sViewsWithIds.put(R.id.adView, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final FrameLayout frameLayout;
    // Bit 0: loading data changed, bit 1: view model changed, bit 2: everything invalidated
    private long dirtyFlags = -1L;

    public GameDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private GameDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // One observable slot, slot 0, is reserved for the loading LiveData; views are taken by
        // slot number, e.g. recyclerRounds from 5 and separator from 8.
        super(bindingComponent, root, 1, (AdView) bindings[11], (TextView) bindings[2], (HorizontalScrollView) bindings[6], (HorizontalScrollView) bindings[3], (HorizontalScrollView) bindings[9], (RecyclerView) bindings[7], (RecyclerView) bindings[4], (RecyclerView) bindings[10], (RecyclerView) bindings[5], (View) bindings[8]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags on the views from slots 0 and 1 after mapping.
        rootLayout.setTag(null);
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to bit 2 alone, replacing the initial -1, and schedules the first pass.
        invalidateAll();
    }

    /**
     * Called when the slot 0 LiveData changes. Only fieldId 0, a change of the whole value, sets
     * bit 0 and returns true to request a rebind.
     */
    private boolean onChangeViewModelLifecycle(final MutableLiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts only ID 2, the view model; other IDs return false.
        if (2 == variableId) {
            setViewModel((GameViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since bit 2 by itself makes executeBindings refresh
            // everything.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable final GameViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners on this binding are notified under ID 2, then a rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together under the lock keeps changes made during the
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BaseViewModel mViewModel = this.mViewModel;
        // Any of the three bits, e.g. 2 after setViewModel, gives a non-zero value and refreshes
        // the frame layout.
        final long viewModelDirty = dirtyFlags & 0x7L;
        Boolean loadingValue = null;
        if (viewModelDirty != 0L) {
            LiveData loading;
            if (mViewModel != null) {
                loading = mViewModel.getLoading();
            } else {
                loading = null;
            }
            // Re-targets the slot 0 observer to the current LiveData, or removes it when there is
            // none, so an old view model's LiveData no longer triggers rebinds.
            this.updateLiveDataRegistration(0, loading);
            if (loading != null) {
                loadingValue = (Boolean) loading.getValue();
            }
        }
        if (viewModelDirty != 0L) {
            // loadingValue is null when there is no view model or LiveData; otherwise it is the
            // LiveData's current value.
            ViewBindingAdapters.setVisible(this.frameLayout, loadingValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observed field; other slots return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return onChangeViewModelLifecycle((MutableLiveData) object, fieldId);
            }
        }
    }
}
