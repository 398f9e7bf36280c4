package cz.dorlevik.scorecounter.ui.fragments;

import java.util.List;

/**
 * What a page of the score sheet tells its activity.
 */
public interface GamePageListener {

    /**
     * A score was entered.
     *
     * @param playerNumber seat of the player who scored, from 1
     * @param scoreIndex index of the player who scored, from 0
     */
    void onNextPlayer(int playerNumber, int scoreIndex);

    /**
     * The game reached its winning score or its round count.
     *
     * @param rounds the players sorted by their totals, the highest first
     * @param revScoreIndex index of the player who scored last, from 0
     */
    void onGameWon(List rounds, int revScoreIndex);

    /**
     * An entered score was changed.
     *
     * @param revScoreIndex index of the player whose score changed, from 0
     */
    void onScoreUpdated(int revScoreIndex);
}
