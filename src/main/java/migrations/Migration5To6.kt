package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Games get their creation date, taken from the last update for the games already stored. */
object Migration5To6 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Games ADD COLUMN createdDate TEXT DEFAULT NULL")
        db.execSQL("UPDATE Games SET createdDate = lastUpdate")
    }
}
