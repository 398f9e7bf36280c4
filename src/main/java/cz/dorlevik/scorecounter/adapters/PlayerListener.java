package cz.dorlevik.scorecounter.adapters;

import cz.dorlevik.scorecounter.containers.Player;

/**
 * Hears of a player made from the "new player" cell of the player grid.
 */
public interface PlayerListener {

    /**
     * @param player not stored yet, id 0
     */
    void onPlayerCreated(Player player);
}
