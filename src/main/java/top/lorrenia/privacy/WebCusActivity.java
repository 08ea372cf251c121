/*
 * Shows the page named by the extra "url" in a WebView; DialogYinShi opens it for each policy
 * link.
 */
package top.lorrenia.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebCusActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
