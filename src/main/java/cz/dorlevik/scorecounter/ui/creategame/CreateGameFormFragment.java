/*
 * Screen for entering or editing a game's parameters, drawn with Compose inside a ComposeView. The
 * view model is created lazily on first access and supplies the form states, templates and a
 * navigation event; the composable content reads those states, and user input flows back through
 * CreateGameEventHandler to the view model. Saving comes from the done menu item or an Empty form
 * event, and the view model's event then moves on to player selection. Back presses ask for
 * confirmation before leaving.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.accompanist.themeadapter.material.MdcTheme;

import cz.dorlevik.scorecounter.R;

import util.NavigateEvent;

import extensions.NavigationHelper;
import extensions.ToolbarHelper;

import androidx.compose.runtime.MutableState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CreateGameFormFragment extends Fragment {
   /**
    * Created on the first viewModelValue call without locking; ViewModelInitializer asks the
    * ViewModelProvider of the owner given by ScopeProvider, which here is this fragment.
    */
   private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, new ScopeProvider(this), null));

   /**
    * Confirming leaves this screen with navigateUp.
    */
   private static final void onFinishConfirmed(CreateGameFormFragment fragment, DialogInterface dialog, int which) {
      FragmentKt.findNavController(fragment).navigateUp();
   }

   /**
    * Cancel has no listener, so it only closes the dialog and the user stays on the form.
    */
   private final void showFinishConfirmation() {
      (new MaterialAlertDialogBuilder(this.requireContext())).setTitle(R.string.warning).setMessage(R.string.are_you_sure_to_finish_creating_game).setPositiveButton(R.string.yes, (dialog, which) -> onFinishConfirmed(this, dialog, which)).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener)null).show();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = this.requireContext();
      ComposeView composeView = new ComposeView(context);
      // The state holders are fetched once per view and captured by the content lambdas; Compose
      // reads their values on each composition.
      MutableState titleState = this.viewModelValue().getTitleState();
      MutableState titleEmptyState = this.viewModelValue().getTitleEmptyState();
      MutableState winningScoreState = this.viewModelValue().getWinningScoreState();
      MutableState winningScoreEmptyState = this.viewModelValue().getWinningScoreEmptyState();
      MutableState roundCountState = this.viewModelValue().getRoundCountState();
      MutableState roundCountEmptyState = this.viewModelValue().getRoundCountEmptyState();
      MutableState reverseScoreState = this.viewModelValue().getReverseScoreState();
      MutableState interimResultsState = this.viewModelValue().getInterimResultsState();
      MutableState roundNumbersState = this.viewModelValue().getRoundNumbersState();
      MutableState canProceedState = this.viewModelValue().getCanProceedState();
      // Outer composable content that applies the Material theme adapter and places the form body
      // inside it.
      final class ScreenContent extends Lambda implements Function2 {
         ScreenContent() {
            super(2);
         }

         public final void invoke(Composer composer, int changed) {
            // Same skip rule as the inner body: unchanged flags with a skipping composer jump past
            // this group.
            if ((changed & 11) != 2 || !composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(191985581, changed, -1, "cz.dorlevik.scorecounter.ui.creategame.CreateGameFormFragment.onCreateView.<anonymous>.<anonymous> (CreateGameFormFragment.kt:65)");
               }

               // The inner body is wrapped with composableLambda under a fixed key so Compose
               // keeps its identity across recompositions.
               MdcTheme.MdcTheme(null, false, false, false, false, false, (Function2) ComposableLambdaKt.composableLambda(composer, -2013779907, true, new CreateGameContentInner(CreateGameFormFragment.this, titleState, titleEmptyState, winningScoreState, winningScoreEmptyState, roundCountState, roundCountEmptyState, reverseScoreState, interimResultsState, roundNumbersState, canProceedState)), composer, 1572864, 63);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

         }

         @Override
         public Object invoke(Object composer, Object changed) {
            this.invoke((Composer)composer, ((Number)changed).intValue());
            return Unit.INSTANCE;
         }
      }
      composeView.setContent((Function2)ComposableLambdaKt.composableLambdaInstance(191985581, true, new ScreenContent()));
      LiveData events = this.viewModelValue().getEvents();
      // Bound to the view's lifecycle rather than the fragment's, so the observer is removed when
      // this view is destroyed and the next onCreateView adds a new one.
      LifecycleOwner owner = this.getViewLifecycleOwner();
      final class NavigationEventHandler extends Lambda implements Function1 {
         NavigationEventHandler() {
            super(1);
         }

         public final void onNavigate(NavigateEvent it) {
            // Navigates to player selection only when getContentIfNotHandled returns non-null;
            // LiveData also hands its latest value to each new observer, so this call decides
            // whether an earlier event moves the screen again.
            if ((Unit)it.getContentIfNotHandled() != null) {
               NavigationHelper.navigate((Fragment)CreateGameFormFragment.this, CreateGameFormFragmentDirections.Companion.actionToGamePlayerSelection());
            }

         }

         @Override
         public Object invoke(Object event) {
            this.onNavigate((NavigateEvent)event);
            return Unit.INSTANCE;
         }
      }
      NavigationEventHandler handler = new NavigationEventHandler();
      events.observe(owner, new FunctionObserver(handler));
      return (View)composeView;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, onCreateOptionsMenu is not called and the done item never appears.
      this.setHasOptionsMenu(true);
      // Enabled from the start and tied to the fragment's lifecycle, so while the fragment is
      // started a back press shows the confirmation instead of leaving.
      OnBackPressedCallback callback = new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            CreateGameFormFragment.this.showFinishConfirmation();
         }
      };
      this.requireActivity().getOnBackPressedDispatcher().addCallback((LifecycleOwner)this, callback);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.create_game, menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // Done only asks the view model to save and consumes the click; this method does not
      // navigate itself.
      if (item.getItemId() == R.id.action_done) {
         this.viewModelValue().saveGame();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Set on every resume, so the toolbar shows edit or create wording again after returning
      // from another screen.
      ToolbarHelper.setTitle((Fragment)this, this.viewModelValue().isEditingValue() ? R.string.edit_game : R.string.create_game);
      ToolbarHelper.setSubtitle((Fragment)this, R.string.enter_game_parameters);
   }

   /**
    * Static accessor through which the separate lambda classes in this package reach the private
    * view model getter.
    */
   public static final CreateGameViewModel viewModelOf(CreateGameFormFragment fragment) {
      return fragment.viewModelValue();
   }

   private final CreateGameViewModel viewModelValue() {
      return (CreateGameViewModel)this.viewModelLazy.getValue();
   }

   /**
    * Each static helper unwraps one state with a cast; a value of another type throws
    * ClassCastException, and a null Boolean throws NullPointerException on unboxing. Called during
    * composition, these reads subscribe the form to later changes.
    */
   public static final String titleValue(MutableState titleState) {
      return (String)titleState.getValue();
   }

   public static final boolean titleEmptyValue(MutableState titleEmptyState) {
      return ((Boolean)titleEmptyState.getValue()).booleanValue();
   }

   public static final String winningScoreValue(MutableState winningScoreState) {
      return (String)winningScoreState.getValue();
   }

   public static final boolean winningScoreEmptyValue(MutableState winningScoreEmptyState) {
      return ((Boolean)winningScoreEmptyState.getValue()).booleanValue();
   }

   public static final String roundCountValue(MutableState roundCountState) {
      return (String)roundCountState.getValue();
   }

   public static final boolean roundCountEmptyValue(MutableState roundCountEmptyState) {
      return ((Boolean)roundCountEmptyState.getValue()).booleanValue();
   }

   public static final boolean reverseScoreValue(MutableState reverseScoreState) {
      return ((Boolean)reverseScoreState.getValue()).booleanValue();
   }

   public static final boolean interimResultsValue(MutableState interimResultsState) {
      return ((Boolean)interimResultsState.getValue()).booleanValue();
   }

   public static final boolean roundNumbersValue(MutableState roundNumbersState) {
      return ((Boolean)roundNumbersState.getValue()).booleanValue();
   }

   public static final boolean canProceedValue(MutableState canProceedState) {
      return ((Boolean)canProceedState.getValue()).booleanValue();
   }
}
