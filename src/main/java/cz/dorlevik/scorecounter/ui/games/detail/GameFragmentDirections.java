/*
 * Builds the navigation actions that leave the game detail screen. The Companion field holds an
 * Actions factory whose methods return NavDirections for the billing screen and the game form;
 * each pairs a fixed action id from R with a Bundle of arguments built on demand in getArguments.
 * Both direction classes compare by their argument values, so two requests with the same arguments
 * are equal and hash alike.
 */
package cz.dorlevik.scorecounter.ui.games.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.domain.model.Game;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GameFragmentDirections {
    public static final Actions Companion = new Actions(null);

    public static final class Actions {
        public Actions(DefaultConstructorMarker marker) {
            this();
        }

        private Actions() {
        }

        // Applies the default values for the arguments whose bits are set in mask
        public static NavDirections actionToGameFormFragment$default(Actions actions, Game game, boolean editMode, int mask, Object marker) {
            // Example: mask 3 passes a null game and editMode false; mask 1 replaces only the game
            // with null and keeps the given editMode.
            return actions.actionToGameFormFragment((mask & 1) != 0 ? null : game, (mask & 2) != 0 ? false : editMode);
        }

        public final NavDirections actionToBillingFragment(boolean premiumFeature) {
            return new ActionToBillingFragment(premiumFeature);
        }

        public final NavDirections actionToGameFormFragment(Game game, boolean editMode) {
            return new ActionToGameFormFragment(game, editMode);
        }
    }

    private static final class ActionToBillingFragment implements NavDirections {
        /**
         * The id is the same for every instance, so equals and hashCode look only at the premium
         * flag.
         */
        private final int actionId = R.id.action_gameFragment_to_billingFragment;

        private final boolean premiumFeature;

        public ActionToBillingFragment(boolean premiumFeature) {
            this.premiumFeature = premiumFeature;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // A new Bundle is built on each call, so changing a returned Bundle does not change
            // this action.
            result.putBoolean("premiumFeature", this.premiumFeature);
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
            if (!(other instanceof ActionToBillingFragment)) {
                return false;
            }
            ActionToBillingFragment that = (ActionToBillingFragment) other;

            return this.premiumFeature == that.premiumFeature;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false to 0, matching equals, which compares only this flag.
            int result = premiumFeature ? 1 : 0;

            return result;
        }

        @Override
        public String toString() {
            return "ActionGameFragmentToBillingFragment(premiumFeature=" + premiumFeature + ")";
        }
    }

    /**
     * Carries an optional Game and an edit flag to the game form screen.
     */
    private static final class ActionToGameFormFragment implements NavDirections {
        private final int actionId = R.id.action_gameFragment_to_gameFormFragment;

        private final boolean editMode;

        private final Game game;

        public ActionToGameFormFragment(Game game, boolean editMode) {
            this.game = game;
            this.editMode = editMode;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Game's declared type decides how it is stored: as a Parcelable if it implements
            // Parcelable, otherwise as a Serializable; if it implements neither, no game entry is
            // written, though editMode still is.
            if (Parcelable.class.isAssignableFrom(Game.class)) {
                result.putParcelable("game", (Parcelable) this.game);
            } else if (Serializable.class.isAssignableFrom(Game.class)) {
                result.putSerializable("game", (Serializable) (Object) this.game);
            }
            result.putBoolean("editMode", this.editMode);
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
            if (!(other instanceof ActionToGameFormFragment)) {
                return false;
            }
            ActionToGameFormFragment that = (ActionToGameFormFragment) other;
            // Two null games count as equal; otherwise Game.equals decides.
            if (this.game != null ? !this.game.equals(that.game) : that.game != null) {
                return false;
            }

            return this.editMode == that.editMode;
        }

        @Override
        public int hashCode() {
            int result = game != null ? game.hashCode() : 0;

            // Example: a game hashing to h with editMode true gives 31 * h + 1; a null game with
            // editMode false gives 0.
            result = 31 * result + (editMode ? 1 : 0);

            return result;
        }

        @Override
        public String toString() {
            return "ActionGameFragmentToGameFormFragment(game=" + game +", editMode=" + editMode + ")";
        }
    }
}
