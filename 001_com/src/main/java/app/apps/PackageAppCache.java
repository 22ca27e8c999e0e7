/*
 * Keeps one shared, lazily filled map from package name to PackageAppData, built from the virtual
 * core's installed-app info. The synchronous acquire checks the map under its lock and builds an
 * entry on a miss. The callback variant hands the same lookup to DeferredTasks and passes the
 * result to the callback.
 */
package app.apps;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.valdera.jz.App;
import com.valdera.jz.bean.PackageAppData;
import com.valdera.jz.verter.ValueCallback;

import java.util.HashMap;
import java.util.Map;

import deferred.DeferredTasks;

public class PackageAppCache {

	private final Map<String, PackageAppData> appDataMap = new HashMap<>();

	private static final PackageAppCache INSTANCE = new PackageAppCache();


	private PackageAppData loadApp(final String packageName) throws Exception {
		return acquire(packageName);
	}

	private PackageAppData createAppData(String packageName) {
		// With flags 0, a null result means no installed-app info, so nothing is cached and null
		// is returned, letting a later call try again.
		InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(packageName, 0);
		if (installedAppInfo != null) {
			PackageAppData data = new PackageAppData(App.getApp(), installedAppInfo);
			// This call runs inside acquire, which already holds this monitor; Java locks are
			// re-entrant, so this does not deadlock.
			synchronized (appDataMap) {
				appDataMap.put(packageName, data);
				return data;
			}
		}
		return null;
	}


	public static PackageAppCache get() {
		return INSTANCE;
	}


	public PackageAppData acquire(final String packageName) {
		synchronized (appDataMap) {
			PackageAppData data = appDataMap.get(packageName);
			if (data == null) {
				data = createAppData(packageName);
			}
			return data;
		}
	}

	public void acquire(final String packageName, final ValueCallback<PackageAppData> callback) {
		DeferredTasks.defer().when(() -> loadApp(packageName)).done(callback::callback);
	}
}
