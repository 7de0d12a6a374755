/*
 * Exposes native string encryption and decryption from the "xz-crypt" library, loaded once when
 * the class is first initialised; a failed load is only printed, not rethrown.
 */
package com.zenreren.crypt;

import android.support.annotation.Keep;

/**
 * 本地库加解密
 */
@Keep
public class XzCrypt {
    static {
        try {
            System.loadLibrary("xz-crypt");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public native String encrypt(String src);

    public native String decrypt(String str);
}
