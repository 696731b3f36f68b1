// Replacement for the T9 SDK's missing callback marker (com.belratro): the callback interfaces extend it.
package com.belratro;

public interface BaseCallback {
}
