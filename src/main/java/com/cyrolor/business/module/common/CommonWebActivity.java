/*
 * Shows a web page in a WebView. The URL and title come from the presenter, based on an integer
 * type and an optional device model looked up by product code, or from a URL extra when the type
 * is 0. initWebView configures the settings and installs two clients. The WebViewClient tracks a
 * load-error flag across page start, errors and finish. It keeps the page hidden and shows the
 * error layout when the main frame failed or there was no network at start. The WebChromeClient
 * drives the progress bar. Reload reuses the resolved URL, and the title-bar back button walks
 * WebView history first.
 */
package com.cyrolor.business.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityCommonWebBinding;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.utils.NetworkUtil;

public class CommonWebActivity extends BaseCommTitleActivity<ActivityCommonWebBinding, WebViewPresenter> {

    /**
     * Extra keys shared by the jump helpers and initData/initEvent.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_PRODUCT_CODE = "key_product_code";
    private static final String KEY_URL = "key_url";
    private WebView mWebView;
    private ConstraintLayout mLayoutNetError;
    private MediumTextView mTvNetworkUnavailable;
    private String mUrl;
    private int mType;
    private static final String TAG = "CommonWebActivity";
    /**
     * Reset at each page start from connectivity, set true by main-frame errors, and read at page
     * finish and at the next page start.
     */
    private boolean mLoadError;
    /**
     * Stays null when no product code was passed, and the presenter then receives null.
     */
    private DeviceModelListBean.DeviceItem mDeviceType;
    private ProgressBar mProgressBar;

    public static void jumpWithType(Context context, int type) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    public static void jumpWithTypeAndProductCode(Context context, int type, String productCode) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PRODUCT_CODE, productCode);
        context.startActivity(intent);
    }

    /**
     * Type 0 is what makes initEvent read the URL extra.
     */
    public static void jumpWithUrl(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(KEY_TYPE, 0);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mWebView = contentView.findViewById(R.id.web_view);
        mLayoutNetError = contentView.findViewById(R.id.layout_network_unavailable);
        mTvNetworkUnavailable = contentView.findViewById(R.id.tv_network_unavailable);
        mProgressBar = contentView.findViewById(R.id.progress_bar);
    }

    @Override
    protected ActivityCommonWebBinding initBinding(LayoutInflater inflater) {
        return ActivityCommonWebBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        String productCode = getIntent().getStringExtra(KEY_PRODUCT_CODE);
        // A missing or empty product code skips the cache lookup.
        if (!TextUtils.isEmpty(productCode)) {
            mDeviceType = DeviceCache.getDeviceModelItem(productCode);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(mPresenter.getTitleByType(mType, mDeviceType));
        initWebView();
        mLayoutNetError.setVisibility(View.GONE);
        // The presenter's URL is computed first and then overridden for type 0.
        mUrl = mPresenter.getUrlByType(mType, mDeviceType);
        // For example, type 0 with a non-empty URL extra loads that URL and shows the URL itself
        // as the title. With an empty extra, the presenter's URL and title stay.
        if (mType == 0) {
            String url = getIntent().getStringExtra(KEY_URL);
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
                initTitle(url);
            }
        }
        // Called after initWebView so the settings and clients apply to this first load.
        mWebView.loadUrl(mUrl);
    }

    private void initWebView() {
        // Kept invisible until a page finishes without error, so a blank or failed page is not
        // shown.
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.setBackgroundColor(0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The cache mode is chosen once here from connectivity at setup, and is not changed by
        // later network changes.
        if (NetworkUtil.isConnected(this)) {
            //有网时不使用缓存，直接从网络获取
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //没网，则从本地获取，即离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d(TAG, "onPageStarted");
                // After a failed load, the view is hidden again before the next load (for example
                // a reload), so stale content stays hidden until the new page finishes.
                if (mLoadError) {
                    mWebView.setVisibility(View.INVISIBLE);
                }
                // Starting without connectivity counts as a failure in advance, and the error
                // callbacks below can only set the flag to true afterwards.
                mLoadError = !NetworkUtil.isConnected(BusinessApp.getInstance());
                mLayoutNetError.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(TAG, "onPageFinished");
                // Any main-frame error since this page started shows the load-failed message in
                // place of the page.
                if (mLoadError) {
                    mTvNetworkUnavailable.setText(R.string.load_failed);
                    mLayoutNetError.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.INVISIBLE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.d(TAG, "onReceivedError");
                // Only main-frame errors count, so a failing image or script does not hide an
                // otherwise loaded page.
                if (request.isForMainFrame()) {
                    mLoadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.d(TAG, "onReceivedHttpError");
                // Same rule for HTTP error statuses: only the main document's status marks the
                // load as failed.
                if (request.isForMainFrame()) {
                    mLoadError = true;
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("onProgressChanged = " + newProgress);
                // Progress callbacks can arrive after the activity is destroyed, and the views
                // must not be touched then.
                if (isDestroyed()) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
                // Below 100 the bar stays visible. At 100 it is hidden after a 100 ms delay so the
                // full bar is seen briefly.
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.postDelayed(() -> {
                        if (mProgressBar == null) {
                            return;
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }, 100);
                }
            }
        });
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_reload) {
            // Reloads the URL resolved in initEvent, and onPageStarted then resets the error flag
            // for this attempt.
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onLeftClicked() {
        // The back button first steps back through pages visited inside the WebView, and closes
        // the screen only when there is no history.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onLeftClicked();
        }
    }


    @Override
    protected void onDestroy() {
        // Child views are removed before destroy so the WebView holds none of them when it is torn
        // down.
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}
