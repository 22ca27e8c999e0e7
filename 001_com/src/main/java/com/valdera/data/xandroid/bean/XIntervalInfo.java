package com.valdera.data.xandroid.bean;

/**
 * EngineHeartBeat/Index answer: the user's VIP state and whether the account is in use on another
 * device (1).
 */
public class XIntervalInfo {
    public XVipInfo VipInfo;
    public long TrialExpireTimeSecond;
    public int IsOtherDeviceUse;

    public XVipInfo getVipInfo() {
        return VipInfo == null ? new XVipInfo() : VipInfo;
    }

    public long getTrialExpireTimeSecond() {
        return TrialExpireTimeSecond;
    }

    public int getIsOtherDeviceUse() {
        return IsOtherDeviceUse;
    }
}
