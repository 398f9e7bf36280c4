/*
 * Adds the template tables to a version 10 schema so it reaches version 11: migrate opens a
 * transaction, createTemplateTables runs the CREATE TABLE and CREATE INDEX statements, and the
 * transaction is then committed or rolled back. No existing rows are read or copied, so both new
 * tables start empty.
 */
package app.db.migrations;

import timber.log.Timber;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration10To11 extends Migration {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final Migration10To11 INSTANCE = new Migration10To11();

    private Migration10To11() {
        // Room matches a migration by these two numbers, so it picks this one for a database at
        // version 10 that is being opened at version 11.
        super(10, 11);
    }

    private final void createTemplateTables(SupportSQLiteDatabase database) {
        // roundNumbers and interimResults default to 1 and usedTimes to 0, so an insert that omits
        // them still satisfies their NOT NULL rules.
        database.execSQL("CREATE TABLE TemplateGames (\n" +
                "                    \"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "                    \"title\" TEXT NOT NULL,\n" +
                "                    \"createdDate\" TEXT DEFAULT NULL,\n" +
                "                    \"lastUpdate\" TEXT DEFAULT NULL,\n" +
                "                    \"reverseScore\" INTEGER NOT NULL,\n" +
                "                    \"winningScore\" REAL,\n" +
                "                    \"roundCount\" INTEGER,\n" +
                "                    \"roundNumbers\" INTEGER NOT NULL DEFAULT 1,\n" +
                "                    \"interimResults\" INTEGER NOT NULL DEFAULT 1,\n" +
                "                    \"usedTimes\" INTEGER NOT NULL DEFAULT 0);");

        // Each row links a template to a player. ON DELETE CASCADE removes the row when its
        // template or its player is deleted, as long as the connection enforces foreign keys.
        database.execSQL("CREATE TABLE \"TemplateGamePlayers\" (\n" +
                "                    \"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "                    \"gameId\" INTEGER NOT NULL,\n" +
                "                    \"playerId\" INTEGER NOT NULL,\n" +
                "                    \"item_order\" INTEGER NOT NULL,\n" +
                "                    FOREIGN KEY(gameId) REFERENCES TemplateGames(id) ON DELETE CASCADE,\n" +
                "                    FOREIGN KEY(playerId) REFERENCES Players(id) ON DELETE CASCADE);");

        database.execSQL("CREATE INDEX index_TemplateGamePlayers_gameId ON TemplateGamePlayers(gameId);");
        database.execSQL("CREATE INDEX index_TemplateGamePlayers_playerId ON TemplateGamePlayers(playerId);");
        // The unique pair index lets each player appear at most once per template: a second insert
        // with the same gameId and playerId fails with a constraint error.
        database.execSQL("CREATE UNIQUE INDEX index_TemplateGamePlayers_gameId_playerId ON TemplateGamePlayers(gameId, playerId);");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // All statements run in one explicit transaction. On any exception the error is logged,
        // the transaction is rolled back, and the exception is thrown on.
        database.execSQL("BEGIN TRANSACTION");

        try {
            createTemplateTables(database);
            database.execSQL("COMMIT");
        } catch (Exception ex) {
            Timber.e(ex, "Migration Failed.");
            database.execSQL("ROLLBACK");
            throw ex;
        }
    }
}
