/*
 * Shows a player's name in a header text view inside a FrameLayout root. setPlayer stores the
 * player, sets dirty bit 2 and requests a rebind. executeBindings then copies and clears the flags
 * under the lock and writes the name when the player bit or the full-rebind bit is set. The view
 * model variable is only stored and never read, and nothing is observed, so the name changes only
 * through setPlayer or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.dorlevik.scorecounter.domain.model.Player;
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ScoreHeaderBindingImpl extends ScoreHeaderBinding {
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    /**
     * Bit 1 is the player and bit 2 a full rebind; the constructor's invalidateAll replaces -1 with
     * 4.
     */
    private long mDirtyFlags = -1L;

    public ScoreHeaderBindingImpl(DataBindingComponent component, View view) {
        // Two slots: the root FrameLayout at 0 and the name text at 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled = true;
        // Id 2 is the view model and id 1 the player; any other id returns false.
        if (2 == variableId) {
            setViewModel((GameViewModel) object);
        } else if (1 == variableId) {
            setPlayer((Player) object);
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

    public void setPlayer(Player player) {
        this.player = player;
        synchronized (this) {
            // OR-ing keeps a pending full rebind (4) set, so the pass triggered here covers both
            // bits.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(GameViewModel gameViewModel) {
        // Stored without a dirty bit or a rebind request, because no binding expression in
        // executeBindings reads it.
        this.viewModel = gameViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Player player = this.player;
        // A null player leaves name null, so a pass after setPlayer(null) hands null to the text
        // adapter instead of keeping the old name.
        if ((dirtyFlags & 6) != 0 && player != null) {
            name = player.getName();
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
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

    private ScoreHeaderBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
