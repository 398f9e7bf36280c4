/*
 * Upgrades a version 4 schema to version 5. It runs the same statements as Migration3To5: Games,
 * Players and GamePlayers are each rebuilt by renaming the old table, creating the new one,
 * copying rows and dropping the copy, and Rounds is replaced by a new Turns table. All of this
 * happens inside one transaction in migrate, so either every table changes or none does.
 */
package app.db.migrations;

import timber.log.Timber;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    public static final Migration4To5 INSTANCE = new Migration4To5();

    private Migration4To5() {
        // Room picks this migration for a database at version 4 that is opened at version 5.
        super(4, 5);
    }

    private final void recreateGamePlayers(SupportSQLiteDatabase database) {
        // The rename keeps the old rows reachable as GamePlayers_temp until they are copied into
        // the new table that takes the original name.
        database.execSQL("ALTER TABLE GamePlayers RENAME TO GamePlayers_temp");

        database.execSQL("CREATE TABLE \"GamePlayers\" (\n" +
                "                    \"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "                    \"gameId\" INTEGER NOT NULL,\n" +
                "                    \"playerId\" INTEGER NOT NULL,\n" +
                "                    \"item_order\" INTEGER NOT NULL,\n" +
                "                    FOREIGN KEY(gameId) REFERENCES Games(id) ON DELETE CASCADE,\n" +
                "                    FOREIGN KEY(playerId) REFERENCES Players(id) ON DELETE CASCADE);");

        database.execSQL("CREATE INDEX index_GamePlayers_gameId ON GamePlayers(gameId);");
        database.execSQL("CREATE INDEX index_GamePlayers_playerId ON GamePlayers(playerId);");
        // The unique index on the pair means the copy below fails if the old table holds two rows
        // with the same gameId and playerId. Such a failure rolls back the whole migration.
        database.execSQL("CREATE UNIQUE INDEX index_GamePlayers_gameId_playerId ON GamePlayers(gameId, playerId);");

        // Passing NULL as the id lets AUTOINCREMENT number the copied rows afresh; gameId,
        // playerId and item_order are copied by position.
        database.execSQL("INSERT INTO GamePlayers SELECT NULL,\n" +
                "                    gameId, playerId, item_order\n" +
                "                    FROM GamePlayers_temp");

        database.execSQL("DROP TABLE GamePlayers_temp");
    }

    private final void recreateGames(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE Games RENAME TO Games_temp");

        database.execSQL("CREATE TABLE Games (\n" +
                "                    \"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "                    \"title\" TEXT NOT NULL,\n" +
                "                    \"state\" TEXT NOT NULL,\n" +
                "                    \"status\" TEXT,\n" +
                "                    \"lastUpdate\" TEXT DEFAULT NULL,\n" +
                "                    \"reverseScore\" INTEGER NOT NULL,\n" +
                "                    \"winningScore\" REAL,\n" +
                "                    \"roundCount\" INTEGER);");

        database.execSQL("CREATE INDEX index_Games_state ON Games(state);");

        // State 1 maps to IN_PROGRESS, and every other value, NULL included, maps to FINISHED. For
        // example, rows with state 1 and state 0 become IN_PROGRESS and FINISHED. Game ids are
        // kept so rows that point at them stay valid.
        database.execSQL("INSERT INTO Games SELECT id, title,\n" +
                "                    CASE (state) WHEN 1 THEN \"IN_PROGRESS\" ELSE \"FINISHED\" END,\n" +
                "                    status, lastUpdate, reverseScore,\n" +
                "                    winningScore, roundCount FROM Games_temp");

        database.execSQL("DROP TABLE Games_temp");
    }

    private final void recreatePlayers(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE Players RENAME TO Players_temp");

        database.execSQL("CREATE TABLE Players (\n" +
                "                    \"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "                    \"name\" TEXT NOT NULL,\n" +
                "                    \"color_resource\" INTEGER NOT NULL,\n" +
                "                    \"visible\" INTEGER NOT NULL);");

        // Only id, name, color_resource and visible are copied; any other old column is lost with
        // Players_temp.
        database.execSQL("INSERT INTO Players\n" +
                "            SELECT id, name, color_resource, visible\n" +
                "            FROM Players_temp");

        database.execSQL("DROP TABLE Players_temp");
    }

    private final void migrateRoundsToTurns(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE \"Turns\" (\n" +
                "                    \"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "                    \"score\" REAL,\n" +
                "                    \"gameId\" INTEGER NOT NULL,\n" +
                "                    \"playerId\" INTEGER NOT NULL,\n" +
                "                    \"item_order\" INTEGER NOT NULL,\n" +
                "                    FOREIGN KEY(gameId) REFERENCES Games(id) ON DELETE CASCADE,\n" +
                "                    FOREIGN KEY(playerId) REFERENCES Players(id) ON DELETE CASCADE);");

        database.execSQL("CREATE INDEX index_Turns_gameId ON Turns(gameId);");

        // Turns keeps each Rounds id, and Rounds is dropped only once every row has been copied.
        database.execSQL("INSERT INTO Turns\n" +
                "                    SELECT id, score, gameId, playerId, item_order\n" +
                "                    FROM Rounds");

        database.execSQL("DROP TABLE Rounds");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Any exception thrown inside the try is logged, the transaction is rolled back, and the
        // same exception is thrown again.
        database.execSQL("BEGIN TRANSACTION");

        try {
            // The tables that Turns and GamePlayers reference through foreign keys are rebuilt
            // first.
            recreateGames(database);
            recreatePlayers(database);
            recreateGamePlayers(database);
            migrateRoundsToTurns(database);
            database.execSQL("COMMIT");
        } catch (Exception ex) {
            Timber.e(ex, "Migration Failed.");
            database.execSQL("ROLLBACK");
            throw ex;
        }
    }
}
