/*
 * Lists games filtered by state. The action bar's list navigation offers the entries of the
 * game_states array, and each selection puts a fresh GameListFragment for that position into the
 * container. onResume does the same with the current selection, so the list is rebuilt each time
 * the screen comes back to the foreground. The fragment calls back through openGameScores, which
 * opens GameScoresActivity with the game id under the same "id" extra that CreateGameActivity
 * uses. The selected filter index is kept across recreation through saved state.
 */
package cz.dorlevik.scorecounter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.OnNavigationListener;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.ui.fragments.GameListFragment;
import cz.dorlevik.scorecounter.ui.fragments.GameListListener;

public class GameListActivity extends BaseActivity implements
        OnNavigationListener, GameListListener {

    GameListFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        trackScreen("Game list");

        ActionBar actionBar = getSupportActionBar();
        // The navigation spinner takes the place of the title.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        SpinnerAdapter adapter = new ArrayAdapter<String>(
                actionBar.getThemedContext(),
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                getResources().getStringArray(R.array.game_states));

        actionBar.setListNavigationCallbacks(adapter, this);
        actionBar.setSelectedNavigationItem(0);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the filter chosen before recreation; onRestoreInstanceState runs before
        // onResume, which then builds the fragment from this index.
        if (savedInstanceState.containsKey("selected_navigation_item")) {
            getSupportActionBar().setSelectedNavigationItem(
                    savedInstanceState.getInt("selected_navigation_item"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_item",
                getSupportActionBar().getSelectedNavigationIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // replace drops any fragment already in the container, so fragments never stack up there.
        currentFragment = GameListFragment.newInstance(getSupportActionBar().getSelectedNavigationIndex());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        final SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // A submitted query is consumed without any action, and text changes are left to default
        // handling.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // The position matches the index in the game_states array that the fragment is created
        // with.
        currentFragment = GameListFragment.newInstance(itemPosition);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commit();
        return true;
    }

    @Override
    public void openGameScores(int gameId) {
        Intent intent = new Intent(this, GameScoresActivity.class);
        intent.putExtra("id", gameId);
        startActivity(intent);
    }
}
