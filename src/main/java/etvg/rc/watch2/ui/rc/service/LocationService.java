package etvg.rc.watch2.ui.rc.service;

import android.content.Context;

public class LocationService {

    private Object objLock = new Object();

    public LocationService(Context mContext) {
        synchronized (objLock) {

        }
    }

}
