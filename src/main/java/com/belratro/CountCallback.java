/*
 * Callback interface with one method that receives an integer count.
 */
package com.belratro;

public interface CountCallback {
    void onCount(int count);
}
