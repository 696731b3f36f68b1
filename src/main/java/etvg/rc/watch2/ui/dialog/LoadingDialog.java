/*
 * Shows a loading dialog with a spinning icon, styled by loadingDialogStyle. The animator is tied
 * to the dialog's show and dismiss events. The Back key dismisses it whether or not the caller
 * asked for a cancelable dialog.
 */
package etvg.rc.watch2.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import etvg.rc.watch2.R;

/**
 * 进度条对话框
 */
public class LoadingDialog extends Dialog {

	private Context context;
	private boolean cancelable = false;
	private ViewGroup ll_circle;
	private boolean finishActivity;

	public LoadingDialog(Context context, boolean cancelable,
			boolean finishActivity) {
		super(context, R.style.loadingDialogStyle);
		this.context = context;
		// This is assigned before initView, which reads it in setCancelable. With the Context-only
		// constructor it keeps its false default.
		this.cancelable = cancelable;
		this.finishActivity = finishActivity;

		initView();
	}

	public LoadingDialog(Context context) {
		super(context, R.style.loadingDialogStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		setContentView(LayoutInflater.from(context).inflate(
				R.layout.dialog_loading, null));

		setCancelable(cancelable);
		ImageView loadingIcon = this.findViewById(R.id.iv_loading);
		ll_circle = findViewById(R.id.ll_circle);
		// Spins the icon one full turn every 1500 ms at constant speed and repeats until the dialog
		// is dismissed. It starts at construction and again each time the dialog is shown.
		ObjectAnimator animator = ObjectAnimator.ofFloat(loadingIcon,
				"rotation", 0f, 360f).setDuration(1500);

		animator.setRepeatCount(ObjectAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
		// Dialog keeps one show listener and one dismiss listener. A caller that sets its own
		// replaces these, and the spin would then no longer stop on dismiss.
		setOnShowListener(dialog -> animator.start());
		setOnDismissListener(dialog -> animator.cancel());

		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back is consumed before the dialog's own Back handling, so a non-cancelable
				// loading dialog still closes on Back.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});
	}
}
