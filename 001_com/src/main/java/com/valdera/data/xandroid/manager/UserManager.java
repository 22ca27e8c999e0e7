package com.valdera.data.xandroid.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.data.AppDataManager;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;
import com.valdera.data.xandroid.bean.XVipInfo;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.XAdInfo;
import com.valdera.data.xandroid.bean.request.XDeviceLoginRequest;
import com.valdera.data.xandroid.repository.UserRepository;
import com.valdera.data.xandroid.repository.VipRepository;
import com.valdera.http.UiCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import callback.LoginCallback;

/**
 * The device user of the backend's device login (token, settings) and the phone user of a phone
 * login.
 */
public enum UserManager {
    INSTANCE;

    private static final String TAG = "XUserManager";

    private volatile XUserInfo userInfo;
    private volatile PhoneLoadInfo phoneLoadInfo;
    private int isFirstTrial;

    /** Logs the device in; the callback gets the user, or null when the login failed. */
    public void loginUser(final LoginCallback<XUserInfo> callback) {
        Context context = AppDataManager.getInstance().getContext();
        XDeviceLoginRequest request = new XDeviceLoginRequest();
        request.DeviceId = AppDataManager.getInstance().getIMEI();
        request.Oaid = AppDataManager.getInstance().getOaid();
        request.PackageName = context.getPackageName();
        request.VersionCode = AppUtils.getAppVersionCode();
        UserRepository.requestDeviceLogin(request, new UiCallback<XUserInfo>() {
            @Override
            public void onSuccess(XUserInfo data) {
                userInfo = data;
                keepAds(data);
                if (callback != null) {
                    callback.callback(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                VLog.e(TAG, "device login failed: " + throwable);
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    public XUserInfo getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return userInfo == null ? "" : userInfo.Token;
    }

    public void setPhoneVIp(PhoneLoadInfo info) {
        this.phoneLoadInfo = info;
    }

    public boolean isPhoneLogin() {
        return phoneLoadInfo != null;
    }

    public void seIsFirstTrial(int isFirstTrial) {
        this.isFirstTrial = isFirstTrial;
    }

    /** The splash-ad switch of the login answer: 0 off, 1 on. */
    public int getIsShowcsjAd() {
        return userInfo == null ? 0 : userInfo.IsShowcsjAd;
    }

    /** The pay page of the login answer for this entry and VIP type, with the user's token. */
    public String getPayUrl(int id, int buyType) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.PayUrl)) {
            return "";
        }
        return Uri.parse(userInfo.PayUrl).buildUpon()
                .appendQueryParameter("Token", getToken())
                .appendQueryParameter("id", String.valueOf(id))
                .appendQueryParameter("BuyVIPType", String.valueOf(buyType))
                .build().toString();
    }

    /** The VIP state of the phone user when one is logged in, else of the device. */
    public XVipInfo getVipInfo() {
        XVipInfo info = null;
        if (phoneLoadInfo != null) {
            info = phoneLoadInfo.VipInfo;
        } else if (userInfo != null) {
            info = userInfo.VipInfo;
        }
        return info == null ? new XVipInfo() : info;
    }

    /** Keeps the VIP state the backend refreshed and tells the screens. */
    public void setVipInfo(XVipInfo info) {
        if (phoneLoadInfo != null) {
            phoneLoadInfo.VipInfo = info;
        } else if (userInfo != null) {
            userInfo.VipInfo = info;
        }
        EventBus.getDefault().post(new AppEvents.UserInfoEvent());
    }

    /** Asks the backend for the current VIP state (Device/DeviceRefreshInfo). */
    public void updateUserInfo() {
        VipRepository.getReloadVipInfo();
    }

    public boolean isRealVip() {
        return getVipInfo().IsVip == 1;
    }

    public boolean isSvip() {
        return getVipInfo().IsSVip == 1;
    }

    /** A trial that has not run out, for a user without a paid VIP. */
    public boolean isTryVip() {
        return !isRealVip() && getTrialExpireTime() > System.currentTimeMillis() / 1000;
    }

    public boolean isVip() {
        return isRealVip() || isTryVip();
    }

    /** A VIP bought on this device without a phone account. */
    public boolean isDeviceVip() {
        return !isPhoneLogin() && isRealVip();
    }

    public long getTrialExpireTime() {
        return getVipInfo().TrialExpireTimeSecond;
    }

    /** The heartbeat period the login gave, in seconds (60 when it gave none). */
    public long getEngineHeartBeatIntervalSecond() {
        return userInfo == null || userInfo.EngineHeartBeatIntervalSecond <= 0 ? 60 : userInfo.EngineHeartBeatIntervalSecond;
    }

    /** The beauty features the login keeps for SVIP users (none when it gave none). */
    public UserSVIPConfigInfo getUserSVIPConfig() {
        return userInfo == null || userInfo.UserSVIPConfig == null ? new UserSVIPConfigInfo() : userInfo.UserSVIPConfig;
    }

    /** The beauty key file's URL the login gave. */
    public String getFaceunitySDKKeyUrl() {
        return userInfo == null ? "" : userInfo.FaceunitySDKKeyUrl;
    }

    /**
     * Whether the login's privacy-policy version differs from the one the user agreed to. The
     * first version seen is the one agreed at the first start.
     */
    public boolean isPrivacyPolicyVersionChanged() {
        if (SPUtils.getInstance().getInt(PRIVACY_VERSION, -1) == -1) {
            agreePrivacyPolicy();
        }
        return userInfo != null && SPUtils.getInstance().getInt(PRIVACY_VERSION) != userInfo.PrivacyPolicyVersion;
    }

    /** The user agreed to the login's privacy-policy version. */
    public void agreePrivacyPolicy() {
        if (userInfo != null) {
            SPUtils.getInstance().put(PRIVACY_VERSION, userInfo.PrivacyPolicyVersion);
        }
    }

    /** The device id the login answered with. */
    public String getDeviceId() {
        return userInfo == null ? "" : userInfo.DeviceId;
    }

    /** The contact page the login gave. */
    public String getContactURL() {
        return userInfo == null ? "" : userInfo.ContactURL;
    }

    private static final String PRIVACY_VERSION = "privacy_policy_version";

    // ---- popups: the login answer's ads go to AdManager, each kind to its place ----

    private static void keepAds(XUserInfo data) {
        if (data == null) {
            return;
        }
        ArrayList<XAdInfo> ads = data.AdList == null ? new ArrayList<XAdInfo>() : data.AdList;
        AdManager.INSTANCE.distributor(ads);
        AdManager.INSTANCE.setNewUserAd(ads);
        AdManager.INSTANCE.setActAdList(data.ActAdList);
        AdManager.INSTANCE.setVIPBuyRotation(data.VIPBuyRotation);
    }
}
