/*
 * Feeds a fixed list of ready views to a ViewPager; each page view serves as its own key.
 */
package cz.dorlevik.scorecounter.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a list of ready views.
 */
public class PagesAdapter extends PagerAdapter {

    /**
     * Kept as given; its size is the page count.
     */
    private final List<View> pages;

    public PagesAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the stored view to the pager and returns it as the page's key.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the pager; the list still holds it for later use.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because the key returned by instantiateItem is the view itself.
        return view == object;
    }
}
