/*
 * Displays a list of T in one row layout. onCreateViewHolder inflates layoutRes, and
 * onBindViewHolder hands each row to the callback's convert and sets a click listener.
 * getViewByPosition reaches visible rows through the RecyclerView remembered between attach and
 * detach. The list is held by reference, so a caller changing it must call setData or a notify
 * method.
 */
package com.example.facebeauty.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One-layout list adapter: each row is bound and its clicks are reported through a
 * ListItemCallback.
 */
public class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * May be null, which getItemCount treats as zero rows; getData then throws.
     */
    private ArrayList<T> data;
    private final ListItemCallback<T> callback;
    private final int layoutRes;
    private RecyclerView recyclerView;

    public BaseListAdapter(ArrayList<T> data, ListItemCallback<T> callback, int layoutRes) {
        this.data = data;
        this.callback = callback;
        this.layoutRes = layoutRes;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return data.get(position);
    }

    /**
     * The row view shown for position, or null when that row is not laid out.
     */
    public View getViewByPosition(int position) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return null;
        }
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        final T item = data.get(position);
        // The view type is always the default 0 here, as getItemViewType is not overridden.
        callback.convert(getItemViewType(position), holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since rows move after inserts or removals
                // without being rebound; NO_POSITION means the row is being removed or the data
                // was just reset.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    callback.onItemClickListener(v, data.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
