/*
 * Stores the selected page in the activity and redraws its page indicator.
 */
package cz.dorlevik.scorecounter.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicator of the score sheet on the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final GameScoresActivity activity;

    PageChangeListener(GameScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Set first, so the activity's page is current when the indicator is redrawn.
        activity.currentPage = position;
        activity.updatePageIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
