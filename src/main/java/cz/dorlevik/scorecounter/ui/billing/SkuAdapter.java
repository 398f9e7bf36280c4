/*
 * RecyclerView adapter that shows purchasable products and leaves the click reaction to a subclass
 * through onSkuClicked. setSkus replaces the list and redraws every row only when the new list
 * differs by equals. Each row shows a fixed title, description and icon with the item's price, and
 * is disabled when the item cannot be purchased.
 */
package cz.dorlevik.scorecounter.ui.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.domain.model.billing.SkuDetails;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder> {
   /**
    * Starts as an empty list, so getItemCount is zero until setSkus is called.
    */
   private List<SkuDetails> skus;

   public SkuAdapter() {
      this.skus = CollectionsKt.emptyList();
   }

   public final SkuDetails getItem(int position) {
      // Null only when the list is empty; otherwise the position must be in range for the list.
      return this.skus.isEmpty() ? null : this.skus.get(position);
   }

   @Override
   public void onBindViewHolder(SkuAdapter.SkuViewHolder holder, int position) {
      holder.bind(this.getItem(position));
   }

   @Override
   public SkuAdapter.SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku, parent, false);
      return new SkuAdapter.SkuViewHolder(itemView);
   }

   public abstract void onSkuClicked(SkuDetails details);

   public final void setSkus(List<SkuDetails> list) {
      // Equal lists skip notifyDataSetChanged, so repeated updates with the same content do not
      // rebind every row.
      if (!list.equals(this.skus)) {
         this.skus = list;
         this.notifyDataSetChanged();
      }

   }

   @Override
   public int getItemCount() {
      return this.skus.size();
   }

   public final class SkuViewHolder extends RecyclerView.ViewHolder {
      private final TextView descriptionView;
      private final ImageView imageView;
      private final TextView priceView;
      private final TextView titleView;

      public SkuViewHolder(View itemView) {
         super(itemView);
         this.titleView = (TextView)itemView.findViewById(R.id.sku_title);
         this.descriptionView = (TextView)itemView.findViewById(R.id.sku_description);
         this.priceView = (TextView)itemView.findViewById(R.id.sku_price);
         this.imageView = (ImageView)itemView.findViewById(R.id.sku_image);
         // Looks the item up at click time from the holder's current adapter position, so a row
         // reused for another product reports that product; nothing is reported while the list is
         // empty.
         itemView.setOnClickListener(view -> {
            SkuDetails details = SkuAdapter.this.getItem(this.getBindingAdapterPosition());
            if (details != null) {
               SkuAdapter.this.onSkuClicked(details);
            }
         });
      }

      public final void bind(SkuDetails item) {
         // A null item leaves the row showing whatever it was last bound to.
         if (item != null) {
            View view = this.itemView;
            this.titleView.setText(R.string.premium_product_title);
            this.descriptionView.setText(R.string.premium_product_description);
            this.priceView.setText(item.getPrice());
            this.imageView.setImageResource(R.mipmap.ic_launcher);
            view.setEnabled(item.getCanPurchase());
            this.setItemEnabled(item.getCanPurchase());
         }

      }

      private final void setItemEnabled(boolean enabled) {
         this.itemView.setEnabled(enabled);
      }
   }
}
