/*
 * Title-bar screen that shows, in a WebView, the page whose address the caller passes in the "url"
 * extra.
 */
package com.example.hhplanproject.activity.plannews;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.hhplanproject.R;
import com.example.hhplanproject.base.activity.BaseTitleActivity;

public class WebInfoActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_info);
        setTitle("详情");
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient makes links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // getStringExtra gives null when the extra is absent.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
