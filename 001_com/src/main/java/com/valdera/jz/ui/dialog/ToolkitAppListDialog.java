/*
 * Shows one shared dialog listing AppData entries in a three-column grid. The private constructor
 * is reached only through showDialog, which builds the instance once with the given list and shows
 * it. dismissDialog releases the instance so the next call rebuilds it with a new list.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valdera.R;
import com.valdera.jz.adapter.ToolKitApplistAdapter;
import com.valdera.jz.bean.AppData;
import com.valdera.jz.decoratins.ItemOffsetDecoration;

import java.util.List;

import com.blankj.utilcode.util.SizeUtils;

public class ToolkitAppListDialog extends Dialog {
    private static ToolkitAppListDialog instance;
    private Context context;
    private RecyclerView recyclerView;
    private List<AppData> appList;
    private ToolKitApplistAdapter adapter;

    /**
     * The list and context are stored before initViews runs, because initViews hands both to the
     * adapter.
     */
    private ToolkitAppListDialog(@NonNull Context context, List<AppData> list) {
        super(context);
        this.appList = list;
        this.context = context;
        initViews();
        initListeners();
        initData();
    }

    private void initListeners() {

    }

    private void initData() {

    }

    private void initViews() {
        setContentView(R.layout.dialog_toolkit);
        recyclerView = findViewById(R.id.toolkit_applist);
        // A staggered grid of 3 vertical columns, so items of different heights pack per column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The 14 dp spacing is converted to pixels for the current screen density before it
        // reaches the decoration.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(SizeUtils.dp2px(14)));
        adapter = new ToolKitApplistAdapter(context, appList);
        recyclerView.setAdapter(adapter);
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static void showDialog(Context context, List<AppData> list) {
        // When an instance already exists, the list argument is not used and the dialog keeps the
        // list it was built with.
        if (instance == null) {
            instance = new ToolkitAppListDialog(context, list);
        }
        instance.show();
    }
}
