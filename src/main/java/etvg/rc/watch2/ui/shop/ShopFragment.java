/*
 * Opens an external shop web page in a browser whenever this fragment becomes visible to the user.
 * Its own view is just the inflated fragment_shop layout.
 */
package etvg.rc.watch2.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.base.BaseFragment;

public class ShopFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /*切换至此界面时，在浏览器中打开商城页面*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, so the page opens again on every switch to
        // visible, not only once. Becoming hidden does nothing.
        if(this.getUserVisibleHint())
        {
            Uri uri = Uri.parse("https://shop.example/index.html?from=pc");
            Intent intent  = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }
}
