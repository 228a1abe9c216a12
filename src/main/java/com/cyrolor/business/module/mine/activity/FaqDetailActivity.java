/*
 * Shows a single FAQ entry passed in through the launching Intent: jumpWithFaqModel stores the
 * FaqModel as a Serializable extra, and initEvent reads it back, uses the question as the page
 * title and renders the question and answer as HTML into the two text views that initContentViews
 * finds.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityFaqDetailBinding;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;
import com.cyrolor.data.model.bean.FaqModel;

/**
 * @description: faq详情页
 */
public class FaqDetailActivity extends BaseCommTitleActivity {

    private static final String KEY_FAQ_MODEL = "key_faq_model";
    MediumTextView mTvQuestion;
    RegularTextView mTvAnswer;

    /**
     * FaqModel must be Serializable for this putExtra overload to apply, and initEvent reads the
     * extra back under the same key with getSerializableExtra.
     */
    public static void jumpWithFaqModel(Context context, FaqModel faqModel) {
        Intent intent = new Intent(context, FaqDetailActivity.class);
        intent.putExtra(KEY_FAQ_MODEL, faqModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_faq_detail;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mTvQuestion = view.findViewById(R.id.tv_question);
        mTvAnswer = view.findViewById(R.id.tv_answer);
    }


    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityFaqDetailBinding.inflate(inflater);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Runs after initContentViews has found the text views; a missing extra returns early, so
        // the title and both texts stay unset.
        FaqModel faqModel = (FaqModel) getIntent().getSerializableExtra(KEY_FAQ_MODEL);
        if (faqModel == null) return;
        initTitle(faqModel.question);
        // Empty or null text is skipped, so Html.fromHtml is never called with null; the title
        // above is still set from the raw question string.
        if (!TextUtils.isEmpty(faqModel.question)) {
            mTvQuestion.setText(Html.fromHtml(faqModel.question));
        }
        if (!TextUtils.isEmpty(faqModel.answer)) {
            mTvAnswer.setText(Html.fromHtml(faqModel.answer));
        }
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.tv_resolved) {
        } else if (id == R.id.tv_unsolved) {
        }
    }
}
