package com.valdera.data.xandroid.bean;

/**
 * User/Login answer: the phone user and its VIP state.
 */
public class PhoneLoadInfo {
    public String MobilePhone;
    public int IsFirstTrial;
    public XVipInfo VipInfo;
}
