package com.valdera.data.xandroid.bean.request;

import com.valdera.data.xandroid.bean.base.XBaseRequest;

/**
 * Device/Login: the device and the app build that log in.
 */
public class XDeviceLoginRequest extends XBaseRequest {
    public String DeviceId;
    public String Oaid;
    public String PackageName;
    public int VersionCode;
}
