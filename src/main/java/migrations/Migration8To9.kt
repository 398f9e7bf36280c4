package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Table of the cached details of the products on sale. */
object Migration8To9 : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS sku_details (canPurchase INTEGER NOT NULL, sku TEXT NOT NULL, " +
                "type TEXT, price TEXT, title TEXT, description TEXT, originalJson TEXT, PRIMARY KEY(sku))")
    }
}
