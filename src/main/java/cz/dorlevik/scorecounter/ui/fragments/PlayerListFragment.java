/*
 * Loads the players from PlayerStore once the activity is created and shows each name in the
 * player's colour. Taps and long presses are forwarded to the host activity, which must implement
 * PlayerListener, with both the list position and the player.
 */
package cz.dorlevik.scorecounter.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.database.PlayerStore;
import cz.dorlevik.scorecounter.listeners.PlayerListener;

import java.util.List;

/**
 * Active players in their colours. A tap edits the player, a long press asks to delete it.
 */
public class PlayerListFragment extends ListFragment {

    /**
     * The adapter and both click handlers share this list, so a position from the view indexes it
     * directly.
     */
    private List<Player> players;

    public static PlayerListFragment newInstance() {
        return new PlayerListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        players = new PlayerStore(getActivity()).getPlayers();
        setListAdapter(new ArrayAdapter<Player>(getActivity(), android.R.layout.simple_list_item_1,
                android.R.id.text1, players) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because the root of simple_list_item_1 is a TextView.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                // The value from getColorResource is used directly as a colour int.
                view.setTextColor(getItem(position).getColorResource());
                return view;
            }
        });
        setEmptyText(getString(R.string.no_players));
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ((PlayerListener) getActivity()).confirmPlayerDelete(position, players.get(position));
                // Returning true consumes the long press, so onListItemClick doesn't also run for
                // it.
                return true;
            }
        });
    }

    /**
     * The host activity must implement PlayerListener, or the cast throws.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((PlayerListener) getActivity()).showEditPlayerDialog(position, players.get(position));
    }
}
