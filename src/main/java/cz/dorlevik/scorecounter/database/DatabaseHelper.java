package cz.dorlevik.scorecounter.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the database file "scorecounter" at version 4: games, players, the players of each game
 * in seat order, and the entered scores. The Room database later opens the same file and moves
 * these tables to its own schema (Migration3To5, Migration4To5).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "scorecounter";
    static final int DATABASE_VERSION = 4;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // state 1 means in progress, 2 finished; lastUpdate holds milliseconds since 1970
        db.execSQL("CREATE TABLE Games (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, "
                + "state INTEGER NOT NULL DEFAULT 1, status TEXT, lastUpdate TEXT DEFAULT NULL, "
                + "reverseScore INTEGER NOT NULL DEFAULT 0, winningScore INTEGER, roundCount INTEGER)");
        // color_resource holds the colour itself; visible 0 marks a deactivated player
        db.execSQL("CREATE TABLE Players (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, "
                + "color_resource INTEGER NOT NULL, visible INTEGER NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE GamePlayers (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "gameId INTEGER NOT NULL, playerId INTEGER NOT NULL, item_order INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE Rounds (id INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER, "
                + "gameId INTEGER NOT NULL, playerId INTEGER NOT NULL, item_order INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 3 and 4 hold the same columns (Room reads both with the same statements).
    }
}
