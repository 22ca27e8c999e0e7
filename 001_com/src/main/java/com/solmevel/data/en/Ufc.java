/*
 * Passes an Abcd and a Context to a native encrypt function in library "ufc", which is loaded at
 * class initialization; getInstance creates a new object on each call.
 */
package com.solmevel.data.en;

import android.content.Context;

public class Ufc {

    public static Ufc getInstance() {
        return new Ufc();
    }

    public String Encrypt(Abcd abcd, Context context) {
        return native_encrypt(abcd, context);
    }

    static {
        System.loadLibrary("ufc");
    }


    private native String native_encrypt(Abcd args, Context context);

}
