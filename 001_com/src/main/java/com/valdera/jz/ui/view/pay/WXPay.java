package com.valdera.jz.ui.view.pay;

/**
 * The WeChat order that the pay page started: where its result is shown and its order id.
 */
public class WXPay {
    public static String url;
    public static String UCOrderId;
}
