/*
 * Keeps three app lists in memory, each paired with a numeric type code in the app database:
 * preset lists use 1, tool-box lists use 2 and hot lists use 3. A setter stores the list object
 * and then, on an IO thread, replaces the database rows of that type with its apps. Each typed
 * getter answers from the stored object when one is set and otherwise queries the database by type
 * in the background. Because of this, data set earlier can still be read back from the rows after
 * the in-memory object is gone. load asks the repository for data and catches anything it throws,
 * and getInstance hands out one shared instance.
 */
package com.valdera.data.manager;

import com.valdera.data.database.AppDatabase;
import com.valdera.data.xandroid.bean.AppInfo;
import com.valdera.data.xandroid.bean.XHotListInfo;
import com.valdera.data.xandroid.bean.XPreListInfo;
import com.valdera.data.xandroid.bean.XToolBoxListInfo;
import com.valdera.data.xandroid.repository.AppRepository;
import com.valdera.libcommon.util.ThreadUtils;
import callback.LoginCallback;

import java.util.List;

public class AppListManager {

    /**
     * The instance is built on the first getInstance call, and class initialisation makes sure
     * only one is ever created.
     */
    private static class InstanceHolder {
        private static final AppListManager INSTANCE = new AppListManager();
    }

    private XToolBoxListInfo toolBoxListInfo;
    private XPreListInfo preListInfo;
    private XHotListInfo hotListInfo;


    /**
     * Deleting before inserting means rows of appType are replaced rather than merged, and a null
     * list just clears that type. Both steps run together in one background task after the caller
     * has already returned.
     */
    private void replaceAppsByType(List<AppInfo> apps, final int appType) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                AppDatabase.getInstance().getAppInfoDao().deleteWithAppType(appType);
                if (apps != null) {
                    assignAppType(apps, appType);
                    AppDatabase.getInstance().getAppInfoDao().insertToList(apps);
                }
                return null;
            }
        });
    }

    /**
     * Changes the given objects in place, so the list held inside a cached info object also
     * carries the type afterwards.
     */
    private void assignAppType(List<AppInfo> list, int appType) {
        for (AppInfo info : list) {
            info.setAppType(appType);
        }
    }

    public static AppListManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Reads every row whatever its type and never consults the in-memory lists.
     */
    public void getAllDatas(final LoginCallback<List<AppInfo>> callback) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<List<AppInfo>>() {
            @Override
            public List<AppInfo> doInBackground() {
                return AppDatabase.getInstance().getAppInfoDao().getAll();
            }

            @Override
            public void onSuccess(List<AppInfo> result) {
                callback.callback(result);
            }
        });
    }

    /**
     * With a cached list the callback runs at once on the caller's thread; otherwise it runs from
     * the task's onSuccess after the type-3 query.
     */
    public void getHotDatas(final LoginCallback<List<AppInfo>> callback) {
        if (hotListInfo != null) {
            callback.callback(hotListInfo.HotAppList);
        } else {
            ThreadUtils.executeByIo(new ThreadUtils.Task<List<AppInfo>>() {
                @Override
                public List<AppInfo> doInBackground() {
                    return AppDatabase.getInstance().getAppInfoDao().getWithAppType(3);
                }

                @Override
                public void onSuccess(List<AppInfo> result) {
                    callback.callback(result);
                }
            });
        }

    }

    public void getPresetDatas(final LoginCallback<List<AppInfo>> callback) {
        if (preListInfo != null) {
            callback.callback(preListInfo.PreSetList);
        } else {
            ThreadUtils.executeByIo(new ThreadUtils.Task<List<AppInfo>>() {
                @Override
                public List<AppInfo> doInBackground() {
                    return AppDatabase.getInstance().getAppInfoDao().getWithAppType(1);
                }

                @Override
                public void onSuccess(List<AppInfo> result) {
                    callback.callback(result);
                }
            });
        }

    }

    public void getToolsAppDatas(final LoginCallback<List<AppInfo>> callback) {
        if (toolBoxListInfo != null) {
            callback.callback(toolBoxListInfo.ToolBoxAppList);
        } else {
            ThreadUtils.executeByIo(new ThreadUtils.Task<List<AppInfo>>() {
                @Override
                public List<AppInfo> doInBackground() {
                    return AppDatabase.getInstance().getAppInfoDao().getWithAppType(2);
                }

                @Override
                public void onSuccess(List<AppInfo> result) {
                    callback.callback(result);
                }
            });
        }

    }


    /**
     * If one request throws, the requests after it are skipped; the exception is printed and not
     * passed on.
     */
    public void load() {
        try {
            AppRepository.requestData();
            AppRepository.requestHotData();
            AppRepository.requestToolsAppData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passing null clears the cache so that getHotDatas falls back to the database, but it leaves
     * the stored type-3 rows untouched.
     */
    public void setHotListInfo(XHotListInfo hotListInfo) {
        this.hotListInfo = hotListInfo;
        if (this.hotListInfo != null) {
            replaceAppsByType(hotListInfo.HotAppList, 3);
        }
    }

    public void setPreListInfo(XPreListInfo preListInfo) {
        this.preListInfo = preListInfo;
        if (this.preListInfo != null) {
            replaceAppsByType(preListInfo.PreSetList, 1);
        }

    }

    public void setToolBoxListInfo(XToolBoxListInfo toolBoxListInfo) {
        this.toolBoxListInfo = toolBoxListInfo;
        if (this.toolBoxListInfo != null) {
            replaceAppsByType(toolBoxListInfo.ToolBoxAppList, 2);
        }

    }
}
