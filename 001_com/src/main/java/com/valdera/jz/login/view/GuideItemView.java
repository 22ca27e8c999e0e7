/*
 * One carousel page: it inflates its layout into itself and shows an entry's Content text, blank
 * for a null entry.
 */
package com.valdera.jz.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.data.xandroid.bean.VIPBuyRotationvip;

/**
 * One page of the user centre's VIP carousel.
 */
public class GuideItemView extends FrameLayout {

    private final TextView contentText;

    public GuideItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_vip_rotation, this);
        // Looked up once here, so setData can rebind the same TextView each time the pager reuses
        // this page.
        contentText = findViewById(R.id.tv_vip_rotation);
    }

    public void setData(VIPBuyRotationvip data) {
        contentText.setText(data == null ? "" : data.Content);
    }
}
