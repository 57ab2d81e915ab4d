// Stand-in for the share SDK's Base64 codec, which no registry serves.
package com.renn.rennsdk.codec;

/**
 * Stand-in for the share SDK's Base64 codec (not served by any registry):
 * the two members helper.Base64Util calls, handing on to the JDK's Base64.
 */
public class a {
    /** Decodes Base64 bytes. */
    public static byte[] e(byte[] src) {
        return java.util.Base64.getMimeDecoder().decode(src);
    }

    /** Encodes bytes as Base64. */
    public static byte[] b(byte[] src) {
        return java.util.Base64.getEncoder().encode(src);
    }
}
