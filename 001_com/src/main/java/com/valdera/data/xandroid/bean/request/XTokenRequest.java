package com.valdera.data.xandroid.bean.request;

import com.valdera.data.xandroid.bean.base.XBaseRequest;

/**
 * A request that carries only the device token (the app lists).
 */
public class XTokenRequest extends XBaseRequest {
    public String Token;

    public XTokenRequest(String token) {
        Token = token;
    }
}
