/*
 * Spaces RecyclerView items by giving each one the same pixel inset on all four sides.
 */
package com.valdera.jz.decoratins;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same offset (in pixels) around every item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int itemOffset;

    public ItemOffsetDecoration(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items both add this inset, so an offset of 8 leaves a 16-pixel gap between
        // two items.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
