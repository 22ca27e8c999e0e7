/*
 * Wraps an adapter and adds an optional header view as row 0 and an optional footer view as the
 * last row. Each position is mapped by subtracting one when a header exists. Header and footer get
 * the negative view types TYPE_HEADER and TYPE_FOOTER, so the wrapped adapter's own types must not
 * use -1 or -2. When attached, it reads the layout manager so that header and footer fill the full
 * width of a grid or staggered grid.
 */
package com.valdera.jz.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {

    /**
     * view type to mark this item as the "header"
     */
    public static final int TYPE_HEADER = -1;
    /**
     * view type to mark this item as the "footer"
     */
    public static final int TYPE_FOOTER = -2;

    private View headerView;
    private View footerView;

    private RecyclerView.LayoutManager layoutManager;

    public SmartRecyclerAdapter(@NonNull RecyclerView.Adapter adapter) {
        super(adapter);
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    private boolean hasHeader() {
        return (headerView != null);
    }

    @Override
    protected int positionOffset() {
        // Only the header shifts wrapped rows; the footer comes after them.
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // For a header, a footer and 3 wrapped rows this gives 5.
        return super.getItemCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && (position == 0)) {
            return TYPE_HEADER;
        }

        if (hasFooter() && (position == getItemCount() - 1)) {
            return TYPE_FOOTER;
        }

        // In the same example, positions 1 to 3 map to wrapped positions 0 to 2, while 0 is the
        // header and 4 is the footer.
        return super.getItemViewType(hasHeader() ? position - 1 : position);
    }


    private void configureSpanSizeLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // This replaces any span lookup already on the grid and gives each wrapped row a span
            // of 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    boolean isHeader = position == 0 && hasHeader();
                    boolean isFooter = position == getItemCount() - 1 && hasFooter();

                    return isHeader || isFooter ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be set on the RecyclerView before this adapter is attached, or
        // header and footer get no full span.
        layoutManager = recyclerView.getLayoutManager();
        configureSpanSizeLookup(layoutManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        if (viewType == TYPE_HEADER) {
            v = headerView;
        } else if (viewType == TYPE_FOOTER) {
            v = footerView;
        }
        if (v != null) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                setFullSpan(v);
            }
            // The header or footer View instance goes into a new holder as is; this adapter keeps
            // only that one instance per slot.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Makes a header or footer view span all columns of a staggered grid layout
     */
    private void setFullSpan(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams params;
        if (layoutParams != null) {
            params = new StaggeredGridLayoutManager.LayoutParams(layoutParams.width, layoutParams.height);
        } else {
            params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setFullSpan(true);
        view.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header and footer rows are not bound; their views are shown as they were set.
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(holder, hasHeader() ? position - 1 : position);
        }
    }

    public void setHeaderView(View view) {
        headerView = view;
        // Notifying through the wrapped adapter reaches this adapter's observers through the relay
        // set up in the wrapper, as a full data change.
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        this.footerView = view;
        getWrappedAdapter().notifyDataSetChanged();
    }


    public void removeHeaderView() {
        this.headerView = null;
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void removeFooterView() {
        this.footerView = null;
        getWrappedAdapter().notifyDataSetChanged();
    }
}
