package cz.dorlevik.scorecounter.adapters;

import android.support.v7.widget.RecyclerView;

import cz.dorlevik.scorecounter.containers.Player;

/**
 * Hears of the list of chosen players.
 */
public interface PlayerSelectionListener {

    /**
     * A chosen player was tapped.
     */
    void onPlayerSelected(int position, Player player);

    void onPlayerDeselected(int position, Player player);

    /**
     * The order of the chosen players changed.
     */
    void onPlayersChanged();

    /**
     * The drag handle of a row was touched.
     */
    void startDrag(RecyclerView.ViewHolder holder);
}
