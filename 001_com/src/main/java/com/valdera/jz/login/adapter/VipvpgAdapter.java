/*
 * Feeds a ViewPager with prebuilt GuideItemView pages. Each time the pager instantiates page i, it
 * binds data entry i to view i. The view itself serves as the page key.
 */
package com.valdera.jz.login.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valdera.data.xandroid.bean.VIPBuyRotationvip;
import com.valdera.jz.login.view.GuideItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP carousel's pages: page i shows entry i.
 */
public class VipvpgAdapter extends PagerAdapter {

    private final List<GuideItemView> views;
    private final Context context;
    private final ArrayList<VIPBuyRotationvip> datas;

    public VipvpgAdapter(List<GuideItemView> views, Context context, ArrayList<VIPBuyRotationvip> datas) {
        this.views = views;
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The count comes from views, so datas must hold at least as many entries or
        // instantiateItem throws.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideItemView view = views.get(position);
        view.setData(datas.get(position));
        // The view is added on each instantiate and removed in destroyItem, so each view has at
        // most one parent at a time.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
