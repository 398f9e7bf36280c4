/*
 * Decides whether a game should end by checking two optional limits on the Game. The first is a
 * winning score compared against the best player result. The second is a round count compared
 * against the scored turns of the first player in the turn list. evaluate returns a boxed Boolean
 * through the UseCase hook without using the continuation. Params carries the game, player results
 * and turns it reads.
 */
package app.scoring;

import cz.dorlevik.scorecounter.domain.model.Game;
import cz.dorlevik.scorecounter.domain.model.Player;
import cz.dorlevik.scorecounter.domain.model.Turn;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import usecase.UseCase;

/**
 * UseCase that determines whether the game should be considered finished.
 *
 * Two termination conditions are evaluated:
 * <ul>
 *     <li>winning score (max player result)</li>
 *     <li>fixed round count</li>
 * </ul>
 */
public final class GameEndEvaluator extends UseCase<GameEndEvaluator.Params, Boolean> {

    @Override
    protected Object evaluate(Params params, Continuation continuation) {
        Game g = params.game();
        boolean shouldFinish = false;

        // The round count is examined only when no winning score was reached; either condition
        // alone ends the game, and a game with neither limit set never ends here.
        if (hasWinningScore(g, params.results)) {
            shouldFinish = true;
        } else if (hasReachedRoundCount(g, params.turns)) {
            shouldFinish = true;
        }

        return shouldFinish;
    }

    /**
     * Only the first player group in encounter order is measured, because LinkedHashMap keeps
     * insertion order. With maxRounds 3 and that player holding three scored turns the result is
     * true, even if other players have fewer.
     */
    private boolean hasReachedRoundCount(Game game, List<Turn> sortedTurns) {
        Number rc = game.getRoundCount();
        if (rc == null) return false;
        int maxRounds = rc.intValue();

        // Unscored turns are dropped first, so a player whose turns all lack a score forms no
        // group; if no turn has a score, firstOrNull yields null and the result is false even when
        // maxRounds is 0.
        Iterable<Turn> scoredTurns = sortedTurns.stream()
                .filter(t -> t.getScore() != null)
                .collect(Collectors.toList());
        Map<Object, List<Turn>> byPlayer = new LinkedHashMap<>();
        for (Turn t : scoredTurns) {
            Object pid = t.getPlayerId();
            List<Turn> list = byPlayer.get(pid);
            if (list == null) {
                list = new ArrayList<>();
                byPlayer.put(pid, list);
            }
            list.add(t);
        }

        Iterable<List<Turn>> players = byPlayer.values();
        List<Turn> playerTurns = CollectionsKt.firstOrNull(players);

        return playerTurns != null && playerTurns.size() >= maxRounds;
    }

    private boolean hasWinningScore(Game game, List<Player> players) {
        Number ws = game.getWinningScore();
        // Without a winning score this condition never ends the game.
        if (ws == null) return false;
        double winning = ws.doubleValue();

        // Example: winning score 100 with results 80 and 100 picks 100, and 100 >= 100 ends the
        // game; an empty player list gives null and therefore false.
        Player top = players.stream()
                .max(Comparator.comparingDouble(Player::getResult))
                .orElse(null);

        return top != null && top.getResult() >= winning;
    }

    public static final class Params {
        private final Game game;
        private final List<Player> results;
        private final List<Turn> turns;

        public Params(Game game, List<Player> results, List<Turn> turns) {
            this.game = game;
            this.results = results;
            this.turns = turns;
        }

        public Game game() { return game; }
        public List<Player> results() { return results; }
        public List<Turn> turns() { return turns; }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params other = (Params) o;
            return Objects.equals(game, other.game)
                    && Objects.equals(results, other.results)
                    && Objects.equals(turns, other.turns);
        }

        @Override
        public int hashCode() {
            // Combines the three field hashes with multiplier 31, covering the same fields that
            // equals compares.
            return (game.hashCode() * 31 + results.hashCode()) * 31 + turns.hashCode();
        }

        @Override
        public String toString() {
            return "Params(game=" + game + ", results=" + results + ", turns=" + turns + ")";
        }
    }
}
