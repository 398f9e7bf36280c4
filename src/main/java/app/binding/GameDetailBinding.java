/*
 * Abstract data-binding holder for the game detail screen. It exposes the scroll containers,
 * recyclers, corner label, separator and ad view as non-null fields, and keeps the current
 * GameViewModel for a subclass to bind. A concrete subclass maps the views and passes them to this
 * constructor, which forwards the binding component, root and observed-field count to
 * ViewDataBinding and stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import cz.dorlevik.scorecounter.infrastructure.view.HorizontalScrollView;
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel;

public abstract class GameDetailBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView corner;

  @NonNull
  public final HorizontalScrollView layoutGameTable;

  @NonNull
  public final HorizontalScrollView layoutPlayers;

  @NonNull
  public final HorizontalScrollView layoutResults;

  @NonNull
  public final RecyclerView recyclerGameTable;

  @NonNull
  public final RecyclerView recyclerPlayers;

  @NonNull
  public final RecyclerView recyclerResults;

  @NonNull
  public final RecyclerView recyclerRounds;

  @NonNull
  public final View separator;

  /**
   * Null until the subclass's setViewModel stores a view model; the subclass reads it during
   * executeBindings.
   */
  protected GameViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the game detail
   * implementations pass 1, for the loading LiveData.
   */
  protected GameDetailBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final AdView adView, @NonNull final TextView corner,
      @NonNull final HorizontalScrollView layoutGameTable,
      @NonNull final HorizontalScrollView layoutPlayers,
      @NonNull final HorizontalScrollView layoutResults,
      @NonNull final RecyclerView recyclerGameTable,
      @NonNull final RecyclerView recyclerPlayers, @NonNull final RecyclerView recyclerResults,
      @NonNull final RecyclerView recyclerRounds, @NonNull final View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.corner = corner;
    this.layoutGameTable = layoutGameTable;
    this.layoutPlayers = layoutPlayers;
    this.layoutResults = layoutResults;
    this.recyclerGameTable = recyclerGameTable;
    this.recyclerPlayers = recyclerPlayers;
    this.recyclerResults = recyclerResults;
    this.recyclerRounds = recyclerRounds;
    this.separator = separator;
  }
}
