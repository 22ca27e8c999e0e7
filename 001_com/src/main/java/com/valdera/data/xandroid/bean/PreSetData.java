/*
 * Holds one local preset login, mapped field by field onto table PreSetData, with id as its
 * autoincrement key.
 */
package com.valdera.data.xandroid.bean;

/**
 * A local preset user (table PreSetData).
 */
public class PreSetData {
    public long id;
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
