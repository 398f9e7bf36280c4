/*
 * Binds a PlayerRanking to two text views by formatting its place and times counts through string
 * resources. Setting the ranking marks a dirty bit and requests a rebind. The runtime later calls
 * executeBindings, which takes and clears the flags under the lock and rewrites both texts
 * whenever the ranking bit or the full-rebind bit is set. The view model variable is stored but
 * never read, and no observable fields are registered, so onFieldChange always reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel;

import playerdetail.PlayerRanking;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlaceCountBindingImpl extends PlaceCountBinding {
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is the ranking and bit 2 a full rebind; the constructor's invalidateAll replaces -1
     * with 4.
     */
    private long mDirtyFlags = -1L;

    public PlaceCountBindingImpl(DataBindingComponent component, View view) {
        // Three slots: the root layout at 0, timesText at 1 and placesText at 2; sViewsWithIds is
        // null, so no id-to-index map is supplied.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled = true;
        // Id 2 takes the view model and id 1 the ranking; other ids return false.
        if (2 == variableId) {
            setViewModel((PlayerFragmentViewModel) object);
        } else if (1 == variableId) {
            setRanking((PlayerRanking) object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public void setRanking(PlayerRanking playerRanking) {
        this.ranking = playerRanking;
        synchronized (this) {
            // OR-ing keeps a pending full rebind (4) alongside this bit, so both stay set until
            // executeBindings clears them.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(PlayerFragmentViewModel playerFragmentViewModel) {
        this.viewModel = playerFragmentViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String placeString;
        String timesString;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and zeroed inside the lock, so a setter running meanwhile marks
            // a fresh pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        PlayerRanking ranking = this.ranking;
        // Mask 6 covers the ranking bit (2) and the full-rebind bit (4).
        if ((dirtyFlags & 6) != 0) {
            int place = 0;
            int times = 0;
            // A null ranking formats both strings with 0; a ranking with place 3 and times 5
            // passes 3 and 5 as the format arguments.
            if (ranking != null) {
                place = ranking.getPlace();
                times = ranking.getTimes();
            }
            placeString = this.timesText.getResources().getString(R.string.x_place, new Object[]{Integer.valueOf(place)});
            timesString = this.placesText.getResources().getString(R.string.x_times, new Object[]{Integer.valueOf(times)});
        } else {
            placeString = null;
            timesString = null;
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.placesText, timesString);
            TextViewBindingAdapter.setText(this.timesText, placeString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private PlaceCountBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
            super(component, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
            this.rootLayout = (ConstraintLayout) bindings[0];
            // Clears each view's tag once mapping is done; the invalidateAll call below then makes
            // the first pass write both texts.
            this.rootLayout.setTag(null);
            this.placesText.setTag(null);
            this.timesText.setTag(null);
            setRootTag(view);
            invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
