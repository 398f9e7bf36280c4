package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.prefs.AppPrefs

/**
 * Showing interim results and round numbers were settings of the whole app; they become settings
 * of each game, which take the values the user had chosen.
 */
class PrefsMigration(private val prefs: AppPrefs) : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Games ADD COLUMN interimResults INTEGER NOT NULL DEFAULT 1")
        db.execSQL("ALTER TABLE Games ADD COLUMN roundNumbers INTEGER NOT NULL DEFAULT 1")
        db.execSQL("UPDATE Games SET interimResults = ?, roundNumbers = ?",
            arrayOf<Any>(if (prefs.getInterimResults()) 1 else 0, if (prefs.getRoundNumbers()) 1 else 0))
    }
}
