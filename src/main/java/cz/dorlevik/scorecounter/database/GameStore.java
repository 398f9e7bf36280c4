/*
 * Reads and writes rows of the Games table through the database the application holds open,
 * mapping them to and from Game objects. Every read goes through query, which runs a SELECT of
 * COLUMNS and fills one Game per row by column index. Every write goes through values, which also
 * stamps lastUpdate with the current time, so a game just added or updated carries the newest
 * stamp. deleteGame removes the game's scores and seats with it in one transaction.
 */
package cz.dorlevik.scorecounter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.dorlevik.scorecounter.ScoreCounter;
import cz.dorlevik.scorecounter.containers.Game;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Games in the database that ScoreCounter keeps open.
 */
public class GameStore {

    /**
     * This order fixes the column indexes 0 to 7 that query reads; change both together.
     */
    private static final String COLUMNS = "id, title, state, status, lastUpdate, reverseScore, winningScore, roundCount";

    private final SQLiteDatabase database;

    public GameStore(Context context) {
        database = ((ScoreCounter) context.getApplicationContext()).getDatabase();
    }

    /**
     * @return the game updated last, or null when there is none
     */
    public Game getLastGame() {
        // Ties in lastUpdate go to the higher id, the game added later.
        List<Game> games = query("SELECT " + COLUMNS + " FROM Games ORDER BY lastUpdate DESC, id DESC LIMIT 1");
        return games.isEmpty() ? null : games.get(0);
    }

    /**
     * @param state 1 in progress, 2 finished, 0 all games
     * @return the games updated last first
     */
    public List<Game> getGames(int state) {
        // 0 skips the state filter and returns every game.
        if (state == 0) {
            return query("SELECT " + COLUMNS + " FROM Games ORDER BY lastUpdate DESC, id DESC");
        }
        return query("SELECT " + COLUMNS + " FROM Games WHERE state = ? ORDER BY lastUpdate DESC, id DESC",
                String.valueOf(state));
    }

    public Game getGame(int id) {
        List<Game> games = query("SELECT " + COLUMNS + " FROM Games WHERE id = ?", String.valueOf(id));
        return games.isEmpty() ? null : games.get(0);
    }

    /**
     * @return the id of the new game, -1 when it could not be stored
     */
    public long addGame(Game game) {
        return database.insert("Games", null, values(game));
    }

    public void updateGame(Game game) {
        database.update("Games", values(game), "id = ?", new String[]{String.valueOf(game.getId())});
    }

    /**
     * Deletes the game with its players' seats and its scores.
     */
    public void deleteGame(Game game) {
        String[] id = {String.valueOf(game.getId())};
        // The three deletes commit together, or none of them do if one throws, so no scores or
        // seats are left without their game.
        database.beginTransaction();
        try {
            database.delete("Rounds", "gameId = ?", id);
            database.delete("GamePlayers", "gameId = ?", id);
            database.delete("Games", "id = ?", id);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private ContentValues values(Game game) {
        ContentValues values = new ContentValues();
        values.put("title", game.getTitle());
        values.put("state", game.getState());
        values.put("status", game.getStatus());
        // Set on each add and update, so the game just saved is the newest by lastUpdate.
        values.put("lastUpdate", System.currentTimeMillis());
        values.put("reverseScore", game.isReverseScore() ? 1 : 0);
        // A null winningScore or roundCount is stored as NULL, and query reads NULL back as null.
        values.put("winningScore", game.getWinningScore());
        values.put("roundCount", game.getRoundCount());
        return values;
    }

    private List<Game> query(String sql, String... args) {
        List<Game> games = new ArrayList<Game>();
        Cursor cursor = database.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Game game = new Game();
                game.setId(cursor.getInt(0));
                game.setTitle(cursor.getString(1));
                game.setState(cursor.getInt(2));
                game.setStatus(cursor.getString(3));
                Calendar date = Calendar.getInstance();
                // lastUpdate holds milliseconds, turned into a Calendar in the device's time zone.
                date.setTimeInMillis(cursor.getLong(4));
                game.setDate(date);
                // Any value but 1 reads as false.
                game.setReverseScore(cursor.getInt(5) == 1);
                game.setWinningScore(cursor.isNull(6) ? null : cursor.getInt(6));
                game.setRoundCount(cursor.isNull(7) ? null : cursor.getInt(7));
                games.add(game);
            }
        } finally {
            cursor.close();
        }
        return games;
    }
}
