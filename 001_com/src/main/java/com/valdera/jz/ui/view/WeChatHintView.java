package com.valdera.jz.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.valdera.R;

/**
 * One page (0..2) of the WeChat guide: the step it explains.
 */
public class WeChatHintView extends TextView {

    public WeChatHintView(Context context, int page) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(context.getResources().getColor(R.color.text_dark));
        setText(context.getResources().getStringArray(R.array.wechat_hint_pages)[page]);
    }
}
