package com.example.facebeauty.base;

import android.view.View;

/**
 * Binds one row of a BaseListAdapter and hears its clicks.
 */
public abstract class ListItemCallback<T> {

    public abstract void convert(int viewType, BaseViewHolder holder, T item, int position);

    public void onItemClickListener(View view, T item, int position) {
    }
}
