/*
 * Maps one row of table Photo: tid is the autoincrement key, and the numeric columns are NOT NULL.
 */
package com.valdera.data.xandroid.entity;

/**
 * A row of table Photo.
 */
public class Photo {
    public long tid;
    public String name;
    public String path;
    public String type;
    public int width;
    public int height;
    public long size;
    public long duration;
    public long time;
}
