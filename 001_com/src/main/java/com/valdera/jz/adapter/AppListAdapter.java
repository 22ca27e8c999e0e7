/*
 * Shows a list of apps as rows with an icon, a name and a letters text. The first row of each
 * group that shares an upper-cased first character shows a title bar, or a separate hot-app bar
 * when that row's letters are exactly "6". getSectionForPosition and getPositionForSection work as
 * a pair: binding a row takes its character code and asks for the first row with that code, and a
 * bar appears only when that first row is the row itself. Selection rules and install taps go to
 * the AppItemClickListener set through setOnItemClickListener, and updateList swaps in a new list
 * with a full refresh.
 */
package com.valdera.jz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.widgets.DragSelectRecyclerViewAdapter;

import java.util.List;

public class AppListAdapter extends DragSelectRecyclerViewAdapter<AppListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<AppInfo> appList;
    private AppItemClickListener itemClickListener;

    /**
     * Keeps the caller's list object, so later changes to it show once a notify call such as
     * updateList runs.
     */
    public AppListAdapter(Context context, List<AppInfo> appList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.appList = appList;
    }

    @Override
    protected boolean isPositionSelectable(int position) {
        return itemClickListener.isSelectable(position);
    }

    public AppInfo getItem(int position) {
        return appList.get(position);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * Scans from the top and returns the first row whose upper-cased first character has this
     * code, or -1 if none does. For letters "a", "A", "b" and code 65 the answer is 0. The scan is
     * linear, and binding calls it for every row.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            if (appList.get(i).letters.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the char code of the upper-cased first character, as getPositionForSection compares
     * it. An empty letters string throws here.
     */
    public int getSectionForPosition(int position) {
        return appList.get(position).letters.toUpperCase().charAt(0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        int section = getSectionForPosition(position);
        AppInfo appInfo=appList.get(position);
        holder.letterView.setText(appInfo.letters);
        holder.nameView.setText(appInfo.name);
        holder.iconView.setImageDrawable(appInfo.icon);

        if (position == getPositionForSection(section)&&!appInfo.letters.equals("6")) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        if (position == getPositionForSection(section)&&appInfo.letters.equals("6")) {
            holder.hotAppLayout.setVisibility(View.VISIBLE);
        } else {
            holder.hotAppLayout.setVisibility(View.GONE);
        }
        holder.installView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(appInfo,position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_applist_jz, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iconView = view.findViewById(R.id.im_icon);
        viewHolder.installView = view.findViewById(R.id.tv_install);
        viewHolder.letterView = view.findViewById(R.id.tv_letter);
        viewHolder.nameView = view.findViewById(R.id.tv_name);
        viewHolder.titleLayout = view.findViewById(R.id.ll_title);
        viewHolder.hotAppLayout = view.findViewById(R.id.ll_hotapp);
        return viewHolder;
    }

    public void setOnItemClickListener(AppItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setSelectionListener(OnSelectionListener selectionListener) {
        super.setSelectionListener(selectionListener);
    }

    public void updateList(List<AppInfo> appList) {
        // The new list replaces the old one outright, and every row is rebound.
        this.appList = appList;
        notifyDataSetChanged();
    }

    public interface AppItemClickListener {
        void onItemClick(AppInfo appInfo,int position);

        boolean isSelectable(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        ImageView iconView;
        TextView nameView;
        TextView letterView;
        LinearLayout titleLayout;
        TextView installView;
        LinearLayout hotAppLayout;
    }
}
