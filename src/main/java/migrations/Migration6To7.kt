package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Each player of a game gets the place taken in it; null until the game is finished. */
object Migration6To7 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE GamePlayers ADD COLUMN place INTEGER DEFAULT NULL")
    }
}
