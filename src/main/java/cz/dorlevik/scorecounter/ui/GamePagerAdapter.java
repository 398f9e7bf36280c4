/*
 * Supplies one GameFragment per page of the score sheet. It reads players, numColumns and game
 * straight from the activity, so these must be set before the pager asks.
 */
package cz.dorlevik.scorecounter.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cz.dorlevik.scorecounter.ui.fragments.GameFragment;

/**
 * Pages of the score sheet, numColumns players each. A change of the column count makes all
 * pages anew.
 */
class GamePagerAdapter extends FragmentStatePagerAdapter {

    private final GameScoresActivity activity;

    GamePagerAdapter(GameScoresActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Rounds up: 5 players at 2 columns give (5 + 1) / 2 = 3 pages.
        return (activity.players.size() + activity.numColumns - 1) / activity.numColumns;
    }

    @Override
    public Fragment getItem(int position) {
        return GameFragment.newInstance(activity.game.getId(), position, activity.numColumns);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and recreate every page on each data change.
        return POSITION_NONE;
    }
}
