/*
 * Provides the one navigation request out of the game list, which opens a game by its id.
 * Companion.actionToGameFragment wraps the id in an immutable NavDirections with a fixed action
 * id, and getArguments writes the id under "gameId". OnGameClick calls it when a game is tapped.
 * Equality and hashing depend on the id alone.
 */
package cz.dorlevik.scorecounter.ui.games;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.dorlevik.scorecounter.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GameListFragmentDirections {
    /**
     * Shared entry point, built through the marker constructor because the no-argument constructor
     * is private.
     */
    public static final Companion Companion = new Companion(null);

    private static final class ActionGameListFragmentToGameFragment implements NavDirections {
        private final long gameId;
        /**
         * Same for every instance, so two requests differ only in gameId.
         */
        private final int actionId = R.id.action_gameListFragment_to_gameFragment;

        public ActionGameListFragmentToGameFragment(long gameId) {
            this.gameId = gameId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ActionGameListFragmentToGameFragment)) return false;
            ActionGameListFragmentToGameFragment that = (ActionGameListFragmentToGameFragment) other;
            if (this.gameId == that.gameId) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Different ids can collide after folding to an int; equals still compares the full
            // 64-bit value.
            return Long.hashCode(this.gameId);
        }

        @Override
        public String toString() {
            return "ActionGameListFragmentToGameFragment(gameId=" + this.gameId + ")";
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Stored as a long under "gameId"; the receiving destination must read that key as a
            // long.
            result.putLong("gameId", this.gameId);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionToGameFragment(long gameId) {
            return new ActionGameListFragmentToGameFragment(gameId);
        }

        private Companion() {
        }
    }
}
