/*
 * Base fragment with a loading dialog that is built on first use and a short toast, both tied to
 * the host activity through requireActivity(); its lifecycle overrides only call through to
 * Fragment.
 */
package etvg.rc.watch2.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import etvg.rc.watch2.ui.dialog.LoadingDialog;

/**
 * @Description 通用Fragment的基类
 */
public class BaseFragment extends Fragment {

    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showLoadingDialog() {
        showLoadingDialog(false, false);
    }

    /**
     * requireActivity() throws IllegalStateException when the fragment is not attached, so call
     * this only while it is attached. As in BaseActivity, the cancel flags apply only when the
     * dialog is first built, and later calls reuse that dialog.
     */
    public void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity(), cancelable, canceledOnTouchOutside);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * No-op when the dialog was never created or is not showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


    public void showShort(String msg) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
