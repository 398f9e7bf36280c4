/*
 * Concrete binding for the main menu layout that maps views and holds the view model, but updates
 * no view from it. The constructor fills a 6-slot array through mapBindings, with slot 0 the root
 * LinearLayout and slots 1 to 5 the buttons from the ID map, and passes them to
 * MainFragmentBinding. dirtyFlags only carries bit 1 from invalidateAll until executeBindings
 * clears it, which is what hasPendingBindings reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.ui.main.MainFragmentViewModel;

public class MainFragmentBindingImpl extends MainFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonContinueGame, 1);
        sViewsWithIds.put(R.id.buttonNewGame, 2);
        sViewsWithIds.put(R.id.buttonGames, 3);
        sViewsWithIds.put(R.id.buttonPlayers, 4);
        sViewsWithIds.put(R.id.buttonBuyPremium, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public MainFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MainFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Passes 0 observed fields because nothing here is watched; buttons come from their mapped
        // slots, e.g. buttonBuyPremium from slot 5 and buttonContinueGame from slot 1.
        super(bindingComponent, root, 0, (MaterialButton) bindings[5], (MaterialButton) bindings[1], (MaterialButton) bindings[3], (MaterialButton) bindings[2], (MaterialButton) bindings[4]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // ID 2 is the view model variable; other IDs return false.
        if (2 == variableId) {
            setViewModel((MainFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    // The view model is only stored; no view in this layout is bound to it
    public void setViewModel(@Nullable final MainFragmentViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings turns false after the
            // first one.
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
        // No fields are registered, so no change is ever handled.
        return false;
    }
}
