package com.valdera.data.xandroid.bean;

import java.util.List;

/**
 * The props-sticker list (ConfigPropsStickers) or the template list (ConfigTemplate).
 */
public class XConfigListInfo {
    public List<Item> PropsStickersList;
    public List<Item> TemplateList;

    public static class Item {
        public String Name;
        public String ResUrl;
    }
}
