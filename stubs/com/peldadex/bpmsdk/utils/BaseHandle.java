// Replacement for the blood-pressure SDK's missing handler base (com.peldadex.bpmsdk), written from its callers.
package com.peldadex.bpmsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on the main looper: subclasses post their results as messages and receive them in
 * handleMsg, on the main thread.
 */
public class BaseHandle extends Handler {

    protected Context mContext;

    public BaseHandle() {
        super(Looper.getMainLooper());
    }

    public BaseHandle(Context context) {
        this();
        mContext = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        handleMsg(msg);
    }

    public void handleMsg(Message msg) {
    }

    protected void sendMessageValue(int what, int value) {
        sendMessage(obtainMessage(what, value, 0));
    }

    protected void sendMessageObj(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    /** Drops every pending message and callback. */
    public void exit() {
        removeCallbacksAndMessages(null);
    }
}
