/*
 * Lets the chosen players be dragged only up and down, with no swipes. A drag starts only when
 * PlayerListAdapter hands a row to startDrag, and each move is passed to the adapter's moveItem.
 */
package cz.dorlevik.scorecounter.adapters.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cz.dorlevik.scorecounter.adapters.PlayerListAdapter;

/**
 * Drags chosen players up and down; a drag starts from a row's handle.
 */
public class PlayerTouchCallback extends ItemTouchHelper.Callback {

    private final PlayerListAdapter adapter;

    public PlayerTouchCallback(PlayerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down are drag directions; swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Hands the current positions of the dragged row and the row it passed to moveItem.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // True tells ItemTouchHelper the move was done.
        return true;
    }

    /**
     * Left empty because swipe flags are 0, so no swipe is reported here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drags off, drags start only through startDrag from a handle touch.
        return false;
    }
}
