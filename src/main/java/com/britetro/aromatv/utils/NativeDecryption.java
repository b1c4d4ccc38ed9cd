/*
 * Both methods are JNI entry points.
 */
package com.britetro.aromatv.utils;

/** Certificate hash and key material held by the native layer (lib "app"). */
public class NativeDecryption {
    public native byte[] getExpectedCertHash();

    public native void setKeyMaterial(byte[] key);
}
