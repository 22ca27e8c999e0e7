package com.valdera.data.xandroid.bean;

/**
 * The notice of the device login answer: NoticeType 2 image only, other types image and text.
 */
public class Notice {
    public int NoticeType;
    public String ImageUrl;
    public String NoticeContent;
    public String LinkUrl;
    public String Title;
}
