/*
 * Lists the FAQs of one question category and opens a detail page for a tapped entry. The
 * category, an int type and a product code arrive as Intent extras read in initData; initEvent
 * then either shows the error layout (no category) or builds the list and asks the presenter for
 * data. The presenter answers through the FaqTypeView callbacks, each of which decides which of
 * three panes is visible: the list, the loading view or the error layout. The reload button in the
 * error layout starts the same request again.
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
import com.cyrolor.business.databinding.ActivityFaqTypeBinding;
import com.cyrolor.business.module.mine.presenter.FaqTypePresenter;
import com.cyrolor.business.module.mine.view.FaqTypeView;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.data.model.bean.FaqModel;
import com.cyrolor.data.model.bean.QuestionTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: faq 问题分类
 */
public class FaqTypeActivity extends BaseCommTitleActivity<ActivityFaqTypeBinding, FaqTypePresenter> implements FaqTypeView, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Only the category extra uses a constant key; the type and product code keys are literal
     * strings, and initData must spell them exactly as jumpWithQuestionType does.
     */
    private static final String KEY_QUESTION_TYPE = "key_question_type";

    private RecyclerView mRvFaq;

    private CommLoadingView mCommLoadingView;
    private ConstraintLayout mLayoutNetworkUnavailable;
    private QuestionTypeModel mQuestionTypeModel;
    private int mType;
    private String mProductCode;
    private MediumTextView mTvNetworkUnavailable;
    private CommonRecyclerViewAdapter<FaqModel> mAdapter;
    private ArrayList<FaqModel> mDataList;

    public static void jumpWithQuestionType(Context context, QuestionTypeModel questionTypeModel, int type, String productCode) {
        Intent intent = new Intent(context, FaqTypeActivity.class);
        intent.putExtra(KEY_QUESTION_TYPE, questionTypeModel);
        intent.putExtra("key_type", type);
        intent.putExtra("key_product_code", productCode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_faq_type;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mRvFaq = view.findViewById(R.id.rv_faq);
        mLayoutNetworkUnavailable = view.findViewById(R.id.layout_network_unavailable);
        mCommLoadingView = view.findViewById(R.id.comm_loading_view);
        mTvNetworkUnavailable = view.findViewById(R.id.tv_network_unavailable);
    }

    @Override
    protected ActivityFaqTypeBinding initBinding(LayoutInflater inflater) {
        return ActivityFaqTypeBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mQuestionTypeModel = (QuestionTypeModel) intent.getSerializableExtra(KEY_QUESTION_TYPE);
        // A missing type falls back to 0; the product code may be null and is handed to the
        // presenter unchanged.
        mType = intent.getIntExtra("key_type", 0);
        mProductCode = getIntent().getStringExtra("key_product_code");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Without a category there is no typeId to query, so the error layout is shown and no
        // request is made.
        if (mQuestionTypeModel == null) {
            mRvFaq.setVisibility(View.GONE);
            mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
            mCommLoadingView.setVisibility(View.GONE);
            return;
        }
        initTitle(mQuestionTypeModel.typeName);
        // The adapter must exist before the request goes out, because the success callback hands
        // its result to mAdapter.
        initRecyclerView();
        requestFaqList();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRvFaq.setLayoutManager(new LinearLayoutManager(this));
        mDataList = new ArrayList<>();
        mAdapter = new CommonRecyclerViewAdapter<FaqModel>(this, R.layout.item_faq, mDataList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, FaqModel itemData, int position) {
                CommItemView commItemView = holder.getView(R.id.item_faq);
                commItemView.setTitle(itemData.question);
                // The divider is hidden only on the row at the last index of mDataList; with 4
                // items, position 3 gets none and positions 0 to 2 keep theirs.
                commItemView.setShowBottomDivider(position != mDataList.size() - 1);
            }
        };
        // Taps arrive in onItemClick, which reads the FaqModel from mDataList by position.
        mAdapter.setOnItemClickListener(this);
        mRvFaq.setAdapter(mAdapter);
    }

    /**
     * 请求faq列表数据
     */
    private void requestFaqList() {
        // Only the loading view is visible while the request is pending; one of the three
        // callbacks below then shows the list or the error layout.
        mRvFaq.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.VISIBLE);
        // Category id, type and product code together select the FAQ list; the reply comes back
        // asynchronously through the FaqTypeView methods.
        mPresenter.requestTypeFaqListById(mType, mQuestionTypeModel.typeId,mProductCode);

    }

    public void onViewClicked(View view) {
        // Reload repeats the same request with the values read in initData.
        if (view.getId() == R.id.tv_reload) {
            requestFaqList();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        FaqDetailActivity.jumpWithFaqModel(this,mDataList.get(position));
    }

    @Override
    public void onGetFaqListSuccess(List<FaqModel> list) {
        mRvFaq.setVisibility(View.VISIBLE);
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.GONE);
        // The new list goes to the adapter, which renders each row through convert above.
        mAdapter.setData(list);

    }

    @Override
    public void onGetFaqListFailed() {
        // A failed load and a network error share the error layout and differ only in its message
        // text.
        mTvNetworkUnavailable.setText(R.string.load_failed);
        mRvFaq.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        mCommLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onNetError() {
        mTvNetworkUnavailable.setText(R.string.network_error);
        mRvFaq.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        mCommLoadingView.setVisibility(View.GONE);
    }
}
