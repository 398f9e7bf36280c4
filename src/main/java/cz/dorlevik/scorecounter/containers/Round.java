package cz.dorlevik.scorecounter.containers;

/**
 * One entered score. Positions run from 1 over the whole game, through the players in their seat
 * order, so position 5 of a game of 4 players is the first player's second score.
 */
public class Round {

    private int id;
    private int gameId;
    private int playerId;
    private int position;
    private int score;

    public Round(int id, int gameId, int playerId, int position, int score) {
        this.id = id;
        this.gameId = gameId;
        this.playerId = playerId;
        this.position = position;
        this.score = score;
    }

    public int getId() {
        return id;
    }

    public int getGameId() {
        return gameId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
