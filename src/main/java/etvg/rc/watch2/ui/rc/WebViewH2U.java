/*
 * Shows a web page passed in through the launching Intent and turns a JavaScript alert from that
 * page into an account check. onCreate reads the "url" entry of the "bundle" extra through
 * getParameter, builds an Html5WebView inside web_layout and attaches Html5WebChromeClient, which
 * mirrors load progress on the seek bar and replaces the page's alert and confirm dialogs with
 * native ones. An alert containing "OK:" makes H2U_Check store the login state in the "login_info"
 * preferences, and its dialog button then opens MainActivity in a fresh task. The back key, the
 * options menu and onDestroy handle page history, the clipboard and the WebView's teardown.
 */
package etvg.rc.watch2.ui.rc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.MainActivity;

public class WebViewH2U extends Activity
{
    private Html5WebView mWebView;
    private FrameLayout mLayout;
    private SeekBar 	mSeekBar;
    private String mUrl;
    private long mOldTime;

    /**
     * Refers to this activity and serves as the Context for the Intents that open MainActivity,
     * including those built inside the inner client's dialog listeners.
     */
    Context mContext = WebViewH2U.this;

    /**
     * Only H2U_Check assigns these; onCreate reads the same preferences file through a local
     * variable of the same name.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_web);

        // A saved token of "IsLogin" or "IsH2u" opens MainActivity in a new task that clears this
        // one, while the default "N/A" or any other value keeps this page. finish() does not end
        // onCreate, so the WebView below is still built and loaded.
        SharedPreferences sp = getSharedPreferences("login_info", MODE_PRIVATE);
        String login_Status = sp.getString("login_token","N/A"); //先读下登录状态
        if(login_Status.equals("IsLogin") || login_Status.equals("IsH2u") ){ //已登录就跳转到  MainActivity
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        this.mLayout = findViewById(R.id.web_layout);
        this.mSeekBar = findViewById(R.id.web_sbr);


        getParameter();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is made with the application context and added to the layout in code, so
        // onDestroy detaches and destroys it itself.
        this.mWebView = new Html5WebView(getApplicationContext());
        this.mWebView.setLayoutParams(params);
        this.mLayout.addView(this.mWebView);
        this.mWebView.setWebChromeClient(new Html5WebChromeClient());
        this.mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Teardown runs in this order: load empty content, clear history, detach from the
            // parent, then destroy. destroy() is meant for a WebView no longer in a view
            // hierarchy.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        

        super.onDestroy();

    }

    public void getParameter() {
        // The URL must sit under "url" in a Bundle stored as the "bundle" extra; if that extra is
        // absent, mUrl stays unset.
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras != null) {
            mUrl = extras.getString("url");
        } else {
            Toast.makeText(this, "网页异常，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {



        @Override
        public void onProgressChanged(WebView view, int newProgress) {		
            super.onProgressChanged(view, newProgress);
            mSeekBar.setProgress(newProgress);

        }

        /**
         * Returning true tells the WebView that the app shows the dialog itself, so the page's
         * script waits until result is resolved. The negative button, the positive button and a
         * cancel (back key or a touch outside) each resolve it.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewH2U.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewH2U.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT); //关键一行,指定 Dialog 主题
            // H2U_Check runs before any button is pressed, so a matching message saves the login
            // state even if the dialog is then dismissed; only the success dialog's button opens
            // MainActivity.
            if(H2U_Check(message)){
                builder.setTitle("温馨提示");
                builder.setMessage("    H2U帐号验证成功\n         健康乐活网\n         ～关心您～\n");
                System.out.println("Flair onJsAlert"+message);

                builder.setPositiveButton("知道了",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();

                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
            }else{
                builder.setTitle("验证失败");
                builder.setMessage("    请检查账号密码\n         健康乐活网\n         ～关心您～\n");
                System.out.println("Flair onJsAlert"+message);

                builder.setPositiveButton("知道了",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
            }

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });

            AlertDialog dialog = builder.create();     //获取dialog
            dialog.setCanceledOnTouchOutside(true); 		//点击对话框以外区域可取消对话框
            dialog.show();

            return true;
        }

    }

    //1.5秒内连按两次后退键回到初始网页，否则网页后退，无法后退时关闭Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mOldTime starts at 0, so the first press never counts as a double press. Example:
            // presses at 10000 ms and 10900 ms differ by 900, under 1500, so mUrl reloads. A third
            // press at 12000 ms is 1100 after the last and reloads again, since each press resets
            // the timer.
            if (System.currentTimeMillis() - mOldTime < 1500) {
                mWebView.clearHistory();
                mWebView.loadUrl(mUrl);
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }

            mOldTime = System.currentTimeMillis();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }


    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The default branch is listed first, but Java still matches the close and copy ids before
        // falling back to it.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case R.id.close:
                finish();
                return true;
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // Copies the URL currently shown, which after navigation can differ from mUrl; the
                // toast appears only when a clipboard service was found.
                ClipData clip = ClipData.newPlainText("test", mWebView.getUrl());
                if (cmb != null) {
                    cmb.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "本页网址复制成功", Toast.LENGTH_SHORT).show();
                }
                return true;

        }
    }
    // 账号验证成功后，把登录状态改为IsH2u，并保存H2uId
    private boolean H2U_Check(String msg){

        // The check uses contains, not startsWith, and replace strips every "OK:": "OK:12345"
        // stores "12345", while "xOK:y" stores "xy". The same id fills both login_H2uId and
        // login_FoxId, and the method returns true even when commit fails.
        if(msg.contains("OK:")){
            String h2uId = msg.replace("OK:","");
            sp = getSharedPreferences("login_info", MODE_PRIVATE);
            editor = sp.edit();
            editor.putString("login_token", "IsH2u");
            editor.putString("login_H2uId", h2uId);
            editor.putString("login_FoxId", h2uId);
            if (editor.commit()) {
                System.out.println("Flair editor.commit: OK= " + h2uId);
            }
            return true;
        }else {
            return false;
        }
    }
}
