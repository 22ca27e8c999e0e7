package com.valdera.data.xandroid.bean;

/**
 * VIP state as the backend reports it; expiry times in seconds.
 */
public class XVipInfo {
    public int IsVip;
    public long VIPExpireTimeSecond;
    public long TrialExpireTimeSecond;
}
