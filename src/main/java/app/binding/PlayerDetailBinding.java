/*
 * Abstract data-binding holder for a player detail screen, exposing a games recycler and five text
 * views as non-null fields plus a PlayerFragmentViewModel slot. A subclass maps the views and
 * passes them in; this constructor forwards the binding component, root and observed-field count
 * to ViewDataBinding and stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel;

public abstract class PlayerDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerGames;

  @NonNull
  public final TextView textCompleted;

  @NonNull
  public final TextView textJustPlayed;

  @NonNull
  public final TextView textPlaces;

  @NonNull
  public final TextView textPlayerName;

  @NonNull
  public final TextView textPlayerStats;

  /**
   * Null until the subclass's setViewModel stores a view model; read during executeBindings.
   */
  protected PlayerFragmentViewModel mViewModel;

  protected PlayerDetailBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final RecyclerView recyclerGames,
      @NonNull final TextView textCompleted, @NonNull final TextView textJustPlayed,
      @NonNull final TextView textPlaces, @NonNull final TextView textPlayerName,
      @NonNull final TextView textPlayerStats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerGames = recyclerGames;
    this.textCompleted = textCompleted;
    this.textJustPlayed = textJustPlayed;
    this.textPlaces = textPlaces;
    this.textPlayerName = textPlayerName;
    this.textPlayerStats = textPlayerStats;
  }
}
