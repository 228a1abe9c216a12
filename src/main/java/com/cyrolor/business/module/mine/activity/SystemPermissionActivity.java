/*
 * Lists permission rows built from the presenter's PermissionEntity list and marks each row as
 * allowed or as needing the user to go and set it. The RecyclerView found in initContentViews is
 * filled by initRecyclerView, which initEvent calls after setting the title. Each bind works out
 * the row's status again from the entity's permission array, and tapping an unresolved row opens
 * either the notification-access screen or the app's permission settings. onStart rebinds every
 * row, so the status shown reflects any change the user made on those settings screens.
 */
package com.cyrolor.business.module.mine.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivitySystemPermissionBinding;
import com.cyrolor.business.module.mine.entity.PermissionEntity;
import com.cyrolor.business.module.mine.presenter.SystemPermissionPresenter;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.com.tools.NotifyStatusTools;

/**
 * 系统权限设置页
 */
public class SystemPermissionActivity extends BaseCommTitleActivity<ActivitySystemPermissionBinding, SystemPermissionPresenter> {
    /**
     * Holds one row per permission entry; it is looked up in initContentViews and must be set
     * before initRecyclerView uses it.
     */
    private RecyclerView mRvPermission;
    private CommonRecyclerViewAdapter<PermissionEntity> mAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_system_permission;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mRvPermission = findViewById(R.id.rv_permission);
    }

    @Override
    protected ActivitySystemPermissionBinding initBinding(LayoutInflater layoutInflater) {
        return ActivitySystemPermissionBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.user_system_permission));
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRvPermission.setLayoutManager(new LinearLayoutManager(this));
        // The rows come from mPresenter.getPermissionList(), and convert runs again on every
        // rebind, so a row's status is never cached between binds.
        mAdapter = new CommonRecyclerViewAdapter<PermissionEntity>(this, R.layout.item_permission, mPresenter.getPermissionList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, PermissionEntity item, int pos) {
                CommItemView commItemView = holder.getView(R.id.item_permission);
                commItemView.setTitle(SystemPermissionActivity.this.getString(item.nameRes));
                // Every bind first resets the gray data color and the visible arrow, because
                // holders are recycled; a row last shown as allowed would otherwise keep the
                // success color and the hidden arrow.
                commItemView.setDataColor(SystemPermissionActivity.this.getColor(R.color.primary_gray_7));
                commItemView.setShowArrow(true);
                boolean needCheck;
                // A status check runs only when showStatus is set and the array holds at least one
                // permission; a false showStatus, a null array or an empty array always shows "go
                // set" and stays clickable. For example, showStatus true with a passing
                // checkPermission shows "allowed" in the success color, with no arrow and no click
                // handler.
                if (item.showStatus && item.permissionArray != null && item.permissionArray.length > 0) {
                    if (SystemPermissionActivity.this.checkPermission(item.permissionArray)) {
                        commItemView.setData(SystemPermissionActivity.this.getString(R.string.allowed));
                        commItemView.setDataColor(SystemPermissionActivity.this.getColor(R.color.primary_success));
                        commItemView.setShowArrow(false);
                        needCheck = false;
                    } else {
                        commItemView.setData(SystemPermissionActivity.this.getString(R.string.go_set));
                        needCheck = true;
                    }
                } else {
                    commItemView.setData(SystemPermissionActivity.this.getString(R.string.go_set));
                    needCheck = true;
                }
                holder.setText(R.id.tv_explanation, item.explanationRes);
                // The listener is set or cleared on every bind, so a recycled view never keeps a
                // click handler from a row it showed before. Entries with isNotificationAccess
                // open notification access; all other entries open the app's permission settings.
                if (needCheck) {
                    commItemView.setOnClickListener(v -> {
                        if (item.isNotificationAccess) {
                            NotifyStatusTools.openNotificationAccess(SystemPermissionActivity.this);
                        } else {
                            AppUtil.jump2PermissionSetting(SystemPermissionActivity.this);
                        }
                    });
                } else {
                    commItemView.setOnClickListener(null);
                }
            }
        };
        mRvPermission.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds all rows when the page becomes visible again, for example on return from a
        // settings screen opened by a row tap.
        mAdapter.notifyDataSetChanged();
    }
}
