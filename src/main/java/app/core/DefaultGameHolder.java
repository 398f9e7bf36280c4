/*
 * Keeps one game, its players, a template id and a saved flag in memory until clear resets them
 * all. Several methods share a field. getGame and currentGame return the same game. The set and
 * store methods write the same game and players fields. getGameId and currentGameId both return
 * the template id. isEditing and isInProgress both report the saved flag.
 */
package app.core;

import cz.dorlevik.scorecounter.domain.model.Game;
import cz.dorlevik.scorecounter.domain.model.Player;

import java.util.List;

public final class DefaultGameHolder implements GameHolder {
    private Game game;
    /**
     * The list reference is kept as given, so later changes the caller makes to that list show up
     * here.
     */
    private List<Player> players;
    private Long templateId;
    private boolean saved;

    @Override
    public Game getGame() {
        return game;
    }

    @Override
    public void setGame(Game game) {
        this.game = game;
    }

    @Override
    public Game currentGame() {
        return game;
    }

    @Override
    public List<Player> getPlayers() {
        return players;
    }

    @Override
    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    @Override
    public Long getTemplateId() {
        return templateId;
    }

    @Override
    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    @Override
    public Long getGameId() {
        return templateId;
    }

    @Override
    public Long currentGameId() {
        return templateId;
    }

    @Override
    public boolean isEditing() {
        return saved;
    }

    @Override
    public boolean isInProgress() {
        return saved;
    }

    @Override
    public void storeGame(Game game) {
        this.game = game;
    }

    @Override
    public void storePlayers(List<Player> players) {
        this.players = players;
    }

    @Override
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    @Override
    public void clear() {
        game = null;
        players = null;
        templateId = null;
        // After clear, every object getter returns null and both flag methods return false.
        saved = false;
    }
}
