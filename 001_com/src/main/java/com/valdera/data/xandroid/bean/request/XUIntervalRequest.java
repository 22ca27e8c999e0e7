package com.valdera.data.xandroid.bean.request;

import com.valdera.data.xandroid.bean.base.XBaseRequest;

/**
 * EngineHeartBeat/Index: the token of the session that beats.
 */
public class XUIntervalRequest extends XBaseRequest {
    public String Token;
}
