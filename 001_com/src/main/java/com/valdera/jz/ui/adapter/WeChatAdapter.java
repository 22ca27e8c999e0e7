/*
 * Shows a fixed list of ready-made views as pages of a ViewPager. Each page's view is also its
 * key, so creating, matching and removing a page all go through the same list entry at that
 * position.
 */
package com.valdera.jz.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WeChatAdapter extends PagerAdapter {

    /**
     * Kept by reference and never copied, so the pager must be told of any change to this list
     * through notifyDataSetChanged.
     */
    private final List<View> items;

    public WeChatAdapter(List<View> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(items.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds the view at index 0 and returns the view itself as the page key, which is what lets
        // isViewFromObject compare by identity.
        container.addView(items.get(position), 0);
        return items.get(position);
    }

}
