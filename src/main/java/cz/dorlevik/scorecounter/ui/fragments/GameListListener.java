/*
 * This is the host of a GameListFragment, and it receives the tapped game's id.
 */
package cz.dorlevik.scorecounter.ui.fragments;

public interface GameListListener {

    void openGameScores(int gameId);
}
