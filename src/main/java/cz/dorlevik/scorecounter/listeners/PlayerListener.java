package cz.dorlevik.scorecounter.listeners;

import cz.dorlevik.scorecounter.containers.Player;

/**
 * Player list actions handled by the screen that shows the list.
 */
public interface PlayerListener {

    void confirmPlayerDelete(int index, Player player);

    void onAddPlayer();

    void showEditPlayerDialog(int index, Player player);

    /**
     * @param player a new player has id 0
     */
    void onPlayerSaved(Player player);
}
