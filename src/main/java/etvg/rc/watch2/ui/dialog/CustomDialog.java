/*
 * Shows a fixed-content dialog from the dialog_custom_ layout whose only behaviour is to close,
 * either from its confirm view or from the Back key. Callers get no hooks beyond the Dialog API.
 */
package etvg.rc.watch2.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import etvg.rc.watch2.R;

public class CustomDialog extends Dialog {

    private Context context;
    private boolean cancelable = false;

    public CustomDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        initView();
    }

    protected CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    public CustomDialog(Context context) {
        // Unlike the Context-only constructors of the result dialogs, this one applies
        // customDialogStyle instead of the default theme.
        super(context, R.style.customDialogStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_custom_, null));
        // cancelable is never set to true, so a touch outside does nothing. Back closes the dialog
        // through the key listener, which runs first and returns true.
        setCancelable(cancelable);


        // This is kept local because nothing outside needs it once the click listener is attached.
        TextView tv_confirm = this.findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              CustomDialog.this.dismiss();

            }
        });

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }


}
