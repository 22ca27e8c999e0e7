/*
 * Lets the user pick one installed app and returns it to the caller as an activity result. A view
 * model supplies three LiveData streams: apps listed on the web, apps already configured
 * ("reuse"), and installed apps. When the installed list arrives, configured packages are filtered
 * out and each app gets an initial letter. The list is then sorted, and apps also in the web list
 * move to the front before the adapter refreshes and the loading view is replaced. Picking a row
 * reports the choice, returns it under "va.extra.APP_INFO_LIST" and finishes.
 */
package com.valdera.jz.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valdera.R;
import com.valdera.base.veiw.load.LoadingCallback;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.adapter.AppListAdapter;
import com.valdera.jz.bean.AppData;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.ui.activity.model.AppListViewModle;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.util.AppInfoLetterComparator;
import com.valdera.jz.util.PinyinUtils;
import com.valdera.libcommon.ui.load.callback.Callback;
import com.valdera.libcommon.ui.load.core.LoadService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AppListActivity extends PJBaseActivity implements Callback.OnReloadListener {

    private ImageView mBack;
    private LinearLayout mLlhotapp;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private AppListAdapter mAdapter;
    /**
     * Starts empty and is what the adapter is built with in initView; the installed observer later
     * replaces it with the filtered list.
     */
    List<AppInfo> appList = new ArrayList<>();
    /**
     * Filled by the reuse observer; until it fires, the installed observer filters against this
     * empty list, so nothing is removed.
     */
    List<AppData> appListReuse = new ArrayList<>();
    /**
     * Filled by the web-list observer; while it is empty no app is moved to the head of the list.
     */
    List<com.valdera.data.xandroid.bean.AppInfo> appListOnWeb = new ArrayList<>();
    private LoadService loadService;


    /**
     * 过滤掉已配置的app
     */
    private List<AppInfo> removeAll(List<AppInfo> appList, List<AppData> source) {
        // Null in gives null out; a null source returns the input list itself, not a copy.
        if (appList == null) {
            return null;
        }
        if (source == null) {
            return appList;
        }
        // Working on a LinkedList copy leaves the caller's list intact and makes iterator removal
        // cheap. For installed [a, b, c] and configured packages {b}, the result is [a, c];
        // duplicate packages in the source collapse in the set.
        final List<AppInfo> copy = new LinkedList<>(appList);
        final Set<String> reusedPackages = new HashSet<>();
        for (AppData app : source) {
            reusedPackages.add(app.getPackageName());
        }
        final Iterator<AppInfo> iterator = copy.iterator();
        while (iterator.hasNext()) {
            AppInfo applicationInfo = iterator.next();
            if (reusedPackages.contains(applicationInfo.packageName)) {
                iterator.remove();
            }
        }
        return copy;
    }

    /**
     * 为列表数据填充首字母
     */
    private List<AppInfo> filledData(List<AppInfo> apps) {
        List<AppInfo> mSortList = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            // The AppInfo objects are changed in place; the returned list is new but holds the
            // same objects.
            AppInfo sortModel = apps.get(i);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(apps.get(i).name.toString());
            // Takes the first character of the pinyin, so the pinyin must be non-empty. A pinyin
            // of "weixin" gives "W"; one starting with a digit or symbol fails the A-Z test and
            // gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.letters = sortString.toUpperCase();
            } else {
                sortModel.letters = "#";
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 将网络列表中已有的应用移到列表头部
     */
    private List<AppInfo> addHeadData(List<AppInfo> apps) {
        List<AppInfo> list = new ArrayList<>();
        List<AppInfo> listMatched = new ArrayList<>();
        char ch = '\0';
        for (int i = 0; i < apps.size(); i++) {
            AppInfo sortModel = apps.get(i);
            // Matched apps get the letter "6" and are held aside; the rest keep their sorted
            // order.
            if (isInstalled(sortModel)) {
                sortModel.letters = "6";
                listMatched.add(sortModel);
            } else {
                String sortString = sortModel.letters.toUpperCase();
                if (sortString.charAt(0) != ch) {
                    ch = sortString.charAt(0);
                }
                list.add(sortModel);
            }
        }
        if (listMatched.size() != 0) {
            // Inserting at index i for i = 0, 1, ... puts the matched apps at the front in their
            // sorted order. For sorted [A, B, C] with only B in the web list, the result is [B, A,
            // C].
            for (int i = 0; i < listMatched.size(); i++) {
                list.add(i, listMatched.get(i));
            }
        }
        return list;
    }


    private boolean isInstalled(AppInfo appInfo) {
        // Checks only the web list: it is true when any entry there has the same package name. It
        // is a linear scan, run once per app from addHeadData.
        for (com.valdera.data.xandroid.bean.AppInfo appOnWeb : appListOnWeb) {
            if (appOnWeb.getPackageName().equals(appInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    private void initData() {

        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // comes back after a configuration change.
        final AppListViewModle appListViewModle = ViewModelProviders.of(this).get(AppListViewModle.class);
        appListViewModle.getLiveDataOnWeb(this).observe(this, new Observer<List<com.valdera.data.xandroid.bean.AppInfo>>() {
            @Override
            public void onChanged(@Nullable List<com.valdera.data.xandroid.bean.AppInfo> onWeb) {
                appListOnWeb = onWeb;
            }
        });
        appListViewModle.getLiveDataReuse(this).observe(this, new Observer<List<AppData>>() {
            @Override
            public void onChanged(@Nullable List<AppData> reuse) {
                appListReuse = reuse;

            }
        });
        // LiveData delivers only once the activity is started, so mAdapter and loadService are
        // already set when this runs. It uses whatever the other two observers last stored, and a
        // later change to those lists does not trigger a re-sort.
        appListViewModle.getLiveData(this).observe(this, new Observer<List<AppInfo>>() {
            @Override
            public void onChanged(@Nullable List<AppInfo> installed) {
                // A null list leaves the loading view on screen.
                if (installed != null) {
                    appList = removeAll(installed, appListReuse);
                    List<AppInfo> sorted = filledData(appList);
                    Collections.sort(sorted, new AppInfoLetterComparator());
                    // The head step runs only when the web list has entries, since otherwise
                    // nothing would move.
                    if (appListOnWeb.size() > 0) {
                        mAdapter.updateList(addHeadData(sorted));
                    } else {
                        mAdapter.updateList(sorted);
                    }
                    loadService.showSuccess();
                }
            }
        });

    }

    private void initListener() {


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListActivity.this.finish();
            }
        });
        mAdapter.setOnItemClickListener(new AppListAdapter.AppItemClickListener() {
            @Override
            public boolean isSelectable(int position) {
                // Whether a row can be chosen is left to the adapter.
                return mAdapter.isIndexSelected(position);
            }

            @Override
            public void onItemClick(AppInfo appInfo, int position) {
                // Reports the chosen app's name and package before returning it.
                DataRepository.requestDataWithAppInfo(4, appInfo.name.toString(), appInfo.packageName, 1);
                ArrayList<AppInfoLite> selectedList = new ArrayList<>();
                selectedList.add(new AppInfoLite(appInfo));
                Intent intent = new Intent();
                // Exactly one app goes back, wrapped as AppInfoLite in a list under the key the
                // caller reads.
                intent.putParcelableArrayListExtra("va.extra.APP_INFO_LIST", selectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        mBack = findViewById(R.id.im_back);
        mRecyclerView = findViewById(R.id.rl_applist);
        mProgressBar = findViewById(R.id.select_app_progress_bar);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AppListAdapter(this, appList);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist_jz);
        loadService = getLoadService(this);
        // The loading view is shown first and stays until the installed list arrives.
        loadService.showCallback(LoadingCallback.class);
        initView();
        initData();
        initListener();
    }

    public static void toAppListActivity(Activity activity) {
        Intent intent = new Intent(activity, AppListActivity.class);
        // Request code 5 is what the caller's onActivityResult receives.
        activity.startActivityForResult(intent, 5);
    }

    @Override
    public void onReload(View v) {
        loadService.showCallback(LoadingCallback.class);
        // The Handler is created on the main thread, so initData reruns there after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);
    }
}
