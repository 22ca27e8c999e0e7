package com.valdera.data.xandroid.bean;

/**
 * VIP state as the backend reports it: the VIP and SVIP expiries are the seconds left, the trial
 * expiry is a time in epoch seconds.
 */
public class XVipInfo {
    public int IsVip;
    public int IsSVip;
    public int IsForeverVip;
    public int IsForeverSVip;
    public long VIPExpireTimeSecond;
    public long SVIPExpireTimeSecond;
    public long TrialExpireTimeSecond;

    public boolean isForeverVip() {
        return IsForeverVip == 1;
    }

    public boolean isForeverSVip() {
        return IsForeverSVip == 1;
    }

    public long getVIPExpireTimeSecond() {
        return VIPExpireTimeSecond;
    }

    public long getSVIPExpireTimeSecond() {
        return SVIPExpireTimeSecond;
    }
}
