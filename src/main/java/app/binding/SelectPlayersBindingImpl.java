/*
 * Concrete binding for the player selection layout that maps views and binds no data. The
 * constructor fills a 4-slot array through mapBindings, with slot 0 the root ConstraintLayout and
 * slots 1 to 3 taken from the ID map, and passes them to SelectPlayersBinding. dirtyFlags only
 * carries bit 1 from invalidateAll until executeBindings clears it.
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

import cz.dorlevik.scorecounter.R;

public class SelectPlayersBindingImpl extends SelectPlayersBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected_players, 1);
        sViewsWithIds.put(R.id.text_select_players, 2);
        sViewsWithIds.put(R.id.player_recycler, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SelectPlayersBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SelectPlayersBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Passes 0 observed fields; playerRecycler comes from slot 3, selectedPlayersRecycler from
        // 1 and textSelectPlayers from 2, as in the ID map.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (RecyclerView) bindings[1], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every variable ID without storing the value.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does, so hasPendingBindings is true only between
            // invalidateAll and the next pass.
            dirtyFlags = 0L;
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
        return false;
    }
}
