/*
 * Base adapter for lists of one item type: a subclass supplies the row layout id, binds a row in
 * convert and handles taps in the abstract onItemClick. Rows are inflated through VH.get, and VH
 * caches each child view it finds by id, so convert can look views up cheaply on every bind.
 * Clicks first reach the optional OnItemClickListener and then the subclass method, while long
 * clicks reach only the optional OnItemLongClickListener. Changes through addItem, removeIndex,
 * removeItem and setData rebind all rows, while appendData reports only the inserted range.
 */
package com.valdera.jz.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {
    private List<T> data;
    private OnItemClickListener itemClickListener = null;
    private OnItemLongClickListener itemLongClickListener = null;

    /**
     * Uses the caller's list object as the backing data.
     */
    public QuickAdapter(List<T> data) {
        this.data = data;
    }

    public QuickAdapter() {
        data = new ArrayList<>();
    }

    public void addItem(T t) {
        data.add(t);
        notifyDataSetChanged();
    }

    public abstract void convert(VH holder, T t, int position);

    /**
     * Hook for partial binds with payloads; by default it does nothing.
     */
    public void convert(VH holder, T t, int position, List<Object> payloads) {
    }

    public void appendData(List<T> list) {
        if (list == null) {
            return;
        }
        // The size is taken before addAll, so the inserted range is exactly the appended rows. For
        // example, 5 existing rows plus 3 new ones inserts positions 5 to 7.
        int size = getItemCount();
        data.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) shows no rows.
        return data == null ? 0 : data.size();
    }

    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Both click handlers receive the position captured at bind time.
        convert(holder, data.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position);
                onItemClick(v, position, data.get(position));
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, position);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The base RecyclerView method runs the full bind first, and then the payload hook runs on
        // top of it.
        super.onBindViewHolder(holder, position, payloads);
        convert(holder, data.get(position), position, payloads);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return VH.get(parent, getLayoutId(viewType));
    }

    public void onItemClick(View v, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    public abstract void onItemClick(View view, int position, T t);

    /**
     * Removes by index, whereas removeItem removes the first element equal to the given one.
     */
    public void removeIndex(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(T t) {
        data.remove(t);
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public static class VH extends RecyclerView.ViewHolder {
        private View rootView;
        private SparseArray<View> viewCache;

        private VH(View itemView) {
            super(itemView);
            rootView = itemView;
            viewCache = new SparseArray<>();
        }

        public static VH get(ViewGroup parent, int layoutId) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(itemView);
        }

        public <T extends View> T getView(int id) {
            // A view id not found in the layout is cached as null, so it is looked up again on
            // each call.
            View view = viewCache.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                viewCache.put(id, view);
            }
            // Unchecked cast: the caller's expected type must match the real view, or a
            // ClassCastException is thrown where the result is used.
            return (T) view;
        }

        public void setGone(int id) {
            View view = getView(id);
            view.setVisibility(View.GONE);
        }

        public void setIsVisible(int id, int isVisible) {
            getView(id).setVisibility(isVisible);
        }

        public void setText(int id, String text) {
            TextView tv = getView(id);

            // Null or empty text sets an empty string.
            tv.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public void setVisible(int id) {
            View view = getView(id);
            view.setVisibility(View.VISIBLE);
        }
    }
}
