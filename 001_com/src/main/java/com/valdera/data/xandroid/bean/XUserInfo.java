package com.valdera.data.xandroid.bean;

import java.util.List;

/**
 * Device/Login answer: the device user, its token, VIP state and the settings the app keeps.
 */
public class XUserInfo {
    public String Token;
    public String DeviceId;
    public String FAQLink;
    public String FAQOtherLink;
    public String PayUrl;
    public int IsShowcsjAd;
    public XVipInfo VipInfo;
    public List<SDKMenuInfolist.SDKMenuInfo> SDKMenuInfo;
    public long EngineHeartBeatIntervalSecond;
    public String FaceunitySDKKeyUrl;
    public int PrivacyPolicyVersion;
    /** The beauty features kept for SVIP users. */
    public UserSVIPConfigInfo UserSVIPConfig;

    public String getFAQLink() {
        return FAQLink;
    }

    public String getFAQOtherLink() {
        return FAQOtherLink;
    }

    public List<SDKMenuInfolist.SDKMenuInfo> getSDKMenuInfo() {
        return SDKMenuInfo;
    }
}
