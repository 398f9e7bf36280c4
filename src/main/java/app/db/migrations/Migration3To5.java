/*
 * Upgrades a version 3 schema straight to version 5. It rebuilds Games, Players and GamePlayers
 * and replaces Rounds with Turns, all inside one transaction that migrate opens and closes. Each
 * rebuild follows the same steps: rename the old table to a _temp name, create the new table under
 * the original name with its indexes, copy the rows with INSERT ... SELECT, and drop the temp
 * table. The helpers share nothing but the database handle.
 */
package app.db.migrations;

import timber.log.Timber;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To5 extends Migration {
    public static final Migration3To5 INSTANCE = new Migration3To5();

    private Migration3To5() {
        // Room picks this migration for a database at version 3 that is opened at version 5,
        // skipping version 4 entirely.
        super(3, 5);
    }

    private final void recreateGamePlayers(SupportSQLiteDatabase database) {
        // Renaming first frees the name GamePlayers for the new table, while the old rows stay
        // readable as GamePlayers_temp until the copy is done.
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
        database.execSQL("CREATE UNIQUE INDEX index_GamePlayers_gameId_playerId ON GamePlayers(gameId, playerId);");

        // NULL in the id position makes AUTOINCREMENT assign fresh ids, so old GamePlayers ids are
        // not kept. The other three columns are copied by position.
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

        // The CASE turns the old state into text: a row with state 1 becomes IN_PROGRESS, while 0,
        // 2, NULL or any other value becomes FINISHED. Game ids are copied unchanged so gameId
        // values in GamePlayers and Rounds still match.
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

        // Only these four columns are carried over; any other column of the old Players table is
        // lost when Players_temp is dropped.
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

        // Rounds rows move over with their ids, scores and order unchanged; if any row fails to
        // insert, the exception skips the DROP and the rollback restores the earlier tables.
        database.execSQL("INSERT INTO Turns\n" +
                "                    SELECT id, score, gameId, playerId, item_order\n" +
                "                    FROM Rounds");

        database.execSQL("DROP TABLE Rounds");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // All statements share one explicit transaction. Any exception is logged, everything since
        // BEGIN is rolled back, and the exception is thrown again to the caller.
        database.execSQL("BEGIN TRANSACTION");

        try {
            // Games and Players are rebuilt before GamePlayers and Turns, whose new definitions
            // declare foreign keys to them.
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
