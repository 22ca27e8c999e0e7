/*
 * Keeps a set of selected row positions beside the adapter's data. setSelected changes the set,
 * rebinds that row and tells the listener the new count, and onBindViewHolder marks selected rows
 * as activated.
 */
package com.valdera.jz.widgets;

import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A RecyclerView adapter that keeps which rows are selected; subclasses say which rows may be.
 * A selected row shows as activated.
 */
public abstract class DragSelectRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnSelectionListener {
        void onDragSelectionChanged(int count);
    }

    /**
     * These are positions, not items, so they do not shift when rows are inserted or removed.
     */
    private final Set<Integer> selectedIndices = new HashSet<>();
    private OnSelectionListener selectionListener;

    protected boolean isPositionSelectable(int position) {
        return true;
    }

    public void setSelectionListener(OnSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelected(int index, boolean selected) {
        // Deselecting is always allowed; only selecting asks isPositionSelectable.
        if (selected && !isPositionSelectable(index)) {
            return;
        }
        // add and remove report whether the set changed, so a repeat call, such as selecting a row
        // that is already selected, neither rebinds nor notifies.
        boolean changed = selected ? selectedIndices.add(index) : selectedIndices.remove(index);
        if (changed) {
            notifyItemChanged(index);
            if (selectionListener != null) {
                selectionListener.onDragSelectionChanged(selectedIndices.size());
            }
        }
    }

    public boolean isIndexSelected(int index) {
        return selectedIndices.contains(index);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setActivated(isIndexSelected(position));
    }
}
