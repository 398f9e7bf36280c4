package cz.dorlevik.scorecounter.ui;

import android.view.View;

/**
 * A tap on a dot of the page indicator shows its page.
 */
class PageIndicatorListener implements View.OnClickListener {

    private final GameScoresActivity activity;
    private final int page;

    PageIndicatorListener(GameScoresActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(page);
    }
}
