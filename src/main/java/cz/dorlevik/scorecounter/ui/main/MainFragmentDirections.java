/*
 * Builds the single navigation action from the main screen to the game detail screen, carrying the
 * chosen game's id; the Companion factory creates it.
 */
package cz.dorlevik.scorecounter.ui.main;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.dorlevik.scorecounter.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MainFragmentDirections {
    public static final MainFragmentDirections.Actions Companion = new MainFragmentDirections.Actions(null);

    public static final class Actions {
        public Actions(DefaultConstructorMarker marker) {
            this();
        }

        private Actions() {
        }

        public final NavDirections actionToGameFragment(long gameId) {
            return new MainFragmentDirections.ActionToGameFragment(gameId);
        }
    }

    private static final class ActionToGameFragment implements NavDirections {
        private final int actionId = R.id.action_mainFragment_to_gameFragment;

        private final long gameId;

        public ActionToGameFragment(long gameId) {
            this.gameId = gameId;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The id is stored as a long under the key gameId, in a new Bundle on each call.
            result.putLong("gameId", this.gameId);
            return result;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionToGameFragment)) {
                return false;
            }
            ActionToGameFragment that = (ActionToGameFragment) other;

            // Only the id is compared, since every instance shares the same action id.
            return this.gameId == that.gameId;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high 32 bits into the low ones, so an id of 5 hashes to 5
            // and equal ids always hash alike.
            int result = Long.hashCode(gameId);

            return result;
        }

        @Override
        public String toString() {
            return "ActionMainFragmentToGameFragment(gameId=" + gameId + ")";
        }
    }
}
