package cz.dorlevik.scorecounter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cz.dorlevik.scorecounter.ScoreCounter;
import cz.dorlevik.scorecounter.containers.Player;

import java.util.ArrayList;

/**
 * Players and the players of each game in the database that ScoreCounter keeps open.
 */
public class PlayerStore {

    private final SQLiteDatabase database;

    public PlayerStore(Context context) {
        database = ((ScoreCounter) context.getApplicationContext()).getDatabase();
    }

    /**
     * @return the active players, in the order they were added
     */
    public ArrayList<Player> getPlayers() {
        return query("SELECT id, name, color_resource, visible FROM Players WHERE visible = 1 ORDER BY id");
    }

    /**
     * @return the players of the game in their seat order
     */
    public ArrayList<Player> getGamePlayers(int gameId) {
        return query("SELECT p.id, p.name, p.color_resource, p.visible FROM Players p "
                + "JOIN GamePlayers gp ON gp.playerId = p.id WHERE gp.gameId = ? ORDER BY gp.item_order",
                String.valueOf(gameId));
    }

    public boolean hasGames(int playerId) {
        return DatabaseUtils.queryNumEntries(database, "GamePlayers", "playerId = ?",
                new String[]{String.valueOf(playerId)}) > 0;
    }

    /**
     * @return the id of the new player, -1 when it could not be stored
     */
    public long addPlayer(Player player) {
        return database.insert("Players", null, values(player));
    }

    public void updatePlayer(Player player) {
        database.update("Players", values(player), "id = ?", new String[]{String.valueOf(player.getId())});
    }

    public void deletePlayer(Player player) {
        database.delete("Players", "id = ?", new String[]{String.valueOf(player.getId())});
    }

    /**
     * @param order seat of the player in the game, from 1
     * @return the id of the new row, -1 when it could not be stored
     */
    public long addPlayerToGame(int gameId, int playerId, int order) {
        ContentValues values = new ContentValues();
        values.put("gameId", gameId);
        values.put("playerId", playerId);
        values.put("item_order", order);
        return database.insert("GamePlayers", null, values);
    }

    private ContentValues values(Player player) {
        ContentValues values = new ContentValues();
        values.put("name", player.getName());
        values.put("color_resource", player.getColorResource());
        values.put("visible", player.isActive() ? 1 : 0);
        return values;
    }

    private ArrayList<Player> query(String sql, String... args) {
        ArrayList<Player> players = new ArrayList<Player>();
        Cursor cursor = database.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Player player = new Player(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
                player.setActive(cursor.getInt(3) == 1);
                players.add(player);
            }
        } finally {
            cursor.close();
        }
        return players;
    }
}
