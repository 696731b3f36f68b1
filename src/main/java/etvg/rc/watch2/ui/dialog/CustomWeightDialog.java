/*
 * Shows a modal dialog from the dialog_weight layout with public result and device text views for
 * callers to fill. Its confirm view notifies an optional listener and then closes the dialog. Back
 * closes it too, so the listener is what tells a caller that confirm, rather than Back, closed it.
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
 * 体重结果对话框
 */
public class CustomWeightDialog extends Dialog {

    private Context context;
    private boolean cancelable = false;

    static public interface OnclickListener {
        public void onClick(View view);
    }

    /**
     * This is public and can also be set through setOnclickListener. It is read only when confirm
     * is tapped, so it can be set any time before that.
     */
    public OnclickListener onclickListener;

    public TextView  tv_rs, tv_dev,
            tv_confirm;

    public CustomWeightDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        initView();
    }

    protected CustomWeightDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    public CustomWeightDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating in every constructor means tv_rs, tv_dev and tv_confirm are assigned before
        // the object is returned.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_weight, null));
        setCancelable(cancelable);

        tv_rs = this.findViewById(R.id.tv_rs);
        tv_dev = this.findViewById(R.id.tv_dev);
        tv_confirm = this.findViewById(R.id.tv_confirm);


        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              if (onclickListener != null)
                  onclickListener.onClick(v);
                CustomWeightDialog.this.dismiss();

            }
        });

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back is consumed here, so it closes the dialog even though setCancelable(false)
                // was applied, and the confirm listener is not called.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    public void setConfirmVisibility(boolean visible) {
        // Hiding uses GONE, so the confirm view gives up its layout space and cannot be tapped.
        if (visible)
            tv_confirm.setVisibility(View.VISIBLE);
        else
            tv_confirm.setVisibility(View.GONE);
    }


    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }
}
