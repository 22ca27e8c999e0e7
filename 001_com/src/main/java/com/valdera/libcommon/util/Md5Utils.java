package com.valdera.libcommon.util;

import com.blankj.utilcode.util.EncryptUtils;

public class Md5Utils {

    /** Hex MD5 of the text's bytes. */
    public static String MD5(String text) {
        return EncryptUtils.encryptMD5ToString(text);
    }
}
