/*
 * Connects a billing layout of five views to a BillingViewModel variable through the data binding
 * runtime. The public constructor maps the inflated view tree into an array, with the root layout
 * at index 0 and the four id-located views at indexes 1 to 4. It then hands those views to
 * BillingBindingBase. Setting the view model only stores it, and executeBindings only clears the
 * dirty flags, so this class writes no view content.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.ui.billing.BillingViewModel;

public class BillingBinding extends BillingBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public BillingBinding(DataBindingComponent component, View view) {
        // Five slots: the root plus the four ids registered in the static block, which
        // sViewsWithIds maps to their array indexes.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled = true;
        // Variable id 2 is the view model; any other id returns false so the caller knows it was
        // ignored.
        if (2 == variableId) {
            setViewModel((BillingViewModel) object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setViewModel(BillingViewModel billingViewModel) {
        this.viewModel = billingViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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

    private BillingBinding(DataBindingComponent component, View view, Object[] bindings) {
            // Each cast follows the index assigned in the static block, so moving an index there
            // needs the matching argument moved here.
            super(component, view, 0, (TextView) bindings[4], (TextView) bindings[2], (AppCompatTextView) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[3]);
            this.rootLayout.setTag(null);
            setRootTag(view);
            invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.premiumFeatureTitle, 1);
        sViewsWithIds.put(R.id.premiumFeatureDescription, 2);
        sViewsWithIds.put(R.id.recycler_sku, 3);
        sViewsWithIds.put(R.id.noItemsText, 4);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
