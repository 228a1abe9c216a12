/*
 * Lists stored messages in pages of PAGE_SIZE, with load-more from a SmartRefreshLayout. The same
 * presenter call fetches the first page in initRecyclerView and each later page in onLoadMore, so
 * which page comes next is tracked by the presenter. An empty first page shows the no-message
 * views instead of the list. Tapping a row opens it through MsgDetailActivity.jumpWithMsg, and the
 * title's right icon opens MsgSettingActivity.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityMsgCenterBinding;
import com.cyrolor.business.module.mine.presenter.MsgPresenter;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.table.MsgEntity;

import java.util.List;

/**
 * desc   : 消息中心
 */
public class MsgCenterActivity extends BaseCommTitleActivity<ActivityMsgCenterBinding,
        MsgPresenter> implements OnLoadMoreListener {

    /**
     * A page that is not a whole multiple of this size ends paging.
     */
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout mLayoutRefresh;
    private RecyclerView mRvMsg;
    private CommonRecyclerViewAdapter<MsgEntity> mAdapter;
    private View mIvNoMsg;
    private View mTvNoMsg;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void initContentViews(View rootView) {
        super.initContentViews(rootView);
        // Found through the activity rather than rootView, so they must be in the activity's
        // content.
        mLayoutRefresh = findViewById(R.id.layout_refresh);
        mRvMsg = findViewById(R.id.rv_msg);
        mIvNoMsg = findViewById(R.id.iv_no_msg);
        mTvNoMsg = findViewById(R.id.tv_no_msg);
    }

    @Override
    protected ActivityMsgCenterBinding initBinding(LayoutInflater inflater) {
        return ActivityMsgCenterBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.message_center), R.mipmap.ic_component_settings_32);
        initRecyclerView();

    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        startActivity(new Intent(this, MsgSettingActivity.class));
    }

    private void initRecyclerView() {
        mLayoutRefresh.setOnLoadMoreListener(this);
        mRvMsg.setLayoutManager(new LinearLayoutManager(this));
        List<MsgEntity> msgList = mPresenter.getMsgList(PAGE_SIZE);
        boolean isEmpty = msgList == null || msgList.isEmpty();
        mIvNoMsg.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mTvNoMsg.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mLayoutRefresh.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // The isEmpty test is needed because 0 % 20 is 0. For example, 20 items enable load-more,
        // 7 disable it, and 0 shows the empty state.
        mLayoutRefresh.setEnableLoadMore(!isEmpty && msgList.size() % PAGE_SIZE == 0);
        // The adapter starts with msgList; onLoadMore appends later pages with addMore.
        mAdapter = new CommonRecyclerViewAdapter<MsgEntity>(this, R.layout.item_msg, msgList) {
            @Override
            protected void convert(BaseRecyclerViewHolder viewHolder, MsgEntity item, int position) {
                if (item == null) {
                    return;
                }
                // startTime is in milliseconds and is shown as month and day.
                viewHolder.setText(R.id.tv_date, DateUtil.formatDateFromTimeMillis(item.startTime, "MMM d"));
                viewHolder.setText(R.id.tv_title, item.title);
                viewHolder.setVisible(R.id.tv_title, !TextUtils.isEmpty(item.title));
                viewHolder.setText(R.id.tv_sub_title, item.subTitle);
                viewHolder.setVisible(R.id.tv_sub_title, !TextUtils.isEmpty(item.subTitle));
                // The dot marks unread messages, and it is cleared by the rebind after a click.
                viewHolder.setVisible(R.id.view_dot, !item.read);
            }
        };
        mAdapter.setOnItemClickListener((View view, RecyclerView.ViewHolder holder, int position) -> {
            MsgEntity entity = mAdapter.getItem(position);
            // This is computed before jumpWithMsg, which sets read to true. Only an unread first
            // row posts the state change.
            boolean needCancelMsgRedDot = entity != null && position == 0 && !entity.read;
            MsgDetailActivity.jumpWithMsg(this, entity);
            // The row is rebound so the dot disappears once jumpWithMsg has marked the message
            // read.
            mAdapter.notifyItemChanged(position);
            if (needCancelMsgRedDot) {
                //取消消息红点
                EventBusManager.post(EventConstant.MSG_STATE_CHANGED);
            }
        });
        mRvMsg.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        List<MsgEntity> list = mPresenter.getMsgList(PAGE_SIZE);
        // This uses the same rule as the first page: a null, empty or short page turns load-more
        // off.
        refreshLayout.setEnableLoadMore(list != null && !list.isEmpty() && list.size() % PAGE_SIZE == 0);
        refreshLayout.finishLoadMore();
        mAdapter.addMore(list);
    }
}
