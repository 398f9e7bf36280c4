/*
 * Concrete binding for the game detail layout that shows or hides a frame layout from the view
 * model's loading LiveData. mapBindings locates the views once into a 12-slot array, which is
 * handed to the GameDetailBinding constructor. setViewModel, invalidateAll and the LiveData
 * callback set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, moves the observer to the current LiveData and applies its value. Every read and
 * write of dirtyFlags happens under the instance lock.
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

public class GameDetailBindingAltImpl extends GameDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the bindings array; slots 0 and 1 are absent, and the
        // constructor reads the root ConstraintLayout and the FrameLayout from them.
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

    public GameDetailBindingAltImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private GameDetailBindingAltImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // A local field count of 1 gives one observable slot, slot 0, which holds the loading
        // LiveData; views are taken by slot, e.g. adView from 11 and corner from 2, as in the map.
        super(bindingComponent, root, 1, (AdView) bindings[11], (TextView) bindings[2], (HorizontalScrollView) bindings[6], (HorizontalScrollView) bindings[3], (HorizontalScrollView) bindings[9], (RecyclerView) bindings[7], (RecyclerView) bindings[4], (RecyclerView) bindings[10], (RecyclerView) bindings[5], (View) bindings[8]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags on the views from slots 0 and 1 once they have been mapped.
        rootLayout.setTag(null);
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with bit 2 only and schedules the first binding
        // pass.
        invalidateAll();
    }

    /**
     * Runs when the LiveData in slot 0 emits. fieldId 0 means the whole value changed, so bit 0 is
     * set and true asks for a rebind; any other field ID is ignored.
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
        // 2 is the view model's variable ID; any other ID returns false and nothing is stored.
        if (2 == variableId) {
            setViewModel((GameViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 2 alone already forces every binding in
            // executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable final GameViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies this binding's listeners under the same ID 2 before scheduling executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and zeroing under the lock means a change that arrives during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BaseViewModel mViewModel = this.mViewModel;
        // The 0x7 mask covers all three bits, so any of them takes the same path; e.g. flags of 4
        // after invalidateAll give 4, which is non-zero.
        final long viewModelDirty = dirtyFlags & 0x7L;
        Boolean loadingValue = null;
        if (viewModelDirty != 0L) {
            LiveData loading;
            if (mViewModel != null) {
                loading = mViewModel.getLoading();
            } else {
                loading = null;
            }
            // Moves the slot 0 observer to the current LiveData, or drops it when loading is null,
            // so a replaced view model's LiveData stops triggering rebinds.
            this.updateLiveDataRegistration(0, loading);
            if (loading != null) {
                loadingValue = (Boolean) loading.getValue();
            }
        }
        if (viewModelDirty != 0L) {
            // With no view model loadingValue stays null and setVisible receives null; with
            // loading holding true it receives true.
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
        // Only slot 0 is observed; any other slot reports no change.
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
