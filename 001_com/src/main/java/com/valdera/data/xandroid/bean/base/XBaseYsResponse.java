package com.valdera.data.xandroid.bean.base;

/**
 * The backend's answer envelope: the encoded payload, the key it was encoded with, and the
 * signature over the decoded payload.
 */
public class XBaseYsResponse {
    public String Data;
    public String R;
    public String Sign;
}
