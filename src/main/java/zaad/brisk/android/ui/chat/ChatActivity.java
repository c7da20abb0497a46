/*
 * Web page host: onCreate sets up a WebView with JavaScript enabled and loads the URL passed in
 * the CHAT_URL intent extra. The nested ChatWebViewClient hides the loading view when a page
 * finishes. All view lookups go through findCachedView, which keeps found views in viewCache keyed
 * by id.
 */
package zaad.brisk.android.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import delivery.brisk.android.R;

import java.util.LinkedHashMap;

public final class ChatActivity extends AppCompatActivity {
    public final LinkedHashMap viewCache = new LinkedHashMap();

    // Looks up a view by id, caching what it finds.
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                cache.put(Integer.valueOf(id), foundView);
                view = foundView;
            } else {
                // Ids that are not found are not stored, so they are looked up again on each call.
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat);
        ((WebView) findCachedView(R.id.webview)).setWebViewClient(new ChatWebViewClient());
        ((WebView) findCachedView(R.id.webview)).getSettings().setJavaScriptEnabled(true);
        String chatUrl = getIntent().getStringExtra("CHAT_URL");
        // With no CHAT_URL extra nothing is loaded, and onPageFinished never fires to hide the
        // loading view.
        if (chatUrl != null) {
            ((WebView) findCachedView(R.id.webview)).loadUrl(chatUrl);
        }
    }

    public final class ChatWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            View loadingView = ChatActivity.this.findCachedView(R.id.loading);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Defers to the default handling, so URL navigation behaves as if there were no
            // override.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
