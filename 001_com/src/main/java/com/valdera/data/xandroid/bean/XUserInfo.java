package com.valdera.data.xandroid.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Device/Login answer: the device user, its token, VIP state and the settings the app keeps.
 */
public class XUserInfo {
    public String Token;
    public String DeviceId;
    public String FAQLink;
    public String FAQOtherLink;
    public String ContactURL;
    public String PayUrl;
    public int IsShowcsjAd;
    public XVipInfo VipInfo;
    public List<SDKMenuInfolist.SDKMenuInfo> SDKMenuInfo;
    public long EngineHeartBeatIntervalSecond;
    public String FaceunitySDKKeyUrl;
    public int PrivacyPolicyVersion;
    /** The beauty features kept for SVIP users. */
    public UserSVIPConfigInfo UserSVIPConfig;

    // ---- popups: ads (AdManager), the notice and the trial time the server gives ----
    public ArrayList<XAdInfo> AdList;
    public ArrayList<XAdInfo> ActAdList;
    public ArrayList<VIPBuyRotationvip> VIPBuyRotation;
    public Notice Notice;
    /** Trial time in seconds, 0 for none; TrialType 1 granted, 2 offered. */
    public long TrialTimeSecond;
    public int TrialType;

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
