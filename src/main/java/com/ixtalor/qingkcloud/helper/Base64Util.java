/*
 * Thin wrappers over android.util.Base64: decoding bytes with DEFAULT flags, encoding to a
 * single-line string with NO_WRAP, and decoding Base64 text to a UTF-8 string while logging
 * lengths.
 */
package com.ixtalor.qingkcloud.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static byte[] decode(byte[] src){
        return Base64.decode(src, Base64.DEFAULT);
    }
    public static String encode(byte[] src){
        String encodeString="";
        encodeString=new String(Base64.encode(src, Base64.NO_WRAP));
        return encodeString;
    }
    /**
     * Treats both the Base64 text and the decoded bytes as UTF-8; returns an empty string only if
     * UTF-8 is unsupported, while malformed input makes Base64.decode throw.
     */
    public static String decode(String src){
        String decodeString="";
        try {
            byte[] srtByte=src.getBytes("UTF-8");
            PrintLog.printError("srtbyte:",srtByte.length+"-- decodeString"+src.length());
            decodeString=new String(Base64.decode(srtByte, Base64.DEFAULT),"UTF-8");
            PrintLog.printError("encodeXml:",""+decodeString.length());
        }catch(UnsupportedEncodingException e){
            PrintLog.printError("Base64Util:","message:"+e.getMessage()+e.getLocalizedMessage());
        }

        return decodeString;
    }
}
