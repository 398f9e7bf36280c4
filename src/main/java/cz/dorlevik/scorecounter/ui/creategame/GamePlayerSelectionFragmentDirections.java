/*
 * Builds navigation requests that leave the game player selection screen for billing, the game
 * form or a running game. Callers go through the static Companion, whose factory methods return
 * NavDirections. Each request pairs a fixed action id from R.id with a Bundle that getArguments
 * builds on each call, keyed by the argument names the destination reads. Requests are immutable
 * and compare by their arguments, so two requests with the same values are equal. The game-form
 * request also has a helper that substitutes a null game or editMode false for arguments flagged
 * in a bit mask.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.domain.model.Game;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GamePlayerSelectionFragmentDirections {
    /**
     * Shared factory instance, created through the marker constructor because the no-argument
     * constructor of Actions is private.
     */
    public static final Actions Companion = new Actions(null);

    private static final class ActionGamePlayerSelectionFragmentToBillingFragment implements NavDirections {
        private final boolean premiumFeature;
        /**
         * Fixed per class, so every instance of this request uses the same action; only the
         * premiumFeature value in the Bundle differs.
         */
        private final int actionId = R.id.action_gamePlayerSelectionFragment_to_billingFragment;

        public ActionGamePlayerSelectionFragmentToBillingFragment(boolean premiumFeature) {
            this.premiumFeature = premiumFeature;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ActionGamePlayerSelectionFragmentToBillingFragment)) return false;
            ActionGamePlayerSelectionFragmentToBillingFragment that = (ActionGamePlayerSelectionFragmentToBillingFragment) other;
            if (this.premiumFeature == that.premiumFeature) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = this.premiumFeature ? 1 : 0;
            if (result != 0) {
                result = 1;
            }
            return result;
        }

        @Override
        public String toString() {
            return "ActionGamePlayerSelectionFragmentToBillingFragment(premiumFeature=" + this.premiumFeature + ")";
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The key string is the contract with the billing destination; renaming it on one side
            // only would break the handoff.
            result.putBoolean("premiumFeature", this.premiumFeature);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }
    }

    private static final class ActionGamePlayerSelectionFragmentToGameFormFragment implements NavDirections {
        /**
         * May be null: equals, hashCode and toString all tolerate it, and the $default helper
         * passes null when bit 1 of its mask is set.
         */
        private final Game game;
        private final boolean editMode;
        private final int actionId = R.id.action_gamePlayerSelectionFragment_to_gameFormFragment;

        public ActionGamePlayerSelectionFragmentToGameFormFragment(Game game, boolean editMode) {
            this.game = game;
            this.editMode = editMode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ActionGamePlayerSelectionFragmentToGameFormFragment)) return false;
            ActionGamePlayerSelectionFragmentToGameFormFragment that = (ActionGamePlayerSelectionFragmentToGameFormFragment) other;
            if (!Intrinsics.areEqual(this.game, that.game)) {
                return false;
            }
            if (this.editMode == that.editMode) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            Game game = this.game;
            // Game hash times 31 plus the editMode bit. For example, a null game with editMode
            // true gives 0 * 31 + 1 = 1.
            int hashCode = (game == null ? 0 : game.hashCode()) * 31;
            int editModeHash = this.editMode ? 1 : 0;
            if (editModeHash != 0) {
                editModeHash = 1;
            }
            return hashCode + editModeHash;
        }

        @Override
        public String toString() {
            return "ActionGamePlayerSelectionFragmentToGameFormFragment(game=" + this.game + ", editMode=" + this.editMode + ")";
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The Bundle slot is chosen from Game's type at run time, with Parcelable tried first
            // and then Serializable. If Game is neither, no "game" entry is written and only
            // editMode is passed.
            if (Parcelable.class.isAssignableFrom(Game.class)) {
                result.putParcelable("game", this.game);
            } else if (Serializable.class.isAssignableFrom(Game.class)) {
                // Casting through Object lets the cast compile whatever Game's declared type is;
                // the isAssignableFrom check above makes it succeed at run time.
                result.putSerializable("game", (Serializable) (Object) this.game);
            }
            result.putBoolean("editMode", this.editMode);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }
    }

    private static final class ActionGamePlayerSelectionFragmentToGameFragment implements NavDirections {
        private final long gameId;
        private final int actionId = R.id.action_gamePlayerSelectionFragment_to_gameFragment;

        public ActionGamePlayerSelectionFragmentToGameFragment(long gameId) {
            this.gameId = gameId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ActionGamePlayerSelectionFragmentToGameFragment)) return false;
            ActionGamePlayerSelectionFragmentToGameFragment that = (ActionGamePlayerSelectionFragmentToGameFragment) other;
            if (this.gameId == that.gameId) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the 64-bit id into an int, so different ids can share a hash;
            // equals still compares the full long.
            return Long.hashCode(this.gameId);
        }

        @Override
        public String toString() {
            return "ActionGamePlayerSelectionFragmentToGameFragment(gameId=" + this.gameId + ")";
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putLong("gameId", this.gameId);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }
    }

    public static final class Actions {
        public Actions(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new request on each call; the Boolean is written under "premiumFeature" only
         * when getArguments builds the Bundle.
         */
        public final NavDirections actionToBillingFragment(boolean premiumFeature) {
            return new ActionGamePlayerSelectionFragmentToBillingFragment(premiumFeature);
        }

        public final NavDirections actionToGameFragment(long gameId) {
            return new ActionGamePlayerSelectionFragmentToGameFragment(gameId);
        }

        // Bits set in the mask mark arguments that take their default values.
        public static NavDirections actionToGameFormFragment$default(Actions companion, Game game, boolean editMode, int mask, Object object) {
            // Bit 1 replaces game with null and bit 2 replaces editMode with false. For example,
            // mask 3 discards both passed values, mask 2 keeps the game, and mask 0 forwards both
            // unchanged. The trailing Object parameter is not read.
            if ((mask & 1) != 0) {
                game = null;
            }
            if ((mask & 2) != 0) {
                editMode = false;
            }
            return companion.actionToGameFormFragment(game, editMode);
        }

        public final NavDirections actionToGameFormFragment(Game game, boolean editMode) {
            return new ActionGamePlayerSelectionFragmentToGameFormFragment(game, editMode);
        }

        /**
         * Private; outside code obtains an instance through the public marker constructor, as the
         * Companion field does.
         */
        private Actions() {
        }
    }
}
