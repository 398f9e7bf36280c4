/*
 * This schema step from version 7 to 8 creates two tables.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Tables of the premium entitlement and of the purchases made. */
object Migration7To8 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets the step run without error on a database that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS premium (entitled INTEGER NOT NULL, id INTEGER NOT NULL, PRIMARY KEY(id))")
        db.execSQL("CREATE TABLE IF NOT EXISTS purchases (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "originalJson TEXT, signature TEXT)")
    }
}
