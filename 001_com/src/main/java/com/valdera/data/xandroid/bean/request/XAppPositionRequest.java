/*
 * Adds the app's name, its package and a type to a position report. The inherited getReqMap sends
 * them as GET query parameters, leaving out a null name or package.
 */
package com.valdera.data.xandroid.bean.request;

/**
 * Position/Index with the app it is about.
 */
public class XAppPositionRequest extends XPositionRequest {
    public String AppName;
    public String PackageName;
    public int Type;

    public XAppPositionRequest(String token, int position, String appName, String packageName, int type) {
        super(token, position);
        AppName = appName;
        PackageName = packageName;
        Type = type;
    }
}
