package com.valdera.data.xandroid.bean.request;

import com.valdera.data.xandroid.bean.base.XBaseRequest;

/**
 * Asks for the result of an order.
 */
public class UOrderRequest extends XBaseRequest {
    public String Token;
    public String UCOrderId;

    public UOrderRequest(String token, String UCOrderId) {
        Token = token;
        this.UCOrderId = UCOrderId;
    }
}
