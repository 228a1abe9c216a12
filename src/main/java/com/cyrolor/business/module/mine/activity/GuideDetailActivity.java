/*
 * Shows one guide's HTML content in a WebView, fetched from the presenter by the guide's id.
 * jumpWithData puts a GuideEntity in the intent, and initData reads it back. initEvent sets the
 * title, configures the WebView and then calls requestContent, which needs mGuideEntity to be set
 * already; if it is null, the load-failed view shows instead of a request. The presenter answers
 * through the RichTextView callbacks: onGetText reveals the page, while onNetError and
 * onGetDataFailed show the shared error layout, whose reload button calls requestContent again.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityCommonWebBinding;
import com.cyrolor.business.module.common.RichTextView;
import com.cyrolor.business.module.mine.entity.GuideEntity;
import com.cyrolor.business.module.mine.presenter.GuideDetailPresenter;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.net.utils.NetworkUtil;

/**
 * desc   : 开启后台保活向导
 */
public class GuideDetailActivity extends BaseCommTitleActivity<ActivityCommonWebBinding,
        GuideDetailPresenter> implements RichTextView {

    /**
     * Extra key shared by jumpWithData, which writes the Serializable entity, and initData, which
     * reads it back.
     */
    public static final String KEY_DATA = "key_data";

    /**
     * Looked up from the root view in initContentViews, so none of these is usable before that
     * call.
     */
    private WebView mWebView;
    /**
     * A null value, from a missing extra, makes requestContent report a load failure without
     * calling the presenter.
     */
    private GuideEntity mGuideEntity;
    private ConstraintLayout mLayoutNetError;
    private MediumTextView mTvNetworkUnavailable;
    private ProgressBar mProgressBar;

    /**
     * A null context returns quietly; a null entity still opens the screen, which then lands on
     * the load-failed view.
     */
    public static void jumpWithData(Context context, GuideEntity entity) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, GuideDetailActivity.class).putExtra(KEY_DATA, entity));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initContentViews(View root) {
        super.initContentViews(root);
        mWebView = root.findViewById(R.id.web_view);
        mLayoutNetError = root.findViewById(R.id.layout_network_unavailable);
        mTvNetworkUnavailable = root.findViewById(R.id.tv_network_unavailable);
        mProgressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    protected ActivityCommonWebBinding initBinding(LayoutInflater inflater) {
        return ActivityCommonWebBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast yields null when the extra is absent, and requestContent handles that case.
        mGuideEntity = (GuideEntity) getIntent().getSerializableExtra(KEY_DATA);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.user_background_running_protection_guide));
        // The WebView is configured before the request, so settings and the progress client are in
        // place before onGetText loads anything.
        initWebView();
        requestContent();
    }


    private void initWebView() {
        // Kept invisible until onGetText has content, so an empty page is never seen.
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport plus overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置js可用
        webSettings.setJavaScriptEnabled(true);
        //设置webview支持缩放
        webSettings.setSupportZoom(true);
        //设置webview支持放大与缩小
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on without the on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
        //设置应用可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置应用可以打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置WebView加载完成之后会加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置缓存模式
        if (NetworkUtil.isConnected(this)) {
            //LOAD_NO_CACHE，不使用缓存，只从网络获取数据。
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Drives mProgressBar from page load progress.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("onProgressChanged = " + newProgress);
                // Progress can arrive after the activity is destroyed; such updates are ignored.
                if (isDestroyed()) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
                // With 40, the bar is shown at 40; with 100, it is set full and hidden 100 ms
                // later, so the full bar is briefly seen.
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

    @Override
    public void onNetError() {
        // The same error layout serves network errors and load failures; only its text differs.
        mTvNetworkUnavailable.setText(R.string.network_error);
        mWebView.setVisibility(View.INVISIBLE);
        mLayoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetText(String text) {
        mWebView.setVisibility(View.VISIBLE);
        mLayoutNetError.setVisibility(View.GONE);
        // The HTML string is loaded as text/html in UTF-8 with no base URL.
        mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }


    @Override
    public void onGetDataFailed() {
        mTvNetworkUnavailable.setText(R.string.load_failed);
        mWebView.setVisibility(View.INVISIBLE);
        mLayoutNetError.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        // Only the reload view reacts; other ids are ignored.
        if (id == R.id.tv_reload) {
            requestContent();
        }
    }

    private void requestContent() {
        // Both the page and the error layout are hidden while a request is pending.
        mWebView.setVisibility(View.INVISIBLE);
        mLayoutNetError.setVisibility(View.GONE);
        if (mGuideEntity == null) {
            onGetDataFailed();
        } else {
            mPresenter.requestGuideDetail(mGuideEntity.id);
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy so its
        // resources are released with the screen.
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}
