/*
 * RecyclerView adapter that shows one row per PermissionItem, with a name and an optional remarks
 * line. When an item's own display name or remarks are empty, the text is taken from
 * PermissionUtils by permission name. onCreateViewHolder captures the parent's Context, and
 * onBindViewHolder later uses it to look up remarks.
 */
package com.evvario.permission.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvario.permission.R;
import com.evvario.permission.util.PermissionUtils;

import java.util.List;

import bean.PermissionItem;

public class RootPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private List<PermissionItem> permissions;
    
    /**
     * Set in onCreateViewHolder, which always runs before any bind, so onBindViewHolder can use it
     * for remark lookups.
     */
    private Context context;
    
    public RootPermissionAdapter(List<PermissionItem> items) {
        this.permissions = items;
    }
    
    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return permissions == null ? 0 : permissions.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        PermissionItem permissionItem = permissions.get(position);
        PermissionViewHolder viewHolder = (PermissionViewHolder) holder;
        // Prefers the item's own display name and falls back to a name derived from PermissionName
        // when it is empty.
        viewHolder.tvName.setText(TextUtils.isEmpty(permissionItem.PermissonShowName) ?
                PermissionUtils.getPermissionName(permissionItem.PermissionName) : permissionItem.PermissonShowName);
        
        String remarks = TextUtils.isEmpty(permissionItem.Remarks) ? PermissionUtils.getPermissionRemarks(context, permissionItem.PermissionName) : permissionItem.Remarks;
        
        // Visibility is set in both branches because holders are recycled; a row with remarks
        // could otherwise leave a later empty row showing stale text.
        if (TextUtils.isEmpty(remarks)) {
            viewHolder.tvRemarks.setVisibility(View.GONE);
        } else {
            viewHolder.tvRemarks.setVisibility(View.VISIBLE);
            viewHolder.tvRemarks.setText(remarks);
        }
        
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating against the parent, not attached, keeps the layout params of the item's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_root_permission, parent, false);
        PermissionViewHolder viewHolder = new PermissionViewHolder(view);
        viewHolder.tvName = view.findViewById(R.id.tvName);
        viewHolder.tvRemarks = view.findViewById(R.id.tvRemarks);
        return viewHolder;
    }
    
    private class PermissionViewHolder extends RecyclerView.ViewHolder {
        
        public TextView tvName, tvRemarks;
        
        public PermissionViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    
}
