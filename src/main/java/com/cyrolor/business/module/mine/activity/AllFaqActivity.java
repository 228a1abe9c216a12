/*
 * Shows the list of question types for a type code and product code, and opens the questions of a
 * type when its row is tapped. Both values arrive as Intent extras, are read in initData and are
 * passed to the presenter by requestAllTypeList, which hides everything but the loading view
 * first. The presenter answers through one of three callbacks, and each one sets the title, list,
 * error, no-data and loading views so that one state shows. After an error, the reload view calls
 * requestAllTypeList again.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityAllFaqBinding;
import com.cyrolor.business.module.mine.presenter.AllFaqPresenter;
import com.cyrolor.business.module.mine.view.AllFaqView;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.data.model.bean.QuestionTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所有问题
 */
public class AllFaqActivity extends BaseCommTitleActivity<ActivityAllFaqBinding, AllFaqPresenter> implements
        AllFaqView, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Type and product code from the launching Intent. They are sent with every request and passed
     * unchanged to FaqTypeActivity when a row is tapped.
     */
    private int mType;
    private String mProductCode;

    private MediumTextView mTvTitle;
    private RecyclerView mRvFaq;
    private ConstraintLayout mLayoutNetworkUnavailable;
    private View mLayoutNoData;
    private CommLoadingView mCommLoadingView;
    private MediumTextView mTvNetworkUnavailable;
    private CommonRecyclerViewAdapter<QuestionTypeModel> mAdapter;
    private ArrayList<QuestionTypeModel> mDataList;

    /**
     * The extra keys here must match the ones read in initData, or the screen gets type 0 and a
     * null product code. The context is used without a null check.
     */
    public static void jump2WithType(Context context, int type, String productCode) {
        context.startActivity(new Intent(context, AllFaqActivity.class)
                .putExtra("key_type", type)
                .putExtra("key_product_code", productCode));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_all_faq;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mRvFaq = contentView.findViewById(R.id.rv_faq);
        mLayoutNetworkUnavailable = contentView.findViewById(R.id.layout_network_unavailable);
        mLayoutNoData = contentView.findViewById(R.id.layout_no_data);
        mCommLoadingView = contentView.findViewById(R.id.comm_loading_view);
        mTvNetworkUnavailable = contentView.findViewById(R.id.tv_network_unavailable);
    }

    @Override
    protected ActivityAllFaqBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityAllFaqBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent.
        mType = getIntent().getIntExtra("key_type", 0);
        mProductCode = getIntent().getStringExtra("key_product_code");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.user_all_question));
        initRecyclerView();
        // The request uses mType and mProductCode, so initData must have set them before this
        // point.
        requestAllTypeList();
    }

    private void initRecyclerView() {
        mRvFaq.setLayoutManager(new LinearLayoutManager(this));
        mDataList = new ArrayList<>();
        mAdapter = new CommonRecyclerViewAdapter<QuestionTypeModel>(this, R.layout.item_faq, mDataList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, QuestionTypeModel model, int position) {
                CommItemView itemView = holder.getView(R.id.item_faq);
                itemView.setTitle(model.typeName);
                // Hides the divider under the last row only: with three entries, rows 0 and 1 draw
                // it and row 2 does not.
                itemView.setShowBottomDivider(position != mDataList.size() - 1);
            }
        };
        mAdapter.setOnItemClickListener(this);
        mRvFaq.setAdapter(mAdapter);
    }

    private void requestAllTypeList() {
        // Hides all content and error views before the call so only the loading view shows while
        // the presenter works. A reload runs the same reset.
        mTvTitle.setVisibility(View.GONE);
        mRvFaq.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.VISIBLE);
        mPresenter.requestAllTypeList(mType, mProductCode);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        FaqTypeActivity.jumpWithQuestionType(this, mDataList.get(position), mType, mProductCode);
    }

    /**
     * Only the reload view starts a new request; clicks from any other view return without doing
     * anything.
     */
    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_reload) {
            return;
        }
        requestAllTypeList();
    }

    @Override
    public void onGetAllTypeListSuccess(List<QuestionTypeModel> data) {
        mAdapter.setData(data);
        // A null list is treated like an empty one: the title and list are hidden and the no-data
        // layout is shown.
        boolean isNoData = data == null || data.isEmpty();
        mTvTitle.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mRvFaq.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        mCommLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onGetAllTypeListFailed() {
        // Shares the error layout with onNetError and differs only in the message, so both must
        // hide the other views the same way.
        mTvNetworkUnavailable.setText(R.string.load_failed);
        mTvTitle.setVisibility(View.GONE);
        mRvFaq.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onNetError() {
        mTvNetworkUnavailable.setText(R.string.network_error);
        mTvTitle.setVisibility(View.GONE);
        mRvFaq.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.GONE);
    }
}
