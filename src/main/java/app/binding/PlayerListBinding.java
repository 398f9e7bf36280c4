/*
 * Abstract data-binding holder for the player list screen: it exposes the players RecyclerView and
 * keeps a PlayerListViewModel slot, with the constructor forwarding the binding component, root
 * and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.dorlevik.scorecounter.ui.players.PlayerListViewModel;

public abstract class PlayerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerPlayers;

  /**
   * Null until a subclass stores a view model.
   */
  protected PlayerListViewModel mViewModel;

  protected PlayerListBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final RecyclerView recyclerPlayers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerPlayers = recyclerPlayers;
  }
}
