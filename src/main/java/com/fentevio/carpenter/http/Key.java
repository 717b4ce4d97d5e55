package com.fentevio.carpenter.http;

import com.fentevio.carpenter.util.EncryptUtil;

/**
 * Signs request bodies: the 16-character MD5 (the middle of the 32-character one).
 */
public class Key {

    public static String md516(String source) {
        return EncryptUtil.encryptMD5(source).substring(8, 24);
    }
}
