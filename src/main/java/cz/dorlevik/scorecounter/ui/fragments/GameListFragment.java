/*
 * Loads the stored games for the state index from its arguments and shows each one's title and
 * status in the platform's two-line row. The tapped game's id is handed to the host activity,
 * which must implement GameListListener.
 */
package cz.dorlevik.scorecounter.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Game;
import cz.dorlevik.scorecounter.database.GameStore;

import java.util.List;

/**
 * Games of one entry of R.array.game_states (0 all, 1 in progress, 2 finished), the last updated
 * first, with their status. A tap opens the game.
 */
public class GameListFragment extends ListFragment {

    /**
     * The adapter and the click handler share this list, so positions in the view match indexes
     * here.
     */
    private List<Game> games;

    public static GameListFragment newInstance(int stateIndex) {
        GameListFragment fragment = new GameListFragment();
        Bundle args = new Bundle();
        args.putInt("state", stateIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is loaded once, when the activity is created; the shown code never reloads it.
        games = new GameStore(getActivity()).getGames(getArguments().getInt("state"));
        setListAdapter(new ArrayAdapter<Game>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, games) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The parent fills text1 from the game's toString; the lines below overwrite both
                // texts.
                View view = super.getView(position, convertView, parent);
                Game game = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(game.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(game.getStatus());
                return view;
            }
        });
        setEmptyText(getString(R.string.no_items));
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement GameListListener.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((GameListListener) getActivity()).openGameScores(games.get(position).getId());
    }
}
