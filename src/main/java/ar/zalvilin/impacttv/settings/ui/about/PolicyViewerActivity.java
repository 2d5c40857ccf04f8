/*
 * Shows the page at the policy_url string resource in a full-screen WebView. The back key steps
 * back through that page's history before it leaves the activity.
 */
package ar.zalvilin.impacttv.settings.ui.about;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BaseActivity;

public final class PolicyViewerActivity extends BaseActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);

        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // passing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(ar.zalvilin.impacttv.R.string.policy_url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No field holds the WebView, so it is found again as the first child of the content frame
        // where setContentView placed it.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View view = (viewGroup == null ? null : viewGroup.getChildAt(0));
        WebView webView = (view instanceof WebView ? (WebView) view : null);

        // For example, on the first page canGoBack is false, so back goes to super and closes the
        // activity as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
