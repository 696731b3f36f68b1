/*
 * Hosts one Html5WebView that fills a FrameLayout, and loads the string under "url" in the
 * intent's "bundle" extra. With no bundle or no url, the page stays blank. Back steps through the
 * page history before it closes the screen.
 */
package etvg.rc.watch2.ui.rc;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/** A web page: the "url" of the "bundle" extra, full screen. */
public class WebViewE5 extends AppCompatActivity {

    private Html5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new Html5WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null && bundle.getString("url") != null) {
            webView.loadUrl(bundle.getString("url"));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources before the activity goes away.
        webView.destroy();
        super.onDestroy();
    }
}
