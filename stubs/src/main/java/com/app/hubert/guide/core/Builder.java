// Stand-in for the guide-overlay library: collects the pages and shows them once per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /**
     * Shows the pages one after another over the activity's content; a tap goes to the next page.
     * Unless alwaysShow is set, a label is shown only once.
     */
    public void show() {
        final SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        // A missing label is not rejected here, whereas the library's show throws when no label
        // was set.
        if (pages.isEmpty() || (!alwaysShow && sp.getBoolean(label, false))) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setOnClickListener(new View.OnClickListener() {
            int index;

            @Override
            public void onClick(View v) {
                if (++index < pages.size()) {
                    showPage(overlay, pages.get(index));
                } else {
                    content.removeView(overlay);
                    sp.edit().putBoolean(label, true).apply();
                }
            }
        });
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(overlay, pages.get(0));
    }

    private void showPage(FrameLayout overlay, GuidePage page) {
        overlay.removeAllViews();
        overlay.addView(page.createView(activity, overlay));
    }
}
