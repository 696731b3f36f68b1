/*
 * Builds a dialog from the dialog_custom3 layout, which both the confirm view and the back key
 * dismiss. Each constructor stores the context and then calls initView. initView inflates the
 * layout, applies the cancelable flag and attaches both handlers.
 */
package etvg.rc.watch2.ui.rc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import etvg.rc.watch2.R;

/**
 * description：自定义Dialog
 */

public class CustomDialog3 extends Dialog {

	private Context context;
	/**
	 * This stays false for the first two constructors, so those dialogs are made non-cancelable.
	 * Only the protected constructor passes in the caller's choice.
	 */
	private boolean cancelable = false;
	public CustomDialog3(Context context) {
		super(context, R.style.customDialogStyle);
		this.context = context;
		initView();
	}

	public CustomDialog3(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
	}

	protected CustomDialog3(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		this.cancelable = cancelable;
		initView();
	}

	private void initView() {
		setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_custom3, null));
		setCancelable(cancelable);
		findViewById(R.id.tv_confirm22).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back still dismisses a non-cancelable dialog, because returning true consumes
				// the key before the dialog's own handling sees it.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return true;
				} else {
					return false; // 默认返回 false
				}
			}
		});
	}



}
