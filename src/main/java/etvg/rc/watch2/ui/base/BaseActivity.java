/*
 * Base for the app's activities: onCreate stores the activity as mContext and mActivity, registers
 * it with MyApplication, inflates the layout that a subclass returns from getContentViewId, binds
 * views with ButterKnife and then calls initData, so subclasses put their setup there. onDestroy
 * removes the registration and closes the loading dialog. It also offers helpers for a shared
 * title bar (tv_title, tv_right, btn_right, ll_left), dialogs that are built on first use and then
 * reused, and short and long toasts.
 */
package etvg.rc.watch2.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.dialog.CustomDialog;
import etvg.rc.watch2.ui.dialog.CustomDialog2;
import etvg.rc.watch2.ui.dialog.LoadingDialog;
import etvg.rc.watch2.ui.rc.CustomDialog3;

/**
 * @Description 通用Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * context
     */
    public Context mContext;
    public Activity mActivity;
    /**
     * Each dialog is created on its first show and kept for the life of the activity, so later
     * calls reuse the same instance.
     */
    protected LoadingDialog loadingDialog;
    protected CustomDialog customDialog;
    protected CustomDialog2 customDialog2;
    protected CustomDialog3 customDialog3;

    /**
     * 初始化数据
     */
    protected abstract void initData();




    /**
     * Layout resource inflated by onCreate; it must hold every view that ButterKnife binds right
     * after.
     */
    protected abstract int getContentViewId();

    /**
     * 是否为小米系统
     */
    private static boolean isMiUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        MyApplication.addActivity(this);
        // The layout must be set before bind, because binding looks up views in it; initData runs
        // last so subclasses see their bound fields.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Both title setters assume the layout includes tv_title; otherwise findViewById returns null
     * and setText throws a NullPointerException.
     */
    public void setTitle(int resId) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(resId);
    }

    public void setTitle(String title) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    /**
     * Forces tv_right visible before setting its text, so one call both reveals and fills the
     * right-hand label.
     */
    public void setRightTitle(String msg) {
        TextView textView = findViewById(R.id.tv_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(msg);
    }

    public void setRightImg(int resId) {
        ImageView ivRight = findViewById(R.id.btn_right);
        ivRight.setImageResource(resId);
    }

    public void setOptionsButtonInVisible() {

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {

    }

    /**
     * Activity默认返回事件
     */
    public void enableDefaultBack() {
        // Makes the ll_left area close the activity with finish(); the layout must already be set,
        // so call this from initData or later.
        LinearLayout ll_left = findViewById(R.id.ll_left);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * 默认返回事件
     *
     * @param view
     */
    public void onBack(View view) {
        // Goes through the activity's standard back handling rather than finish(); the View
        // parameter lets it serve as a click handler.
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from MyApplication and closes any showing loading dialog before
        // super.onDestroy, so the dialog is not left on a destroyed window.
        MyApplication.removeActivity(this);
        dismissLoading();
        super.onDestroy();
    }

    public void showLoadingDialog() {
        showLoadingDialog(false, false);
    }

    /**
     * The flags only take effect when the dialog is first built: after showLoadingDialog(), a
     * later showLoadingDialog(true, true) reuses the non-cancelable dialog. The isShowing check
     * means repeated calls show it only once.
     */
    public void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, cancelable, canceledOnTouchOutside);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was created yet or when it is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void showCustomDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(this);
        }
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }
    public void showCustomDialog2() {
        if (customDialog2 == null) {
            customDialog2 = new CustomDialog2(this);
        }
        if (!customDialog2.isShowing()) {
            customDialog2.show();
        }
    }

    public void showCustomDialog3() {
        if (customDialog3 == null) {
            customDialog3 = new CustomDialog3(this);
        }
        if (!customDialog3.isShowing()) {
            customDialog3.show();
        }
    }
    /**
     * The toasts use mContext, which onCreate sets, so they only work from onCreate onward.
     */
    public void showShort(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showShort(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLong(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    public void showLong(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_LONG).show();
    }

}
