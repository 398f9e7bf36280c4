/*
 * Reads and writes rows of the Rounds table through the database the application holds open. A
 * Round's position is kept in the item_order column, and getRounds sorts by it. The list therefore
 * comes back seat by seat across the whole game, the order ScoreCalculationTask reads.
 */
package cz.dorlevik.scorecounter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.dorlevik.scorecounter.ScoreCounter;
import cz.dorlevik.scorecounter.containers.Round;

import java.util.ArrayList;
import java.util.List;

/**
 * Entered scores in the database that ScoreCounter keeps open.
 */
public class RoundRepository {

    private final SQLiteDatabase database;

    public RoundRepository(Context context) {
        database = ((ScoreCounter) context.getApplicationContext()).getDatabase();
    }

    /**
     * @return the scores of the game in the order they were entered
     */
    public List<Round> getRounds(int gameId) {
        List<Round> rounds = new ArrayList<Round>();
        Cursor cursor = database.rawQuery("SELECT id, gameId, playerId, item_order, score FROM Rounds "
                + "WHERE gameId = ? ORDER BY item_order", new String[]{String.valueOf(gameId)});
        try {
            while (cursor.moveToNext()) {
                // The column order matches the Round constructor: id, game, player, position,
                // score.
                rounds.add(new Round(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getInt(4)));
            }
        } finally {
            cursor.close();
        }
        return rounds;
    }

    /**
     * @return the id of the new round, -1 when it could not be stored
     */
    public long addRound(Round round) {
        ContentValues values = new ContentValues();
        values.put("gameId", round.getGameId());
        values.put("playerId", round.getPlayerId());
        // position maps to item_order, the column getRounds sorts by.
        values.put("item_order", round.getPosition());
        values.put("score", round.getScore());
        return database.insert("Rounds", null, values);
    }

    /**
     * Only the score changes; game, player and position stay as first stored. The row is matched
     * by id, so a round that was never stored matches no row.
     */
    public void updateRound(Round round) {
        ContentValues values = new ContentValues();
        values.put("score", round.getScore());
        database.update("Rounds", values, "id = ?", new String[]{String.valueOf(round.getId())});
    }
}
