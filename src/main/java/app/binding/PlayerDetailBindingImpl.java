/*
 * Concrete binding for the player detail layout that fills two text views and the games recycler
 * from a PlayerFragmentViewModel. The constructor maps a 7-slot view array and hands it to
 * PlayerDetailBinding. setViewModel and invalidateAll set bits in dirtyFlags and request a rebind,
 * and executeBindings takes and clears the bits and pushes view model values into the views.
 * Nothing is observed, so values are read again only after setViewModel or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bindingadapters.RecyclerBindingAdapters;
import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlayerDetailBindingImpl extends PlayerDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the three static text views are listed; slot 0 (the root) and slots 1 to 3 are not
        // in this map, and the constructor reads those views from their slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_just_played_games, 4);
        sViewsWithIds.put(R.id.text_completed_games, 5);
        sViewsWithIds.put(R.id.text_places, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // Bit 0: view model changed, bit 1: everything invalidated
    private long dirtyFlags = -1L;

    public PlayerDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PlayerDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // No observed fields; slot 1 is textPlayerStats, slot 2 textPlayerName and slot 3
        // recyclerGames, while slots 4 to 6 follow the ID map.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Clears the tags on the three views that receive values, as well as on the root.
        recyclerGames.setTag(null);
        textPlayerName.setTag(null);
        textPlayerStats.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (2 == variableId) {
            setViewModel((PlayerFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone; executeBindings masks with 0x3, so either bit triggers a full pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable final PlayerFragmentViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlayerFragmentViewModel mViewModel = this.mViewModel;
        // e.g. after setViewModel alone the flags are 1, and 1 & 0x3 is 1, so all three views are
        // rebound.
        final long viewModelDirty = dirtyFlags & 0x3L;
        String playerName;
        String justPlayedInfo;
        // With no view model both strings stay null, and the text views are set to null text.
        if (viewModelDirty != 0L && mViewModel != null) {
            playerName = mViewModel.getJustPlayedGames();
            justPlayedInfo = mViewModel.getCompletedGames();
        } else {
            playerName = null;
            justPlayedInfo = null;
        }
        if (viewModelDirty != 0L) {
            // Called with the view model even when it is null, and with null for the other four
            // arguments.
            RecyclerBindingAdapters.bindRecycler(recyclerGames, mViewModel, null, null, null, null);
            TextViewBindingAdapter.setText(textPlayerName, justPlayedInfo);
            TextViewBindingAdapter.setText(textPlayerStats, playerName);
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
        // The local field count is 0, so there is never an observed field to react to.
        return false;
    }
}
