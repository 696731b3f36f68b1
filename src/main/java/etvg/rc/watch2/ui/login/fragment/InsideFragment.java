/*
 * Login page that inflates fragment_inside and binds its three section layouts and four clickable
 * views through ButterKnife before initData runs. Clicks on tv_login, tv_policy and tv_esy open
 * MainActivity, ReadmeActivity and LoginActivity. tv_yyjk opens WebViewH2U with a URL built by
 * h2uLoginUrl, which signs a tag and a timestamp with md5Hex. selectLayout and reSelectLayout hide
 * the three sections, so the caller can then show one of them.
 */
package etvg.rc.watch2.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.MainActivity;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.login.LoginActivity;
import etvg.rc.watch2.ui.rc.ReadmeActivity;
import etvg.rc.watch2.ui.rc.WebViewH2U;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InsideFragment extends BaseFragment{

    @BindView(R.id.ll_select) LinearLayout ll_select;
    @BindView(R.id.ll_esy_login) LinearLayout ll_esy_login;
    @BindView(R.id.ll_yyjk_login) LinearLayout ll_yyjk_login;


    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null after this factory.
     */
    public static InsideFragment newInstance() {
        Bundle args = new Bundle();
        InsideFragment fragment = new InsideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inside,container,false);
        // Binding has to come before initData or any click handler, because the ll_ fields stay
        // null until it runs.
        ButterKnife.bind(this,view);
        initData();
        return view;
    }



    public void initData(){

    }

    @OnClick({
            R.id.tv_login,
            R.id.tv_policy,
            R.id.tv_esy,
            R.id.tv_yyjk,
    })
    public void onViewClick(View view) {
        // Only the four IDs listed in the annotation are wired to this method; any other ID falls
        // through with no action.
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(requireActivity(), MainActivity.class));
                break;
            case R.id.tv_policy:
                startActivity(new Intent(requireActivity(), ReadmeActivity.class));
                break;
            case R.id.tv_esy:
                startActivity(new Intent(requireActivity(), LoginActivity.class));
                break;
            case R.id.tv_yyjk:
                // WebViewH2U gets the URL under the key "url" inside a Bundle that is itself
                // stored as the "bundle" extra, not as a top-level extra.
                Intent intent = new Intent(getActivity(), WebViewH2U.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("url", h2uLoginUrl());
                intent.putExtra("bundle", mBundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Hides all three sections first, so when the passed view is one of them it ends up the only
     * one visible.
     */
    public void selectLayout(View view){
        reSelectLayout();
        view.setVisibility(View.VISIBLE);
    }

    public void reSelectLayout(){
        ll_select.setVisibility(View.GONE);

        ll_esy_login.setVisibility(View.GONE);
        ll_yyjk_login.setVisibility(View.GONE);

    }

    /**
     * Builds the auth page URL from the tag, a millisecond timestamp and an MD5 signature over
     * "systemTag=<tag>&timestamp=<ms>&key=<key>". The timestamp is read once so the path and the
     * signature carry the same value.
     */
    private String h2uLoginUrl() {
        long timestamp = System.currentTimeMillis();
        String systemTag = "YOUR_SYSTEM_TAG";
        String key = "YOUR_KEY";
        return "https://care.example/myHealth/thirdpartyAccess/loadLoginAuthPage/" + systemTag + "/" + timestamp + "/" + md5Hex("systemTag" + "=" + systemTag + "&" + "timestamp" + "=" + timestamp + "&" + "key" + "=" + key);
    }

    // Upper-case hex MD5 digest of the value, or "" for empty input
    public static String md5Hex(String strValue) {
        if (TextUtils.isEmpty(strValue)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // An MD5 digest is always 16 bytes, so the finished string is 32 hex characters.
            byte[] byteArray = digest.digest(strValue.getBytes());
            int length = byteArray.length;
            String strDes = "";
            for (int i = 0; i < length; i++) {
                int value = byteArray[i];
                // Masking with 0xff turns the signed byte into 0–255; for example, byte -1 becomes
                // 255 and gives "ff" rather than "ffffffff".
                String hex = Integer.toHexString(value & 0xff);
                // Pads one-digit values so every byte takes two characters; for example, 10 gives
                // "a", which becomes "0a".
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                strDes = strDes + hex;
            }
            return strDes.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
