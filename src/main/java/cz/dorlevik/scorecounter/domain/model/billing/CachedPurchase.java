package cz.dorlevik.scorecounter.domain.model.billing;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "purchases")
public final class CachedPurchase {
   /**
    * Zero until Room assigns a key on insert; equals and hashCode ignore it.
    */
   @PrimaryKey(autoGenerate = true)
   private int id;
   @Embedded
   private final AppPurchase data;

   public CachedPurchase(AppPurchase data) {
      this.data = data;
   }

   /**
    * Compares only the wrapped purchase, and also matches a bare AppPurchase with equal data.
    */
   @Override
   public boolean equals(Object other) {
      return other instanceof CachedPurchase ? Intrinsics.areEqual(this.data, ((CachedPurchase) other).data) : (other instanceof AppPurchase ? Intrinsics.areEqual(this.data, other) : false);
   }

   public final AppPurchase getData() {
      return this.data;
   }

   public final int getId() {
      return this.id;
   }

   @Override
   public int hashCode() {
      return this.data.hashCode();
   }

   public final void setId(int id) {
      this.id = id;
   }
}
