/*
 * Shows the contacts held in the watch's collected list and lets the user choose which ones to
 * keep and write back to the device. initData reads the device limit, shows a loading dialog,
 * requests the list from the device with a callback, and at once runs refreshData. refreshData
 * loads the list on an IO thread, processes it through DataProcessingUtils, fills the adapter on
 * success, and then updateUi sets visibility and the limit colour. The right title button toggles
 * the adapter's edit mode, and leaving edit mode sends the selected entries to the device. The
 * shared handler debounces the refreshes that device results trigger, and it is cleared on
 * destroy.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceContactAdapter;
import com.cyrolor.business.databinding.ActivitySyncContactsBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.device.vdial.DataProcessingUtils;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步常用联系人（手表收藏的联系人）
 */
public class SyncCollectContactsActivity extends DeviceConnectResultActivity implements OnConnectListener {


    private TextView tv_sync_contacts_max_tips;
    private RecyclerView rcv_sync_contacts;
    private DeviceSetCallBack deviceSetCallBack;
    /**
     * Holds both the displayed list and the edit-mode flag; edit mode decides whether a tap
     * toggles a row's selection and which entries are sent on confirm.
     */
    private DeviceContactAdapter deviceContactAdapter;

    //手表端收藏的通讯录的最大值
    private int mMaximumLimit;
    private LoadingDialog loadingDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * debounced refresh runs there.
     */
    private Handler handler = new Handler();

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivitySyncContactsBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initTitle(getString(R.string.synchronizing_collect_contacts), getString(R.string.edit));
        mTvRight.setTextColor(getColor(R.color.primary));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sync_contacts;
    }

    @Override
    protected void initContentViews(View view) {
        tv_sync_contacts_max_tips = findViewById(R.id.tv_sync_contacts_max_tips);
        rcv_sync_contacts = findViewById(R.id.rcv_sync_contacts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcv_sync_contacts.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        //获取收藏列表最大存储数量
        mMaximumLimit = DeviceSetActions.getWatchFunctions().contactsMaximumLimit();
        loadingDialog = LoadingDialog.getInstance("", false);
        deviceSetCallBack = new DeviceSetCallBack() {
            @Override
            public void onResult(int mode, String content) {
                // Each device result cancels any refresh still pending, so results that arrive
                // close together produce one refresh two seconds after the last: results at 0 s
                // and 1.5 s give a single refresh at 3.5 s.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    refreshData();
                }, 2000);
            }
        };
        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager());
        }
        // The true flag is also passed when reading back and when writing, so this screen stays on
        // one list throughout.
        DeviceSetActions.getDeviceContactList(true, deviceSetCallBack);
        deviceContactAdapter = new DeviceContactAdapter(this, new ArrayList<>());
        rcv_sync_contacts.setAdapter(deviceContactAdapter);
        // Fills the list at once from what getDeviceContactList returns now, before the device
        // result arrives; the success path of this load also dismisses the loading dialog.
        refreshData();
    }

    private void refreshData() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<List<DeviceContactBean>>() {
            @Override
            public List<DeviceContactBean> doInBackground() throws Throwable {
                // Called with a null callback, getDeviceContactList returns the list directly;
                // running inside executeByIo keeps this read off the main thread.
                List<DeviceContactBean> deviceContactList = DeviceSetActions.getDeviceContactList(true, null);
                List<DeviceContactBean> datas = DataProcessingUtils.makeDeviceContactList(SyncCollectContactsActivity.this, deviceContactList);
                return datas;
            }

            @Override
            public void onSuccess(List<DeviceContactBean> result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Clearing the backing list, refilling it and notifying a full change replaces the
                // contents without creating a new adapter.
                deviceContactAdapter.getData().clear();
                deviceContactAdapter.getData().addAll(result);
                deviceContactAdapter.notifyDataSetChanged();
                updateUi();
            }

            @Override
            public void onFail(Throwable t) {
                // A failure only logs and closes the dialog, and the adapter keeps its previous
                // contents.
                LogUtil.iSave("同步联系人异常：" + t.getLocalizedMessage());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void updateUi() {
        // The background task can finish after the activity is gone, and this check stops it from
        // updating destroyed views.
        if (isDestroyed()) {
            return;
        }
        if (deviceContactAdapter.getItemCount() > 0) {
            rcv_sync_contacts.setVisibility(View.VISIBLE);
        } else {
            rcv_sync_contacts.setVisibility(View.GONE);
            // With no items, edit mode is turned off and the next line hides the right button, so
            // an empty list cannot be put into edit mode.
            deviceContactAdapter.setEdit(false);
        }
        mTvRight.setVisibility(deviceContactAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // Turns the limit hint red once the number of entries reaches the device limit: with a
        // limit of 10, ten entries show red and nine show grey.
        tv_sync_contacts_max_tips.setTextColor(getColor(deviceContactAdapter.getItemCount() >= mMaximumLimit ? R.color.primary_danger : R.color.primary_gray_9));
    }

    @Override
    protected void initEvent() {
        DeviceBindActions.addConnectListener(this);
        tv_sync_contacts_max_tips.setText(StringUtil.format(getString(R.string.sync_contacts_max_tips), mMaximumLimit));
        deviceContactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps change selection only in edit mode; outside it the rows do not react.
                if (deviceContactAdapter.isEdit()) {
                    DeviceContactBean deviceContactBean = deviceContactAdapter.getItem(position);
                    deviceContactBean.isSelected = !deviceContactBean.isSelected;
                    deviceContactAdapter.notifyItemChanged(position);
                }
            }
        });
    }


    @Override
    protected void onRightClicked() {
        // Toggling requires Bluetooth to be on, the device to be connected and no data sync to be
        // running; any failed check leaves the edit state as it was.
        if (!isBleOpen()) {
            return;
        }
        if (!isDeviceConnected()) {
            return;
        }
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }
        deviceContactAdapter.setEdit(!deviceContactAdapter.isEdit());
        mTvRight.setText(getString(deviceContactAdapter.isEdit() ? R.string.confirm : R.string.edit));
        // Entering edit mode stops here, so only the second press, now labelled confirm, goes on
        // to send the selection.
        if (deviceContactAdapter.isEdit()) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.getInstance(getString(R.string.syncing), false);
        dialog.show(getSupportFragmentManager());
        // Sends only the entries marked selected during edit mode; a mode of 1 in the callback is
        // shown as success and any other value as failure.
        DeviceSetActions.setDeviceContactList(true, deviceContactAdapter.getSelectedDatas(), new DeviceSetCallBack() {
            @Override
            public void onResult(int mode, String uuid) {
                dialog.dismiss();
                if (mode == 1) {
                    CustomToast.showToast(getColor(R.color.primary_success), getString(R.string.sync_success));
                } else {
                    CustomToast.showToast(getString(R.string.sync_failed));
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceSetCallBack = null;
        DeviceBindActions.removeConnectListener(this);
        // Drops a pending debounced refresh so that it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setStatus(int state) {
        super.setStatus(state);
        // Any state other than a successful connection closes the initial loading dialog, so it
        // does not stay up waiting for a device result.
        if (state != ConnectStatusType.CONNECT_SUC) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

}
