package com.valdera.data.xandroid.bean.request;

import com.valdera.data.xandroid.bean.base.XBaseRequest;

/**
 * VerifyCode/SendSMSVerifyCode: the phone number and the SMS type (3: login code).
 */
public class PhoneSMStRequest extends XBaseRequest {
    public String MobilePhone;
    public int SMSType;
}
