/*
 * Shows a rich-text page chosen by an integer type. The type arrives in the launch intent. The
 * presenter supplies the title, is asked for the content, and answers through onGetText,
 * onGetDataFailed or onNetError. While a request runs, only the loading view shows. On success the
 * HTML is parsed on a background task, which also fetches remote images by URL, and the result is
 * set into the text view. On failure the network-unavailable layout shows a message, and a click
 * on tv_reload runs the request again.
 */
package com.cyrolor.business.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityCommRichTextBinding;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.textview.MediumTextView;

import java.net.URL;

public class CommRichTextActivity extends BaseCommTitleActivity<ActivityCommRichTextBinding, RichTextPresenter> implements RichTextView {

    /**
     * Intent extra key written by jumpWithType and read back in initData.
     */
    private static final String KEY_TYPE = "key_type";
    private AppCompatTextView mTvContent;
    private ConstraintLayout mLayoutNetworkUnavailable;
    private CommLoadingView mCommLoadingView;
    private MediumTextView mTvNetworkUnavailable;
    /**
     * Falls back to 0 when the extra is missing, and the presenter maps 0 to a null title.
     */
    private int mType;
    private AsyncTaskUtil mAsyncTaskUtil;

    public static void jumpWithType(Context context, int type) {
        Intent intent = new Intent(context, CommRichTextActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_comm_rich_text;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mTvContent = contentView.findViewById(R.id.tv_content);
        mLayoutNetworkUnavailable = contentView.findViewById(R.id.layout_network_unavailable);
        mCommLoadingView = contentView.findViewById(R.id.comm_loading_view);
        mTvNetworkUnavailable = contentView.findViewById(R.id.tv_network_unavailable);
    }

    @Override
    protected ActivityCommRichTextBinding initBinding(LayoutInflater inflater) {
        return ActivityCommRichTextBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Uses the mType read in initData, so the title and the request match the launch type.
        initTitle(mPresenter.getTitleByType(mType));
        requestContent();
    }

    /**
     * Puts the screen into its loading state (only the loading view visible) before asking the
     * presenter, so a reload after an error hides the error layout first.
     */
    private void requestContent() {
        mCommLoadingView.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        mPresenter.requestContentByType(mType);
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_reload) {
            requestContent();
        }
    }

    @Override
    public void onGetText(String text) {
        // The loading view stays visible here and is hidden only in onPostExecute, once parsing
        // has finished.
        mTvContent.setVisibility(View.VISIBLE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        loadText(text);
    }

    private void loadText(String text) {
        if (mAsyncTaskUtil == null) {
            // The task is built on the first call and kept in the field, and later calls only
            // execute it again.
            mAsyncTaskUtil = new AsyncTaskUtil(new AsyncTaskCallback() {
                @Override
                public Spanned doInBackground(String... success) {
                    // The image getter is called for each image in the HTML during parsing, so the
                    // blocking URL download happens on the background thread, not the UI thread.
                    return Html.fromHtml(text, source -> {
                        Drawable drawable = null;
                        try {
                            URL url = new URL(source);
                            drawable = Drawable.createFromStream(url.openStream(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        if (drawable != null) {
                            // Bounds must be set or the drawable has an empty size and does not
                            // draw, so the image's intrinsic width and height are used.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                        return drawable;
                    }, null);
                }

                @Override
                public void onPostExecute(Object result) {
                    mCommLoadingView.setVisibility(View.GONE);
                    // The cast matches the Spanned returned by doInBackground.
                    mTvContent.setText((Spanned) result);
                }
            });
        }
        mAsyncTaskUtil.execute();
    }

    @Override
    public void onGetDataFailed() {
        mTvNetworkUnavailable.setText(R.string.load_failed);
        mCommLoadingView.setVisibility(View.GONE);
        mTvContent.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError() {
        mTvNetworkUnavailable.setText(R.string.network_error);
        mCommLoadingView.setVisibility(View.GONE);
        mTvContent.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops the pending parse so it does not go on working for a destroyed screen.
        if (mAsyncTaskUtil != null) {
            mAsyncTaskUtil.cancel(true);
        }
        super.onDestroy();
    }
}
