package com.ixtalor.qingkcloud.helper;

import com.renn.rennsdk.codec.a;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static byte[] decode(byte[] src){
        return a.e(src);
    }
    public static String encode(byte[] src){
        String encodeString="";
        encodeString=new String(a.b(src));
        return encodeString;
    }
    public static String decode(String src){
        String decodeString="";
        try {
            byte[] srtByte=src.getBytes("UTF-8");
            PrintLog.printError("srtbyte:",srtByte.length+"-- decodeString"+src.length());
            decodeString=new String(a.e(srtByte),"UTF-8");
            PrintLog.printError("encodeXml:",""+decodeString.length());
        }catch(UnsupportedEncodingException e){
            PrintLog.printError("Base64Util:","message:"+e.getMessage()+e.getLocalizedMessage());
        }

        return decodeString;
    }
}
