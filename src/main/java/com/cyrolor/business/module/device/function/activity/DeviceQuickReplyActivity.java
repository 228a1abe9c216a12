package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceQuickReplyAdapter;
import com.cyrolor.business.databinding.ActivityDeviceQuickReplyBinding;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's quick replies (answers it can send to an incoming call or message): a tap edits one,
 * the bar adds one, edit mode deletes the selected ones (at least one stays).
 */
public class DeviceQuickReplyActivity extends DeviceConnectResultActivity<ActivityDeviceQuickReplyBinding, BasePresenter> {

    private DeviceQuickReplyAdapter mAdapter;
    private ActivityResultLauncher<Intent> mEditLauncher;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_quick_reply;
    }

    @Override
    protected ActivityDeviceQuickReplyBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceQuickReplyBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.replay));
        mEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) refresh();
        });
        mAdapter = new DeviceQuickReplyAdapter(this, new ArrayList<>());
        binding.recyclerDeviceReplys.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerDeviceReplys.setAdapter(mAdapter);
        binding.tvDeviceReplyMaxTips.setVisibility(View.GONE);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAdapter.isEdit()) {
                mAdapter.setSelected(position);
            } else {
                edit(mAdapter.getData().get(position), position);
            }
        });
        mAdapter.setLongClickListener(new DeviceQuickReplyAdapter.ReplyItemListener() {
            @Override
            public void onLongClick(int position) {
                setEdit(true);
            }

            @Override
            public void onSelectedChange() {
                binding.vAddRemove.setUiType(mAdapter.getAllSelectedItems().isEmpty() ? BottomAddRemoveView.TYPE_CANCEL : BottomAddRemoveView.TYPE_CANCEL_DELETE);
            }
        });
        binding.tvDeviceReplyCompile.setText(R.string.edit);
        binding.tvDeviceReplyCompile.setOnClickListener(v -> setEdit(!mAdapter.isEdit()));
        binding.vAddRemove.setEventListener(new BottomAddRemoveView.EventListener() {
            @Override
            public void onAdd() {
                edit(null, mAdapter.getData().size());
            }

            @Override
            public void onDelete() {
                deleteSelected();
            }

            @Override
            public void onCancel() {
                mAdapter.setAllSelected(false);
                setEdit(false);
            }
        });
        binding.vAddRemove.setUiType(BottomAddRemoveView.TYPE_ADD);
        mAdapter.setList(DeviceSetActions.getDeviceQuickReplyList((code, msg) -> runOnUiThread(this::refresh)));
    }

    private void refresh() {
        if (isDestroyed()) return;
        mAdapter.setList(DeviceSetActions.getDeviceQuickReplyList(null));
    }

    private void setEdit(boolean edit) {
        mAdapter.setEdit(edit);
        binding.vAddRemove.setUiType(!edit ? BottomAddRemoveView.TYPE_ADD
                : mAdapter.getAllSelectedItems().isEmpty() ? BottomAddRemoveView.TYPE_CANCEL : BottomAddRemoveView.TYPE_CANCEL_DELETE);
    }

    private void edit(DeviceQuickReplyBean bean, int position) {
        if (!isDeviceConnected()) return;
        Intent intent = new Intent(this, DeviceAddOrEditQuickReplyActivity.class);
        if (bean != null) intent.putExtra("ReplyBean", bean);
        intent.putExtra("key_reply_position", position);
        mEditLauncher.launch(intent);
    }

    private void deleteSelected() {
        if (!isBleOpen() || !isDeviceConnected()) return;
        List<DeviceQuickReplyBean> selected = mAdapter.getAllSelectedItems();
        if (selected.isEmpty()) return;
        final int[] left = {selected.size()};
        final boolean[] ok = {true};
        for (DeviceQuickReplyBean bean : selected) {
            DeviceSetActions.deleteQuickReply(bean, (code, msg) -> runOnUiThread(() -> {
                ok[0] &= code == 1;
                if (--left[0] > 0 || isDestroyed()) return;
                setEdit(false);
                refresh();
                finish(ok[0], false);
            }));
        }
    }
}
