/*
 * Shows the chosen players as rows built in code, each with a drag handle and the name in the
 * player's colour. Touching a handle hands the row to listener.startDrag; PlayerTouchCallback then
 * reports each step of the drag to moveItem, which swaps the two entries in the shared list and
 * calls onPlayersChanged. Tapping a row reports its position and player through onPlayerSelected.
 * The adapter reads the list it was given, so the caller must call the notify methods after
 * changing that list itself.
 */
package cz.dorlevik.scorecounter.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The chosen players in their seat order: a drag handle and the name in the player's colour. The
 * list is the caller's own, changed by it and by moves.
 */
public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list, not a copy; rows show it in its current order.
     */
    private final ArrayList<Player> players;
    private final PlayerSelectionListener listener;

    public PlayerListAdapter(Context context, ArrayList<Player> players, PlayerSelectionListener listener) {
        this.context = context;
        this.players = players;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is 48 units high, as converted by DimensionUtils.dpToPx.
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(48, context)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView handle = new TextView(context);
        handle.setText("\u2261");
        // Size in scaled pixels, the unit of setTextSize(float).
        handle.setTextSize(24);
        handle.setGravity(Gravity.CENTER);
        row.addView(handle, new LinearLayout.LayoutParams(DimensionUtils.dpToPx(48, context),
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(context);
        // Width 0 with weight 1 makes the name take all the width the handle leaves.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new ViewHolder(row, handle, name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(players.get(position).getName());
        // The player's colour value is used directly as the text colour.
        holder.name.setTextColor(players.get(position).getColorResource());
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Moves a chosen player one seat, as the drag goes.
     */
    public void moveItem(int from, int to) {
        // The list is changed before the adapter is notified, so the moved rows bind to the new
        // order; with [A, B, C], moveItem(0, 1) gives [B, A, C].
        Collections.swap(players, from, to);
        notifyItemMoved(from, to);
        // Called after every single step, so the listener hears of each swap during a drag.
        listener.onPlayersChanged();
    }

    /**
     * Not static, so each holder can reach the adapter's players and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View row, View handle, TextView name) {
            super(row);
            this.name = name;
            handle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A drag starts on the first touch of the handle, with no long press needed.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        listener.startDrag(ViewHolder.this);
                    }
                    // Returning false leaves the touch unconsumed, so other handling of the event
                    // goes on.
                    return false;
                }
            });
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the position reflects any moves made since binding.
                    int position = getAdapterPosition();
                    listener.onPlayerSelected(position, players.get(position));
                }
            });
        }
    }
}
