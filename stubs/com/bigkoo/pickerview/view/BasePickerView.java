// Stand-in for Android-PickerView (not served here): only the members the app calls, on plain NumberPickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** A picker shown in a dialog: its wheels above a cancel and a confirm button. */
public abstract class BasePickerView {
    protected final Context context;
    protected final boolean isDialog;
    protected final Dialog dialog;
    protected final FrameLayout contentContainer;
    protected final LinearLayout wheels;
    protected final Button btnSubmit;
    protected View clickView;

    /**
     * Always builds a Dialog, even when isDialog is false, while the library then adds the picker
     * to the activity's decor view with a slide animation.
     */
    protected BasePickerView(Context context, boolean isDialog, boolean outSideCancelable) {
        this.context = context;
        this.isDialog = isDialog;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        contentContainer = new FrameLayout(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(wheels);
        contentContainer.addView(root);
        dialog.setContentView(contentContainer);
    }

    /** Reports the current choice to the listener. */
    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    /**
     * Dismisses at once, without the library's exit animation.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The dialog, when built with isDialog(true); null otherwise. */
    public Dialog getDialog() {
        return isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
