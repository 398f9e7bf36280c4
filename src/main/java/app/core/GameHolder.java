package app.core;

import cz.dorlevik.scorecounter.domain.model.Game;
import cz.dorlevik.scorecounter.domain.model.Player;

import java.util.List;

/**
 * Holds the game being created or edited, with its players and the applied template, while the
 * user moves from the form to the player selection and on to the game.
 */
public interface GameHolder {

    Game getGame();

    void setGame(Game game);

    Game currentGame();

    List<Player> getPlayers();

    void setPlayers(List<Player> players);

    /** Id of the template applied to the held game, or null. */
    Long getTemplateId();

    void setTemplateId(Long templateId);

    Long getGameId();

    Long currentGameId();

    /** True while an already saved game is being edited. */
    boolean isEditing();

    boolean isInProgress();

    void storeGame(Game game);

    void storePlayers(List<Player> players);

    void setSaved(boolean saved);

    void clear();
}
