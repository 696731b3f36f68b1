/*
 * Callback interface whose single method receives a byte array.
 */
package com.belratro;

public interface ByteArrayCallback {
    void onBytes(byte[] bytes);
}
