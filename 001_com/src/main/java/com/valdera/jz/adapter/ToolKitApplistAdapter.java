/*
 * Shows tool apps in a list, each row with an icon and a name taken from AppData. Names longer
 * than four characters are cut to one line ending in an ellipsis, and shorter names have those
 * limits lifted, since a recycled row keeps the settings of the row it showed before.
 */
package com.valdera.jz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.jz.bean.AppData;

import java.util.List;

public class ToolKitApplistAdapter extends RecyclerView.Adapter<ToolKitApplistAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<AppData> appList;

    public ToolKitApplistAdapter(Context context, List<AppData> appList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.appList = appList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return appList == null ? 0 : appList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppData data = appList.get(position);
        holder.iconView.setImageDrawable(data.getIcon());
        // For example, a five-character name gets one line with an ellipsis at the end and a width
        // of 3 ems, while a four-character name shows in full.
        if (data.getName().length() > 4) {
            holder.nameView.setMaxLines(1);
            holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
            holder.nameView.setMaxEms(3);
        } else {
            // a reused row drops the cut of a longer name it showed before
            holder.nameView.setMaxLines(Integer.MAX_VALUE);
            holder.nameView.setEllipsize(null);
            holder.nameView.setMaxWidth(Integer.MAX_VALUE);
        }
        holder.nameView.setText(data.getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Child views are found once here and kept in the holder, so binding does no lookups.
        View view = inflater.inflate(R.layout.item_toolkit_applist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iconView = view.findViewById(R.id.iv_toolicon);
        viewHolder.nameView = view.findViewById(R.id.tv_toolnaem);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
