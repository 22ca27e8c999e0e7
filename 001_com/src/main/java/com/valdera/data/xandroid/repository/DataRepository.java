/*
 * Sends position reports. Each public method builds a request bean for one kind of report, holding
 * the current token and the position. All of them go through report to the same API_POSITION
 * endpoint, so only the bean's fields tell the kinds apart. The answer's content is not read:
 * report parses it as an empty ApiResult and only logs whether it arrived. Callers get no result,
 * and nothing is retried.
 */
package com.valdera.data.xandroid.repository;

import com.elrozo.virtual.helper.utils.VLog;
import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.base.XBaseRequest;
import com.valdera.data.xandroid.bean.request.XAppPositionRequest;
import com.valdera.data.xandroid.bean.request.XPayStayTimeRequest;
import com.valdera.data.xandroid.bean.request.XPositionRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.http.ApiResult;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;

/**
 * Reports to the backend where in the app the user is (Position/Index).
 */
public class DataRepository {

    private static final String TAG = "DataRepository";

    public static void requestDataWithPosition(final int position) {
        report(position, new XPositionRequest(UserManager.INSTANCE.getToken(), position));
    }

    /**
     * startTime and endTime are passed on as given; no order or unit is checked here.
     */
    public static void requestDataWithPayStayTime(int position, long startTime, long endTime) {
        report(position, new XPayStayTimeRequest(UserManager.INSTANCE.getToken(), position, startTime, endTime));
    }

    /** A report at a position about an app (the picker's choice: 4, name, package, 1). */
    public static void requestDataWithAppInfo(int position, String appName, String packageName, int type) {
        report(position, new XAppPositionRequest(UserManager.INSTANCE.getToken(), position, appName, packageName, type));
    }

    /**
     * position is final so the anonymous callback can log it; the request bean already carries it
     * to the backend.
     */
    private static void report(final int position, XBaseRequest request) {
        XRequests.get(ApiUrls.API_POSITION, request,
                new TypeToken<ApiResult>() {
                }, new UiCallback<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult data) {
                        VLog.d(TAG, "position " + position + " reported");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        VLog.e(TAG, "position " + position + " not reported: " + throwable);
                    }
                });
    }
}
