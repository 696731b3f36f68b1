/*
 * Callback extending BaseCallback that hands written bytes to onBytesWritten.
 */
package com.belratro;

public interface ByteWriteCallback extends BaseCallback {
    void onBytesWritten(byte[] bytes);
}
