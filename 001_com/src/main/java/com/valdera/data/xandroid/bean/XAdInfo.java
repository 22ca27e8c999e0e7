package com.valdera.data.xandroid.bean;

/**
 * One ad of the device login answer: AdvertType 1 banner, 2 popup, 3 welcome, 5 new-user; the
 * activity-centre list uses the same shape. JumpType 1 pay page, 2 browser, 3 login or pay.
 */
public class XAdInfo {
    public int AdvertType;
    public String ResUrl;
    public String Title;
    public String JumpUrl;
    public int JumpType;
}
