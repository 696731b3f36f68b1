/*
 * Works the same close-only way as CustomDialog but is inflated from dialog_custom2_. It closes
 * from its confirm view or from the Back key.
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

public class CustomDialog2 extends Dialog {

    private Context context;
    private boolean cancelable = false;

    public CustomDialog2(Context context, int style) {
        super(context, style);
        this.context = context;
        initView();
    }

    /**
     * The cancelable argument only reaches the Dialog constructor. initView then calls
     * setCancelable with this class's own false field.
     */
    protected CustomDialog2(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    public CustomDialog2(Context context) {
        super(context, R.style.customDialogStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_custom2_, null));
        setCancelable(cancelable);


        // The layout's confirm view uses the id tv_confirm22, not tv_confirm. findViewById returns
        // null if the layout lacks it, and the next call would then throw.
        TextView tv_confirm = this.findViewById(R.id.tv_confirm22);

        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              CustomDialog2.this.dismiss();

            }
        });

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true marks Back as handled, so the dialog's own cancel step is skipped
                // and only dismiss runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }


}
