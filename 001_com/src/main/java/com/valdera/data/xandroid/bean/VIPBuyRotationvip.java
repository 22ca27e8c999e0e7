package com.valdera.data.xandroid.bean;

/**
 * One entry of the VIP-purchase carousel of the user centre (a line of text).
 */
public class VIPBuyRotationvip {
    public String Content;
}
