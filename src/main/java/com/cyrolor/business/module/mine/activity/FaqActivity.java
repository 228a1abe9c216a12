/*
 * Shows the hot FAQ questions for a type code and product code, with links at the bottom that lead
 * further. Both values come from Intent extras read in initData, and the title also depends on the
 * type. requestHotTopics resets the views to the loading state before asking the presenter. The
 * presenter replies through onGetHotTopicsSuccess, onGetHotTopicsFailed or onNetError, and each
 * one chooses which of the content, no-data, error, bottom and loading views show. Tapping a
 * question opens its detail screen, and the all-questions link passes the same type and product
 * code on to AllFaqActivity.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityAppFaqBinding;
import com.cyrolor.business.module.mine.presenter.AppFaqPresenter;
import com.cyrolor.business.module.mine.view.AppFaqView;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.data.model.bean.FaqModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */
public class FaqActivity extends BaseCommTitleActivity<ActivityAppFaqBinding, AppFaqPresenter>
        implements AppFaqView, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Extra keys used both when launching and in initData, so the two always match. Their strings
     * equal the literals that AllFaqActivity uses.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_PRODUCT_CODE = "key_product_code";

    private int mType;
    private String mProductCode;

    /**
     * Bottom link bar. It is shown after any successful load, even an empty one, and hidden while
     * loading or on error.
     */
    LinearLayout mLayoutBottom;
    RecyclerView mRvFaq;
    RelativeLayout mLayoutContent;
    MediumTextView mTvNetworkUnavailable;
    ConstraintLayout mLayoutNetworkUnavailable;
    LinearLayout mLayoutNoData;
    CommLoadingView mCommLoadingView;
    private CommonRecyclerViewAdapter<FaqModel> mAdapter;
    private ArrayList<FaqModel> mDataList;

    /**
     * The context is used without a null check.
     */
    public static void jump2WithType(Context context, int type, String productCode) {
        context.startActivity(new Intent(context, FaqActivity.class)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PRODUCT_CODE, productCode));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_app_faq;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mLayoutBottom = contentView.findViewById(R.id.layout_bottom);
        mRvFaq = contentView.findViewById(R.id.rv_faq);
        mLayoutContent = contentView.findViewById(R.id.layout_content);
        mTvNetworkUnavailable = contentView.findViewById(R.id.tv_network_unavailable);
        mLayoutNetworkUnavailable = contentView.findViewById(R.id.layout_network_unavailable);
        mLayoutNoData = contentView.findViewById(R.id.layout_no_data);
        mCommLoadingView = contentView.findViewById(R.id.comm_loading_view);
    }

    @Override
    protected ActivityAppFaqBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityAppFaqBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent.
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        mProductCode = getIntent().getStringExtra(KEY_PRODUCT_CODE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Type 1 picks the common FAQ title; every other value, including the default 0, picks the
        // app FAQ title.
        initTitle(getString(mType == 1 ? R.string.common_faq : R.string.user_app_faq));
        initRecyclerView();
        requestHotTopics();
    }

    private void initRecyclerView() {
        mRvFaq.setLayoutManager(new LinearLayoutManager(this));
        mDataList = new ArrayList<>();
        mAdapter = new CommonRecyclerViewAdapter<FaqModel>(this, R.layout.item_faq, mDataList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, FaqModel faqModel, int position) {
                CommItemView itemView = holder.getView(R.id.item_faq);
                itemView.setTitle(faqModel.question);
                // Hides the divider under the last row only: for two questions, row 0 draws it and
                // row 1 does not.
                itemView.setShowBottomDivider(position != mDataList.size() - 1);
            }
        };
        mAdapter.setOnItemClickListener(this);
        mRvFaq.setAdapter(mAdapter);
    }

    private void requestHotTopics() {
        // Leaves only the loading view visible. This runs on start and again from the reload view.
        mCommLoadingView.setVisibility(View.VISIBLE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.GONE);
        mLayoutBottom.setVisibility(View.GONE);
        mPresenter.requestHotTopics(mType, mProductCode);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Dispatches on the view id; ids not matched here lead to no action.
        if (id == R.id.tv_all_question) {
            AllFaqActivity.jump2WithType(this, mType, mProductCode);
        } else if (id == R.id.tv_feedback) {
        } else if (id == R.id.tv_reload) {
            requestHotTopics();
        }
    }

    @Override
    public void onGetHotTopicsSuccess(List<FaqModel> data) {
        mAdapter.setData(data);
        mCommLoadingView.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        // Null and empty lists are handled alike: the content is hidden, the no-data layout is
        // shown, and the bottom bar still appears.
        boolean isNoData = data == null || data.isEmpty();
        mLayoutContent.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mLayoutNoData.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        mLayoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetHotTopicsFailed() {
        // Differs from onNetError only in the message; both hide the content, no-data and bottom
        // views.
        mTvNetworkUnavailable.setText(R.string.load_failed);
        mCommLoadingView.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.GONE);
        mLayoutBottom.setVisibility(View.GONE);
    }

    @Override
    public void onNetError() {
        mTvNetworkUnavailable.setText(R.string.network_error);
        mCommLoadingView.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.GONE);
        mLayoutBottom.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Reads the tapped question from mDataList, the list the adapter was built with.
        FaqDetailActivity.jumpWithFaqModel(this, mDataList.get(position));
    }
}
