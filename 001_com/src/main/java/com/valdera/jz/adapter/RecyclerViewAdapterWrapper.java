/*
 * Adapter that passes every call on to another adapter, so a subclass can add rows around the
 * wrapped ones by overriding only what it changes. The wrapped adapter's change events are relayed
 * through an observer set up in the constructor, with each position moved by positionOffset(),
 * which a subclass overrides to count the rows it puts in front. Item count, ids, view types, view
 * creation and binding go to the wrapped adapter with positions unchanged, so a subclass that adds
 * rows must also convert positions in those methods.
 */
package com.valdera.jz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter{

    protected final RecyclerView.Adapter wrappedAdapter;

    public RecyclerViewAdapterWrapper(RecyclerView.Adapter wrapped) {
        this.wrappedAdapter = wrapped;
        // Re-sends the wrapped adapter's change events as this adapter's own, positions moved by
        // positionOffset().
        this.wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change carries no positions, so it is relayed as is.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // positionOffset() is read as each event arrives, so a header added or removed
                // later is counted from then on. With an offset of 1, a change at wrapped position
                // 2 is reported at 3.
                notifyItemRangeChanged(positionStart + positionOffset(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + positionOffset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The start and end positions are shifted by the same offset, so the distance
                // between them stays the same.
                notifyItemMoved(fromPosition + positionOffset(), toPosition + positionOffset());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + positionOffset(), itemCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts wrapped rows only; a subclass adds its own rows.
        return wrappedAdapter.getItemCount();
    }

    /** Rows this adapter shows before the wrapped ones; none here. */
    protected int positionOffset() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was made by the wrapped adapter's onCreateViewHolder, so it goes back to that
        // same adapter to be filled.
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
    }

    /**
     * Observers, including the RecyclerView's, are attached to this adapter, so they receive the
     * re-sent notifications with this adapter's positions.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }
}
