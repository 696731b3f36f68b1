package etvg.rc.watch2.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    /**
     * Only one dialog is tracked; showing a new one dismisses the previous.
     */
    private static ProgressDialog show;

    public static ProgressDialog show(Context context, String msg) {
        return show(context, msg, false);
    }

    public static ProgressDialog show(Context context, String msg, boolean cancel) {
        dismiss();
        try {
            // Failures are swallowed, so callers may get null back.
            show = ProgressDialog.show(context, null, msg, true, cancel);
            show.show();
        } catch (Throwable e) {}
        return show;
    }

    public static void dismiss() {
        try {
            if (show != null) {
                show.dismiss();
                // Cleared only after dismiss succeeds; a throwing dismiss leaves the reference
                // set.
                show = null;
            }
        } catch (Throwable e) {}
    }
}
