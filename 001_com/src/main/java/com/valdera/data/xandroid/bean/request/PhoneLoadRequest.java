package com.valdera.data.xandroid.bean.request;

import com.valdera.data.xandroid.bean.base.XBaseRequest;

/**
 * User/Login: a phone number with an SMS code, or with a password when IsPasswordLogin.
 */
public class PhoneLoadRequest extends XBaseRequest {
    public String Token;
    public String MobilePhone;
    public String ValidateCode;
    public String Password;
    public boolean IsPasswordLogin;
}
