/*
 * Holds the five views of the billing layout and the view model reference that BillingBinding
 * fills in. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding and stores each view once, so the view fields stay fixed for the binding's
 * lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.dorlevik.scorecounter.ui.billing.BillingViewModel;

public abstract class BillingBindingBase extends ViewDataBinding {
    public final TextView noItemsText;
    public final TextView premiumFeatureDescription;
    public final AppCompatTextView premiumFeatureTitle;
    public final LinearLayout rootLayout;
    public final RecyclerView skuRecycler;
    /**
     * Written by BillingBinding.setViewModel and null until then.
     */
    protected BillingViewModel viewModel;

    protected BillingBindingBase(Object bindingComponent, View root, int localFieldCount, TextView noItemsText, TextView premiumFeatureDescription,
                                 AppCompatTextView premiumFeatureTitle, LinearLayout rootLayout, RecyclerView skuRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.noItemsText = noItemsText;
        this.premiumFeatureDescription = premiumFeatureDescription;
        this.premiumFeatureTitle = premiumFeatureTitle;
        this.rootLayout = rootLayout;
        this.skuRecycler = skuRecycler;
    }

}
