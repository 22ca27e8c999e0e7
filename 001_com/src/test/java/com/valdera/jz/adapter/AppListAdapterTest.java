/*
 * Checks the app list adapter's section headers and install click by binding each position into a
 * fresh holder and recording, per row, whether the hot-app header shows and which letter title
 * shows.
 */
package com.valdera.jz.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.jz.bean.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {

    /**
     * Builds a row whose package name is derived from its display name.
     */
    private static AppInfo app(String name, String letters) {
        AppInfo info = new AppInfo();
        info.packageName = "pkg." + name;
        info.name = name;
        info.letters = letters;
        return info;
    }

    @Test
    public void hotAppsAndEachLetterGetOneHeaderAndInstallReportsTheRow() {
        List<AppInfo> apps = new ArrayList<>();
        // Letters "6" mark hot apps: the first such row gets the hot header and the second none,
        // and the first row of A, W and b each gets its letter title, giving hot||A||W|b|.
        apps.add(app("微信", "6"));
        apps.add(app("抖音", "6"));
        apps.add(app("Alipay", "A"));
        apps.add(app("爱奇艺", "A"));
        apps.add(app("微博", "W"));
        apps.add(app("bilibili", "b"));
        // Built empty, the adapter takes its rows from updateList.
        AppListAdapter adapter = new AppListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        adapter.updateList(apps);
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener(new AppListAdapter.AppItemClickListener() {
            @Override
            public void onItemClick(AppInfo appInfo, int position) {
                clicked[0] = appInfo;
                clicked[1] = position;
            }

            @Override
            public boolean isSelectable(int position) {
                // isSelectable is false for every row, yet the install click is still reported.
                return false;
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        StringBuilder headers = new StringBuilder();
        AppListAdapter.ViewHolder holder = null;
        for (int i = 0; i < apps.size(); i++) {
            holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            View title = holder.itemView.findViewById(R.id.ll_title);
            View hot = holder.itemView.findViewById(R.id.ll_hotapp);
            headers.append(hot.getVisibility() == View.VISIBLE ? "hot" : "")
                    .append(title.getVisibility() == View.VISIBLE
                            ? ((TextView) holder.itemView.findViewById(R.id.tv_letter)).getText() : "")
                    .append('|');
            if (i == 3) {
                // Clicking install on row 3 reports that row's AppInfo and its position 3 to the
                // listener.
                holder.itemView.findViewById(R.id.tv_install).performClick();
            }
        }

        assertEquals("hot||A||W|b|", headers.toString());
        assertSame(apps.get(3), clicked[0]);
        assertEquals(3, clicked[1]);
        // The holder left after the loop is row 5's, bound to bilibili.
        assertEquals("bilibili", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
