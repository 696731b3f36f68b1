/*
 * Keeps at most one indeterminate progress dialog in a static field. Each show dismisses the
 * previous dialog first, and dismiss clears the field.
 */
package etvg.rc.watch2.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private static ProgressDialog dialog;

    public static ProgressDialog show(Context context, String msg) {
        return show(context, msg, false);
    }

    public static ProgressDialog show(Context context, String msg, boolean cancel) {
        dismiss();
        try {
            dialog = ProgressDialog.show(context, null, msg, true, cancel);
            dialog.show();
        } catch (Throwable e) {}
        return dialog;
    }

    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable e) {}
    }
}
