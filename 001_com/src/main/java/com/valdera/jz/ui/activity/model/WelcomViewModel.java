/*
 * Runs the sign-in checks of the welcome stage and reports each outcome as an integer on LiveData,
 * 0 for success and -1 for failure. login asks UserManager for user info, stores the help links
 * and the menu configuration in shared preferences, then posts to the first holder. phonelogin
 * first loads the app-list and config managers. When login is required and a previous login is
 * cached, it replays the stored phone number and password; every other path posts 0 straight away
 * to the second holder. All results are posted, so the callbacks may arrive on any thread.
 */
package com.valdera.jz.ui.activity.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.data.manager.AppListManager;
import com.valdera.data.manager.ConfigManager;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.SDKMenuInfolist;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.request.PhoneLoadRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.VipRepository;
import com.valdera.jz.App;
import com.valdera.jz.ui.base.PJBaseViewModel;
import com.valdera.jz.util.DateUtils;
import com.valdera.jz.util.LoginConfig;
import com.valdera.libcommon.util.JsonUtils;
import com.valdera.libcommon.util.SpUtils;

import app.settings.AppConstants;

import callback.LoginCallback;
import callback.ResultCallback;

public class WelcomViewModel extends PJBaseViewModel {

    /**
     * Holds 0 after a loginUser callback that carries user info, and -1 when that callback brings
     * null.
     */
    private MutableLiveData<Integer> loginLiveData = new MutableLiveData<>();
    /**
     * Holds 0 when the phone login succeeds or is not needed, and -1 when the replayed login
     * fails, returns null or throws.
     */
    private MutableLiveData<Integer> phoneLoginLiveData = new MutableLiveData<>();


    private void loadManagers() {
        AppListManager.getInstance().load();
        ConfigManager.getInstance().load();
    }

    public LiveData<Integer> getLiveData() {
        return loginLiveData;
    }

    public MutableLiveData<Integer> getPhoneLoginLiveData() {
        return phoneLoginLiveData;
    }

    public void login() {
        VLog.d("WXMYWXX", "WXMYWXX - login - 1 ");
        UserManager.INSTANCE.loginUser(new LoginCallback<XUserInfo>() {
            @Override
            public void callback(XUserInfo xUserInfo) {
                VLog.d("WXMYWXX", "WXMYWXX - login - callback 1 ");
                if (xUserInfo != null) {
                    VLog.d("WXMYWXX", "WXMYWXX - login - callback 2");

                    // A null or empty link is skipped, so a link saved earlier is not overwritten
                    // with nothing.
                    if (xUserInfo.getFAQLink() != null && !xUserInfo.getFAQLink().equals("")) {
                        SpUtils.putSharePreStr(App.getApp(), "web_help", xUserInfo.getFAQLink());
                    }

                    if (xUserInfo.getFAQOtherLink() != null && !xUserInfo.getFAQOtherLink().equals("")) {
                        SpUtils.putSharePreStr(App.getApp(), "web_help_other", xUserInfo.getFAQOtherLink());
                    }

                    // saveList runs before 0 is posted, so observers that react to success can
                    // already read config_list.
                    saveList(xUserInfo);
                    VLog.d("WXMYWXX", "WXMYWXX - login - callback 3");
                    loginLiveData.postValue(0);
                } else {
                    VLog.d("WXMYWXX", "WXMYWXX - login - callback 4 ");
                    loginLiveData.postValue(-1);
                }

            }
        });
    }

    public void phonelogin() {
        VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - 0 ");
        // 先加载管理器
        loadManagers();
        Log.d("TIME_SPLASH", "Phonelogin==" + DateUtils.dateToString(System.currentTimeMillis()));
        VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - 1 ");
        // 判断是否需要登录
        if (LoginConfig.isNeedLogin()) {
            //从本地缓存读取 ISLOGIN的 值
            int isLogin = SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 0);
            VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - 2 " + isLogin);
            // Only a cached value of exactly 1 replays the login. The default of 0, when no entry
            // exists, skips the replay and counts as success.
            if (isLogin == 1) {
                //表示已登录过
                try {
                    // Phone number and password come from the same nrzs preferences file. A
                    // missing entry yields an empty string, which is still sent.
                    String loginAc = SpUtils.getSharePreString(App.getApp(), "nrzs", AppConstants.LOGIN_AC, "");
                    PhoneLoadRequest phoneLoadRequest = new PhoneLoadRequest();
                    phoneLoadRequest.Token = UserManager.INSTANCE.getToken();
                    phoneLoadRequest.MobilePhone = loginAc;
                    phoneLoadRequest.Password = SpUtils.getSharePreString(App.getApp(), "nrzs", AppConstants.LOGIN_P, "");
                    phoneLoadRequest.IsPasswordLogin = true;
                    VipRepository.sendPhoneLoad(new ResultCallback<PhoneLoadInfo>() {
                        @Override
                        public void onError(String msg) {
                            ToastUtils.showShort(msg);
                            VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - onSuccess 4 ");
                            phoneLoginLiveData.postValue(-1);
                        }

                        @Override
                        public void onSuccess(PhoneLoadInfo phoneLoadInfo) {
                            VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - onSuccess 1 ");
                            if (phoneLoadInfo != null) {
                                UserManager.INSTANCE.setPhoneVIp(phoneLoadInfo);
                                // Both UserManager updates happen before ISLOGIN is rewritten and
                                // 0 is posted, so observers see the new VIP state when they are
                                // told of success.
                                UserManager.INSTANCE.seIsFirstTrial(phoneLoadInfo.IsFirstTrial);
                                //表示登录过
                                SpUtils.putSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 1);
                                VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - onSuccess 2 ");
                                phoneLoginLiveData.postValue(0);
                            } else {
                                VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - onSuccess 3 ");
                                phoneLoginLiveData.postValue(-1);
                            }
                        }
                    }, phoneLoadRequest);
                } catch (Exception e) {
                    // Catches exceptions thrown synchronously while the request is built or sent,
                    // and reports them as -1.
                    e.printStackTrace();
                    VLog.d("WXMYWXX", "WXMYWXX - Phonelogin - 3 ");
                    phoneLoginLiveData.postValue(-1);
                }
            } else {
                // A device with no cached login is not blocked here and proceeds as successful.
                phoneLoginLiveData.postValue(0);
            }
        } else {
            phoneLoginLiveData.postValue(0);
        }
    }

    /**
     * Wraps the user's menu list in SDKMenuInfolist and stores it as JSON under config_list.
     * authInformation must not be null; login checks for null before it calls this.
     */
    public void saveList(XUserInfo authInformation) {
        // 保存菜单配置列表
        SDKMenuInfolist sdkMenuInfoList = new SDKMenuInfolist();
        sdkMenuInfoList.SDKMenuInfo = authInformation.getSDKMenuInfo();
        SpUtils.putSharePreStr(App.getApp(), "config_list", JsonUtils.objectToString(sdkMenuInfoList));
    }
}
