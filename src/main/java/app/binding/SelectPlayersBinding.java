/*
 * Abstract data-binding holder for the player selection screen that exposes two RecyclerViews and
 * a TextView as non-null fields and has no view model field; the constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding, then stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectPlayersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView playerRecycler;

  @NonNull
  public final RecyclerView selectedPlayersRecycler;

  @NonNull
  public final TextView textSelectPlayers;

  protected SelectPlayersBinding(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final RecyclerView playerRecycler,
      @NonNull final RecyclerView selectedPlayersRecycler,
      @NonNull final TextView textSelectPlayers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerRecycler = playerRecycler;
    this.selectedPlayersRecycler = selectedPlayersRecycler;
    this.textSelectPlayers = textSelectPlayers;
  }
}
