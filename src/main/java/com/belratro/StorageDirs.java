package com.belratro;

import android.os.Environment;

import java.io.File;

/**
 * Generate external storage directories
 */
public class StorageDirs {

    /**
     * Path to the root of external storage
     * @see Environment#getExternalStorageDirectory()
     */
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * SDK root directory
     * @see #externalStorageRoot
     */
    public static final String sdkDir = ensureDirectory(externalStorageRoot + "/SDK");

    /**
     * Cache log storage directory
     * @see #sdkDir
     */
    public static final String cacheLogDir = ensureDirectory(sdkDir + "/cache_log");

    /**
     * Ensures given file system path exists. For an existing file its parent directory is created
     * if missing, otherwise the path itself is created as a directory.
     *
     * @return  `path` as given
     */
    public static String ensureDirectory(final String path) {
        File dir = new File(path);
        if (dir.isFile()) {
            if (!dir.getParentFile().exists()) {
                dir = dir.getParentFile();
                dir.mkdirs();
            }
        } else if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        // Returning the input lets the static fields chain: cacheLogDir is built from sdkDir, so
        // sdkDir must stay declared above it, since statics initialize in textual order.
        return path;
    }

}
