package cz.dorlevik.scorecounter.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

/**
 * A page of the player pager: a grid of player cells that the pager's adapter adds to the pager.
 */
public class PlayerGridView extends GridView {

    public PlayerGridView(Context context, ViewPager pager) {
        super(context);
        setLayoutParams(new ViewPager.LayoutParams());
        setStretchMode(STRETCH_COLUMN_WIDTH);
    }
}
