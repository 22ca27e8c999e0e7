package com.valdera.data.xandroid.bean;

/**
 * An ad of the backend: its kind (1 banner, 2 popup, 3 welcome, 5 new user), picture, title and
 * where a tap goes.
 */
public class XAdInfo {
    public int AdvertType;
    public String ResUrl;
    public String Title;
    public int JumpType;
    public String JumpUrl;
}
