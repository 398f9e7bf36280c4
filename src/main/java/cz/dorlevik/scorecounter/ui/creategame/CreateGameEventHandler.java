/*
 * Routes each form event to the matching setter or action of the fragment's view model. The
 * handler keeps only the fragment and looks the view model up through it on every event.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CreateGameEventHandler extends Lambda implements Function1 {
   final CreateGameFormFragment fragment;

   CreateGameEventHandler(CreateGameFormFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object event) {
      this.handleEvent((CreateGameEvent)event);
      return Unit.INSTANCE;
   }

   public final void handleEvent(CreateGameEvent it) {
      // Checks run in order and the first match wins; an event of no listed kind, or null, does
      // nothing.
      if (it instanceof CreateGameEvent.TemplateSelected) {
         CreateGameFormFragment.viewModelOf(this.fragment).applyTemplate(((CreateGameEvent.TemplateSelected)it).getTemplate());
      } else if (it instanceof CreateGameEvent.TitleChanged) {
         CreateGameFormFragment.viewModelOf(this.fragment).setGameTitle(((CreateGameEvent.TitleChanged)it).getTitle());
      } else if (it instanceof CreateGameEvent.WinningScoreChanged) {
         CreateGameFormFragment.viewModelOf(this.fragment).setWinningScore(((CreateGameEvent.WinningScoreChanged)it).getWinningScore());
      } else if (it instanceof CreateGameEvent.CountOfRoundsChanged) {
         CreateGameFormFragment.viewModelOf(this.fragment).setRoundCount(((CreateGameEvent.CountOfRoundsChanged)it).getRounds());
      } else if (it instanceof CreateGameEvent.ReverseScoringChanged) {
         CreateGameFormFragment.viewModelOf(this.fragment).setReverseScore(((CreateGameEvent.ReverseScoringChanged)it).getReverseScoring());
      } else if (it instanceof CreateGameEvent.InterimResultsChanged) {
         CreateGameFormFragment.viewModelOf(this.fragment).setInterimResults(((CreateGameEvent.InterimResultsChanged)it).getValue());
      } else if (it instanceof CreateGameEvent.RoundCountingChanged) {
         CreateGameFormFragment.viewModelOf(this.fragment).setRoundNumbers(((CreateGameEvent.RoundCountingChanged)it).getValue());
      } else if (it instanceof CreateGameEvent.Empty) {
         CreateGameFormFragment.viewModelOf(this.fragment).saveGame();
      }

   }
}
