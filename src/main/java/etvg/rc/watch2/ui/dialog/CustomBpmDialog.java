/*
 * Shows a modal dialog from the dialog_bpm layout. Its systolic, diastolic, pulse, result and
 * device text views are public fields for callers to fill after construction. Tapping confirm
 * first notifies an optional caller listener and then dismisses, and Back also dismisses. Every
 * constructor inflates the layout immediately, so the fields are ready as soon as the object
 * exists.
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

/**
 * 血压结果对话框
 */
public class CustomBpmDialog extends Dialog {

    private Context context;
    /**
     * This is always false, so initView turns off cancelling by a touch outside. The Back key is
     * still handled by the key listener below.
     */
    private boolean cancelable = false;

    static public interface OnclickListener {
        public void onClick(View view);
    }

    public OnclickListener onclickListener;

    public TextView tv_systolic, tv_diastolic, tv_pulse, tv_rs, tv_dev,
            tv_confirm;

    public CustomBpmDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        initView();
    }

    protected CustomBpmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    public CustomBpmDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_bpm, null));
        setCancelable(cancelable);

        tv_systolic = this.findViewById(R.id.tv_systolic);
        tv_diastolic = this.findViewById(R.id.tv_diastolic);
        tv_pulse = this.findViewById(R.id.tv_pulse);
        tv_rs = this.findViewById(R.id.tv_rs);
        tv_dev = this.findViewById(R.id.tv_dev);
        tv_confirm = this.findViewById(R.id.tv_confirm);


        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This runs before dismiss so the listener can still read the dialog's views. With
                // no listener set, the tap only dismisses.
                if (onclickListener != null)
                    onclickListener.onClick(v);
                CustomBpmDialog.this.dismiss();

            }
        });

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // The listener sees the key before the dialog's own Back handling and consumes it,
                // so Back dismisses even though the dialog is not cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    public void setConfirmVisibility(boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden confirm button takes no layout space.
        if (visible)
            tv_confirm.setVisibility(View.VISIBLE);
        else
            tv_confirm.setVisibility(View.GONE);
    }


    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }
}
