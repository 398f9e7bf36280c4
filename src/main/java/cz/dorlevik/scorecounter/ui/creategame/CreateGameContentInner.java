package cz.dorlevik.scorecounter.ui.creategame;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import h0.w0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Composable body placed inside the scaffold. It holds the state objects rather than their values,
 * so each recomposition reads them again.
 */
final class CreateGameContentInner extends Lambda implements Function2 {
   final CreateGameFormFragment fragment;
   final w0_2 titleState;
   final w0_2 titleEmptyState;
   final w0_2 winningScoreState;
   final w0_2 winningScoreEmptyState;
   final w0_2 roundCountState;
   final w0_2 roundCountEmptyState;
   final w0_2 reverseScoreState;
   final w0_2 interimResultsState;
   final w0_2 roundNumbersState;
   final w0_2 canProceedState;

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   CreateGameContentInner(CreateGameFormFragment fragment, w0_2 titleState, w0_2 titleEmptyState, w0_2 winningScoreState, w0_2 winningScoreEmptyState, w0_2 roundCountState, w0_2 roundCountEmptyState, w0_2 reverseScoreState, w0_2 interimResultsState, w0_2 roundNumbersState, w0_2 canProceedState) {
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

   /**
    * The body is skipped only when the changed flags allow it and the composer is skipping.
    */
   public final void invoke(Composer composer, int changed) {
      if ((changed & 11) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            // This trace key must stay equal to the group key -2013779907 used when this lambda is
            // wrapped in CreateGameFormFragment.
            ComposerKt.traceEventStart(-2013779907, changed, -1, "cz.dorlevik.scorecounter.ui.creategame.CreateGameFormFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (CreateGameFormFragment.kt:66)");
         }

         // Every state is read here, during composition, so a change to any of them recomposes the
         // form. A new event handler and a fresh template list lookup happen on each
         // recomposition.
         GameFormKt.GameForm(new CreateGameEventHandler(this.fragment), CreateGameFormFragment.viewModelOf(this.fragment).getTemplates(), CreateGameFormFragment.titleValue(this.titleState), CreateGameFormFragment.titleEmptyValue(this.titleEmptyState), CreateGameFormFragment.winningScoreValue(this.winningScoreState), CreateGameFormFragment.winningScoreEmptyValue(this.winningScoreEmptyState), CreateGameFormFragment.roundCountValue(this.roundCountState), CreateGameFormFragment.roundCountEmptyValue(this.roundCountEmptyState), CreateGameFormFragment.reverseScoreValue(this.reverseScoreState), CreateGameFormFragment.interimResultsValue(this.interimResultsState), CreateGameFormFragment.roundNumbersValue(this.roundNumbersState), CreateGameFormFragment.canProceedValue(this.canProceedState), composer, 0, 0, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }
}
