/*
 * Builds one coloured grid cell per player in code, choosing black or white text by the brightness
 * of the cell colour. The cell of the player with id 0 opens a PlayerDialog on tap.
 */
package cz.dorlevik.scorecounter.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.ui.dialogs.PlayerDialog;
import cz.dorlevik.scorecounter.utils.DimensionUtils;

import java.util.ArrayList;

/**
 * One cell a player, its name on its colour. The cell of the placeholder with id 0 opens a
 * PlayerDialog for a new player.
 */
public class PlayerGridAdapter extends ArrayAdapter<Player> {

    public PlayerGridAdapter(Context context, ArrayList<Player> players) {
        // Layout resource 0, since getView builds every cell in code.
        super(context, 0, players);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Player player = getItem(position);
        // A new cell is built on each call.
        TextView cell = new TextView(getContext());
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(50, getContext())));
        cell.setGravity(Gravity.CENTER);
        cell.setText(player.getName());
        // The colour value is used directly as an ARGB colour.
        int color = player.getColorResource();
        cell.setBackgroundColor(color);
        // dark text on light colours, white text on dark ones
        boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
        // The weights sum to 1000, so this tests average brightness above 128 on the 0-255 scale;
        // yellow (255, 255, 0) gives 225930, so black text, and blue (0, 0, 255) gives 29070, so
        // white text.
        cell.setTextColor(light ? Color.BLACK : Color.WHITE);
        // Only this placeholder cell gets a click listener.
        if (player.getId() == 0) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a FragmentActivity, or the cast throws.
                    new PlayerDialog().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "new player");
                }
            });
        }
        return cell;
    }
}
