// Stand-in for the azhon appupdate library (not served here): only the members the app calls.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class UpdateConfiguration {
    private boolean enableLog;
    /**
     * No getter exists and nothing reads this field, so this stub never installs after a download,
     * unlike the library, which opens the install page when it is true.
     */
    private boolean jumpInstallPage = true;
    private int dialogButtonTextColor = -1;
    private boolean showNotification = true;
    private boolean showBgdToast = true;
    private boolean forcedUpgrade;
    private OnButtonClickListener buttonClickListener;
    private final List<OnDownloadListener> downloadListeners = new ArrayList<>();

    public UpdateConfiguration setEnableLog(boolean on) { enableLog = on; return this; }
    public UpdateConfiguration setJumpInstallPage(boolean on) { jumpInstallPage = on; return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { dialogButtonTextColor = color; return this; }
    public UpdateConfiguration setShowNotification(boolean on) { showNotification = on; return this; }
    public UpdateConfiguration setShowBgdToast(boolean on) { showBgdToast = on; return this; }
    public UpdateConfiguration setForcedUpgrade(boolean on) { forcedUpgrade = on; return this; }
    public UpdateConfiguration setButtonClickListener(OnButtonClickListener l) { buttonClickListener = l; return this; }
    public UpdateConfiguration setOnDownloadListener(OnDownloadListener l) { downloadListeners.add(l); return this; }

    public boolean isForcedUpgrade() { return forcedUpgrade; }
    public boolean isShowBgdToast() { return showBgdToast; }
    public OnButtonClickListener getButtonClickListener() { return buttonClickListener; }
    public List<OnDownloadListener> getOnDownloadListener() { return downloadListeners; }
}
