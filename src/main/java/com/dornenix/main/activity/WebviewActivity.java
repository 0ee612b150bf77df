/*
 * Shows a web page whose address comes from the "url" Intent extra, with a back button that closes
 * the activity. JavaScript and DOM storage are enabled for the loaded pages. A plain WebViewClient
 * is set, so links open inside this view instead of handing off to another app.
 */
package com.dornenix.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dornenix.base.BaseActivity;
import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.main.R;

@Route(path = "/main/WebviewActivity")
public class WebviewActivity extends BaseActivity<BasePresenter, BaseModel> implements View.OnClickListener {
    private WebView webView;
    private Button btnBack;

    @Override
    protected int initLayout() {
        return R.layout.main_activity_webview;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        btnBack = findViewById(R.id.btn_back);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // InformationFragment sends this extra when it routes here; the page loads only after
        // initView has configured the WebView.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
