/*
 * Single web screen driven by three intent extras (title, address and type), which launch builds.
 * onCreate sets up a client that sends other hosts to outside apps for the account types, and a
 * chrome client that drives the progress bar and a fallback title. For those same account types
 * only, it also adds the AccountBridge, then loads the address. Back steps through the web history
 * before leaving, and onDestroy tears the web view down. Script calls into the bridge arrive off
 * the UI thread, so each method that changes the screen posts its work with runOnUiThread.
 */
package com.cyrolor.business.module.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.databinding.WebviewActivityBinding;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.base.BaseActivity;

/**
 * Shows a web page with its title. Types: 1 privacy policy, 2 terms of use, 3 delete account,
 * 4 guide, 5 account edit (nickname, email, phone, password). The account pages (3 and 5) talk to
 * the app through the script object "android": they read the access token, hand back a new
 * nickname (result 1918 with extra "nickname"), report a deleted account, or close the page.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Result code set by setNickname; the caller reads the new name from EXTRA_NICKNAME in its
     * result intent.
     */
    public static final int RESULT_NICKNAME = 1918;
    public static final String EXTRA_NICKNAME = "nickname";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    private static final String KEY_TYPE = "key_type";

    private WebviewActivityBinding binding;
    /**
     * Page type from the intent, 0 when absent. Only types 3 and 5 get the bridge and the host
     * check.
     */
    private int mType;

    public static void launch(Activity activity, String title, String url, int type) {
        activity.startActivity(getIntent(activity, title, url, type));
    }

    /**
     * Same as the other launch, but started for a result so the caller can receive
     * RESULT_NICKNAME.
     */
    public static void launch(Activity activity, String title, String url, int type, int requestCode) {
        activity.startActivityForResult(getIntent(activity, title, url, type), requestCode);
    }

    private static Intent getIntent(Activity activity, String title, String url, int type) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String title = getIntent().getStringExtra(KEY_TITLE);
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Account pages keep other sites out of this view, where the bridge is exposed.
                if ((mType == 3 || mType == 5) && !TextUtils.equals(Uri.parse(url).getHost(),
                        Uri.parse(getIntent().getStringExtra(KEY_URL)).getHost())) {
                    // A link to another host returns true and never loads inside this view; it
                    // goes to an outside app instead. If no app can open it, the link is dropped
                    // and the page stays where it is.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                // false lets the WebView load the address itself, as it does for every link on
                // types 1, 2 and 4.
                return false;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again while the next page
                // loads.
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Pages opened without a title show the page's own.
                if (TextUtils.isEmpty(title)) {
                    binding.tvTitle.setText(pageTitle);
                }
            }
        });
        // The bridge is added before loadUrl, so the first page can already call it.
        if (mType == 3 || mType == 5) {
            binding.webView.addJavascriptInterface(new AccountBridge(), "android");
        }
        binding.webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the screen closes only when there is no page left to
        // go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view's children are removed and the view is destroyed before the activity
        // itself, which releases the web content along with the window.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * What the account pages call.
     */
    public class AccountBridge {

        /**
         * Hands the cached access token to the page's script.
         */
        @JavascriptInterface
        public String getToken() {
            return CacheDataHelper.INSTANCE.getAccessToken();
        }

        @JavascriptInterface
        public void setNickname(String nickname) {
            // Posted to the UI thread because script calls arrive on a WebView background thread.
            // The result is set before finish so the caller receives it.
            runOnUiThread(() -> {
                setResult(RESULT_NICKNAME, new Intent().putExtra(EXTRA_NICKNAME, nickname));
                finish();
            });
        }

        /**
         * The server has deleted the account: the session is cleared and the login screen opens.
         */
        @JavascriptInterface
        public void accountDeleted() {
            runOnUiThread(() -> {
                // Local login state is cleared before the login screen starts, so that screen
                // opens logged out.
                BusinessApp.getInstance().clearLoginStatus();
                CacheDataHelper.INSTANCE.setIsLogin(false);
                // The email-only login screen is used when BasicConfig.isOnlyEmailLogin is set;
                // otherwise the one-key login screen is used.
                Class<? extends Activity> login = BasicConfig.isOnlyEmailLogin
                        ? OnlyEmailLoginActivity.class : OneKeyLoginActivity.class;
                startActivity(new Intent(WebViewActivity.this, login));
                // Every listed activity except those of the login class is finished, so back
                // cannot return to screens of the deleted account.
                finishAllActivitiesExcept(login, BusinessApp.getInstance().getActivityList());
            });
        }

        @JavascriptInterface
        public void close() {
            // Posted like the other bridge methods, because script calls do not run on the UI
            // thread.
            runOnUiThread(WebViewActivity.this::finish);
        }
    }
}
