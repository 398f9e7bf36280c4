package cz.dorlevik.scorecounter.ui.dialogs;

/**
 * Keeps the scores of the game whose results a ResultsDialog shows.
 */
public interface ScoreKeeper {

    /**
     * Starts a new game with the settings and players of this one.
     */
    void editGame();
}
