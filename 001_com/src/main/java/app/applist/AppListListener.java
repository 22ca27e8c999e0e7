package app.applist;

import com.valdera.jz.bean.AppData;
import com.valdera.jz.bean.AppInfo;

import java.util.List;

/**
 * Receives the app lists of the picker: the phone's apps and the apps already in the engine.
 */
public interface AppListListener {

    void getAppList(List<AppInfo> list);

    void getAppListReuse(List<AppData> appList);
}
