package com.ddymy.my.wxapi;

import com.valdera.jz.ui.activity.MyWXPayEntryActivity;

/**
 * The pay screen under the name WeChat delivers pay results to.
 */
public class WXPayEntryActivity extends MyWXPayEntryActivity {
}
