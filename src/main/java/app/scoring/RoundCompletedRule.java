/*
 * Checks whether every player has the same number of scored turns and returns the answer as a
 * boxed Boolean through the UseCase hook, without using the continuation. TurnListParams only
 * carries the turn list.
 */
package app.scoring;

import cz.dorlevik.scorecounter.domain.model.Turn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import usecase.UseCase;

/**
 * UseCase that groups the turns by player, counts the scored turns of each
 * player and checks that these counts collapse to a single entry.
 */
public final class RoundCompletedRule extends UseCase<RoundCompletedRule.TurnListParams, Boolean> {

    @Override
    protected Object evaluate(TurnListParams params, Continuation continuation) {
        Iterable<Turn> turns = params.turnList();
        // Grouping keeps every turn, scored or not, so a player whose turns are all unscored still
        // appears with a count of 0. For example, A with two scored turns and B with one scored
        // and one unscored gives counts 2 and 1.
        Map<Long, List<Turn>> byPlayerScore = new LinkedHashMap<>();
        for (Turn t : turns) {
            Long playerId = t.getPlayerId();
            List<Turn> list = byPlayerScore.get(playerId);
            if (list == null) {
                list = new ArrayList<>();
                byPlayerScore.put(playerId, list);
            }
            list.add(t);
        }
        Collection<Integer> countsPerPlayer = new ArrayList<>(byPlayerScore.size());
        for (Map.Entry<?, List<Turn>> e : byPlayerScore.entrySet()) {
            List<Turn> scoredOnly = e.getValue().stream()
                    .filter(t -> t.getScore() != null)
                    .collect(Collectors.toList());
            countsPerPlayer.add(scoredOnly.size());
        }
        // Counts 2 and 2 reduce to one distinct value and give true, while 2 and 1 give false; an
        // empty turn list produces no counts, so the distinct size is 0 and the result is false.
        return CollectionsKt.distinct(countsPerPlayer).size() == 1;
    }

    public static final class TurnListParams {
        private final List<Turn> turnList;

        public TurnListParams(List<Turn> turnList) {
            this.turnList = turnList;
        }

        public List<Turn> turnList() {
            return turnList;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TurnListParams)) {
                return false;
            }
            TurnListParams other = (TurnListParams) o;
            return Objects.equals(turnList, other.turnList);
        }

        @Override
        public int hashCode() {
            // Delegates to the list so the hash agrees with equals.
            return turnList.hashCode();
        }

        @Override
        public String toString() {
            return "Params(turnList=" + turnList + ")";
        }
    }
}
