/*
 * Callback extending BaseCallback whose one method receives an int value.
 */
package com.belratro;

public interface IntCallback extends BaseCallback {
    void onInt(int value);
}
