package etvg.rc.watch2.api;

import android.util.Log;

/** A listener whose methods log the outcome; presenters extend it and call these first. */
public class OnNetRequestImplListener<T> implements OnNetRequestListener<T> {

    private static final String TAG = "NetRequest";

    @Override
    public void onSuccess(T result) {
        Log.d(TAG, "success: " + result);
    }

    @Override
    public void onFailure(Throwable e) {
        Log.w(TAG, "failure: " + e);
    }

    @Override
    public void onFinish() {
        Log.d(TAG, "finish");
    }
}
