/*
 * Navigation directions for leaving the game form; the only action carries no arguments and leads
 * to player selection.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.dorlevik.scorecounter.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CreateGameFormFragmentDirections {
   /**
    * Single shared instance through which callers reach the action.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public final NavDirections actionToGamePlayerSelection() {
         return new ActionOnlyNavDirections(R.id.action_gameFormFragment_to_gamePlayerSelectionFragment);
      }

      private Companion() {
      }

      /**
       * Constructor taking the marker; it just delegates to the private one.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
