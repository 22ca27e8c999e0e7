package com.valdera.data.xandroid.bean.request;

import com.valdera.data.xandroid.bean.base.XBaseRequest;

/**
 * Position/Index: a report of where in the app the user is (positions 4-55).
 */
public class XPositionRequest extends XBaseRequest {
    public String Token;
    public int Position;

    public XPositionRequest(String token, int position) {
        Token = token;
        Position = position;
    }
}
