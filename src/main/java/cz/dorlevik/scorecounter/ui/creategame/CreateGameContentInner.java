/*
 * Composable body that draws the game form inside the fragment's theme. Each composition reads the
 * current values of the view model's form states through the fragment's static helpers and passes
 * them, with the view model's templates and an event handler, to GameForm. Because the values are
 * read here, changes to those states recompose this body.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the MutableState objects captured once in onCreateView; it keeps the state holders rather
 * than their values, so later changes are still seen.
 */
final class CreateGameContentInner extends Lambda implements Function2 {
   final CreateGameFormFragment fragment;
   final MutableState titleState;
   final MutableState titleEmptyState;
   final MutableState winningScoreState;
   final MutableState winningScoreEmptyState;
   final MutableState roundCountState;
   final MutableState roundCountEmptyState;
   final MutableState reverseScoreState;
   final MutableState interimResultsState;
   final MutableState roundNumbersState;
   final MutableState canProceedState;

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unwraps the boxed change flags and returns Unit as the Function2 contract requires.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   CreateGameContentInner(CreateGameFormFragment fragment, MutableState titleState, MutableState titleEmptyState, MutableState winningScoreState, MutableState winningScoreEmptyState, MutableState roundCountState, MutableState roundCountEmptyState, MutableState reverseScoreState, MutableState interimResultsState, MutableState roundNumbersState, MutableState canProceedState) {
      super(2);
      this.fragment = fragment;
      this.titleState = titleState;
      this.titleEmptyState = titleEmptyState;
      this.winningScoreState = winningScoreState;
      this.winningScoreEmptyState = winningScoreEmptyState;
      this.roundCountState = roundCountState;
      this.roundCountEmptyState = roundCountEmptyState;
      this.reverseScoreState = reverseScoreState;
      this.interimResultsState = interimResultsState;
      this.roundNumbersState = roundNumbersState;
      this.canProceedState = canProceedState;
   }

   public final void invoke(Composer composer, int changed) {
      // Skips the body only when the flag bits mark the parameters unchanged and the composer
      // allows skipping; otherwise it draws.
      if ((changed & 11) != 2 || !composer.getSkipping()) {
         // The trace key matches the one under which the fragment wraps this lambda in
         // composableLambda.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2013779907, changed, -1, "cz.dorlevik.scorecounter.ui.creategame.CreateGameFormFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (CreateGameFormFragment.kt:66)");
         }

         // A new CreateGameEventHandler is made on each run; every user event it receives goes to
         // the fragment's view model, which updates the states read here.
         GameFormKt.GameForm(new CreateGameEventHandler(this.fragment), CreateGameFormFragment.viewModelOf(this.fragment).getTemplates(), CreateGameFormFragment.titleValue(this.titleState), CreateGameFormFragment.titleEmptyValue(this.titleEmptyState), CreateGameFormFragment.winningScoreValue(this.winningScoreState), CreateGameFormFragment.winningScoreEmptyValue(this.winningScoreEmptyState), CreateGameFormFragment.roundCountValue(this.roundCountState), CreateGameFormFragment.roundCountEmptyValue(this.roundCountEmptyState), CreateGameFormFragment.reverseScoreValue(this.reverseScoreState), CreateGameFormFragment.interimResultsValue(this.interimResultsState), CreateGameFormFragment.roundNumbersValue(this.roundNumbersState), CreateGameFormFragment.canProceedValue(this.canProceedState), composer, 0, 0, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }
}
