// Stand-in for the azhon appupdate library (not served here): only the members the app calls.
// download() shows a plain dialog with the version and description; its update button downloads the
// APK with HttpURLConnection and reports to the listeners on the main thread. Installing is left to the host.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "app.apk";
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String apkSize = "";
    private String apkDescription = "";
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String name) { apkName = name; return this; }
    public DownloadManager setApkUrl(String url) { apkUrl = url; return this; }
    public DownloadManager setSmallIcon(int icon) { smallIcon = icon; return this; }
    public DownloadManager setShowNewerToast(boolean on) { showNewerToast = on; return this; }
    public DownloadManager setConfiguration(UpdateConfiguration c) { configuration = c; return this; }
    public DownloadManager setApkVersionCode(int code) { apkVersionCode = code; return this; }
    public DownloadManager setApkVersionName(String name) { apkVersionName = name; return this; }
    public DownloadManager setApkSize(String size) { apkSize = size; return this; }
    public DownloadManager setApkDescription(String description) { apkDescription = description; return this; }

    /** The file the APK is saved to. */
    public File getApkFile() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, apkName);
    }

    public void download() {
        if (apkVersionCode != Integer.MIN_VALUE && apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) Toast.makeText(context, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "M\n\n" + apkDescription)
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("升级", (d, w) -> {
                    click(OnButtonClickListener.UPDATE);
                    startDownload();
                });
        if (!configuration.isForcedUpgrade()) {
            b.setNegativeButton("取消", (d, w) -> click(OnButtonClickListener.CANCEL));
        }
        b.show();
    }

    private int installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void click(int id) {
        if (configuration.getButtonClickListener() != null) configuration.getButtonClickListener().onButtonClick(id);
    }

    /**
     * showNotification and smallIcon are stored but never read, so this stub shows no download
     * notification, unlike the library, which shows one with that icon when showNotification is
     * true.
     */
    private void startDownload() {
        if (downloading) return;
        downloading = true;
        if (configuration.isShowBgdToast()) Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        for (OnDownloadListener l : configuration.getOnDownloadListener()) l.start();
        final File apk = getApkFile();
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(apkUrl).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + c.getResponseCode());
                int max = c.getContentLength();
                int done = 0;
                apk.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final int m = max > 0 ? max : done, p = done;
                        main.post(() -> { for (OnDownloadListener l : configuration.getOnDownloadListener()) l.downloading(m, p); });
                    }
                }
                main.post(() -> {
                    downloading = false;
                    for (OnDownloadListener l : configuration.getOnDownloadListener()) l.done(apk);
                });
            } catch (Exception e) {
                main.post(() -> {
                    downloading = false;
                    for (OnDownloadListener l : configuration.getOnDownloadListener()) l.error(e);
                });
            }
        }).start();
    }
}
