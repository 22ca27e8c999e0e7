/*
 * Checks that AppListActivity lists the apps installed on the phone, and that a tap returns the
 * chosen app and reports a position to the backend. The test logs a device in, loads the hot-app
 * list into AppListManager and waits until it holds at least one entry. It then installs four
 * packages through the shadow package manager. Rows are read from the adapter as letters plus
 * name, and the row at adapter position 2 is tapped after a manual layout has bound its view
 * holder.
 */
package com.valdera.jz.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.valdera.R;
import com.valdera.data.manager.AppListManager;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.adapter.AppListAdapter;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.AppListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The app picker: the phone's apps by name letter, the server's hot apps first; a tap returns the app. */
@RunWith(RobolectricTestRunner.class)
public class AppPickerTest {

    /**
     * nonLocalizedLabel gives each package the name the list shows, without needing a string
     * resource.
     */
    private static void installOnPhone(String packageName, String label) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        pkg.applicationInfo.nonLocalizedLabel = label;
        shadowOf(App.getApp().getPackageManager()).installPackage(pkg);
    }

    @Test
    public void listsAppsHotFirstThenByLetterAndReturnsTheTappedOne() {
        Backend.get();
        UserManager.INSTANCE.loginUser(info -> { });
        Backend.await("device login", () -> UserManager.INSTANCE.getToken() != null);
        AppListManager.getInstance().load();
        // Each poll asks getHotDatas again; if its callback has not run by the time the call
        // returns, now[0] stays false and await polls again.
        Backend.await("hot apps in memory", () -> {
            boolean[] now = {false};
            AppListManager.getInstance().getHotDatas(list -> now[0] = list != null && !list.isEmpty());
            return now[0];
        });
        installOnPhone("com.zoom", "Zoom");
        installOnPhone("com.baidu.netdisk", "百度网盘");
        installOnPhone("com.tencent.mobileqq", "QQ");
        installOnPhone("com.apple.music", "Apple Music");

        Activity picker = Robolectric.buildActivity(AppListActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rl_applist);
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        // The adapter is filled asynchronously, so the test waits until it holds exactly the four
        // installed apps.
        Backend.await("apps listed", () -> adapter.getItemCount() == 4);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            rows.add(adapter.getItem(i).letters + " " + adapter.getItem(i).name);
        }
        // Rows are ordered "6 QQ" first, then by letter: A for Apple Music, B for 百度网盘, Z for
        // Zoom.
        assertEquals("[6 QQ, A Apple Music, B 百度网盘, Z Zoom]", rows.toString());

        // The count of positions is taken before the tap, so only reports sent after it are
        // checked.
        int positions = Backend.get().getPositions().size();
        // Measuring and laying out at 720 by 1280 makes the RecyclerView bind its view holders;
        // without this, findViewHolderForAdapterPosition finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_install).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries a list, with the tapped app at index 0.
        ArrayList<AppInfoLite> chosen = shadow.getResultIntent().getParcelableArrayListExtra("va.extra.APP_INFO_LIST");
        assertEquals("com.baidu.netdisk", chosen.get(0).packageName);
        assertTrue(picker.isFinishing());
        Backend.await("choice reported", () -> Backend.get().getPositions().size() > positions);
        // The first position reported after the tap is "4".
        assertEquals("4", Backend.get().getPositions().get(positions));
    }
}
