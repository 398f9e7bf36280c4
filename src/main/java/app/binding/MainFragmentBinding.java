/*
 * Abstract data-binding holder for the main menu screen, exposing its five buttons as non-null
 * fields and a MainFragmentViewModel slot for a subclass. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding and stores each button.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import cz.dorlevik.scorecounter.ui.main.MainFragmentViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonBuyPremium;

  @NonNull
  public final MaterialButton buttonContinueGame;

  @NonNull
  public final MaterialButton buttonGames;

  @NonNull
  public final MaterialButton buttonNewGame;

  @NonNull
  public final MaterialButton buttonPlayers;

  /**
   * Written by the subclass's setViewModel; no binding step reads it.
   */
  protected MainFragmentViewModel mViewModel;

  protected MainFragmentBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final MaterialButton buttonBuyPremium,
      @NonNull final MaterialButton buttonContinueGame,
      @NonNull final MaterialButton buttonGames, @NonNull final MaterialButton buttonNewGame,
      @NonNull final MaterialButton buttonPlayers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuyPremium = buttonBuyPremium;
    this.buttonContinueGame = buttonContinueGame;
    this.buttonGames = buttonGames;
    this.buttonNewGame = buttonNewGame;
    this.buttonPlayers = buttonPlayers;
  }
}
