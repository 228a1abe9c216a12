/*
 * Lets the user choose which contacts the watch stores, up to the device's limit, and writes that
 * choice to the device. initData reads the limit, shows a loading dialog, requests the list from
 * the device and puts the adapter into selection mode. Every device result, and every
 * DEVICE_UPDATE_CONTACT event, runs refreshData. refreshData builds the list on an IO thread, tags
 * each entry with an initial letter and sorts it; on the first run with an empty device list it
 * auto-selects and sends entries instead of returning them. Row taps toggle selection within the
 * limit, and the save button sends the selection and finishes the screen.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceContactAdapter;
import com.cyrolor.business.databinding.ActivitySyncContactsBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.impl.LetterComparator;
import com.cyrolor.business.module.device.vdial.DataProcessingUtils;
import com.cyrolor.business.utils.PinyinUtils;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录同步
 */
public class SyncContactsActivity extends DeviceConnectResultActivity implements OnConnectListener {


    private TextView tv_sync_contacts_max_tips;
    private RecyclerView rcv_sync_contacts;
    /**
     * Runs refreshData on any result, whatever the mode; the initial fetch and the first-time
     * write both use it, so the list reloads after either completes.
     */
    private DeviceSetCallBack deviceSetCallBack;
    private DeviceContactAdapter deviceContactAdapter;
    //手表端通讯录的最大值
    private int mMaximumLimit;
    private LoadingDialog loadingDialog;
    /**
     * Empty-state view shown in place of the list when there are no entries.
     */
    private View mLayoutNoData;

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivitySyncContactsBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sync_contacts;
    }

    @Override
    protected void initContentViews(View view) {
        tv_sync_contacts_max_tips = findViewById(R.id.tv_sync_contacts_max_tips);
        rcv_sync_contacts = findViewById(R.id.rcv_sync_contacts);
        mLayoutNoData = findViewById(R.id.layout_no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcv_sync_contacts.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.synchronize_common_contacts), getString(R.string.save));
        //获取通讯录最大存储数量
        mMaximumLimit = DeviceSetActions.getWatchFunctions().contactsMaximumLimit();
        loadingDialog = LoadingDialog.getInstance("", false);
        // Hidden until data arrives but still taking up its space; updateUi shows it once the list
        // has entries.
        tv_sync_contacts_max_tips.setVisibility(View.INVISIBLE);
        deviceSetCallBack = (mode, content) -> {
            refreshData();
        };
        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager());
        }
        // The false flag is also passed on every later read and write here, so the screen stays on
        // one list.
        DeviceSetActions.getDeviceContactList(false, deviceSetCallBack);
        deviceContactAdapter = new DeviceContactAdapter(this, new ArrayList<>());
        rcv_sync_contacts.setAdapter(deviceContactAdapter);
        // Selection mode is on from the start, so taps select directly and save sends the current
        // selection without a separate edit step.
        deviceContactAdapter.setEdit(true);
    }

    private void refreshData() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<List<DeviceContactBean>>() {
            @Override
            public List<DeviceContactBean> doInBackground() throws Throwable {
                List<DeviceContactBean> deviceContactList = DeviceSetActions.getDeviceContactList(false, null);
                List<DeviceContactBean> datas = DataProcessingUtils.makeDeviceContactList(SyncContactsActivity.this, deviceContactList);
                if (!datas.isEmpty()) {
                    for (DeviceContactBean device : datas) {
                        if (device == null) {
                            continue;
                        }
                        // Each entry gets a section letter from the first character of its name's
                        // pinyin, upper-cased: a result starting with "w" becomes "W", while an
                        // empty result or a first character outside A to Z becomes "#".
                        String pingYin = PinyinUtils.getPingYin(device.contacts_name);
                        if (!TextUtils.isEmpty(pingYin)) {
                            String word = pingYin.substring(0, 1).toUpperCase();
                            // 正则表达式，判断首字母是否是英文字母
                            if (word.matches("[A-Z]")) {
                                device.letters = word.toUpperCase();
                            } else {
                                device.letters = "#";
                            }
                        } else {
                            device.letters = "#";
                        }
                    }
                    // Sorts with LetterComparator after each non-null entry has a letter; the sort
                    // is skipped when the list is empty.
                    Collections.sort(datas, new LetterComparator());
                }
                // The first-time branch runs only when the device list is empty and the cache flag
                // is unset; the flag is set before sending, so a later empty list takes the normal
                // path.
                if (deviceContactList.isEmpty() && !DeviceSetCache.isInitContacts()) {
                    //第一次初始化
                    DeviceSetCache.setInitContacts(true);
                    List<DeviceContactBean> initList = new ArrayList<>();
                    // Selects the first mMaximumLimit entries in sorted order: with a limit of 5
                    // and 8 entries, indices 0 to 4 are marked selected and sent.
                    for (int i = 0; i < datas.size(); i++) {
                        if (i < mMaximumLimit) {
                            datas.get(i).isSelected = true;
                            initList.add(datas.get(i));
                        }
                    }
                    DeviceSetActions.setDeviceContactList(false, initList, deviceSetCallBack);
                    // Returning null leaves the adapter untouched; the list loads when
                    // deviceSetCallBack receives the write result and calls refreshData again.
                    return null;
                }
                return datas;
            }

            @Override
            public void onSuccess(List<DeviceContactBean> result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Null comes only from the first-time branch, and the dialog has already been
                // closed on the line above.
                if (result == null) {
                    return;
                }
                // Clearing the data and then calling addData replaces the contents while keeping
                // the existing adapter.
                deviceContactAdapter.getData().clear();
                deviceContactAdapter.addData(result);
                updateUi();
            }

            @Override
            public void onFail(Throwable t) {
                // A failure logs and closes the dialog only, and the list keeps its previous
                // contents.
                t.printStackTrace();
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
        if (isDestroyed()) {
            return;
        }
        if (deviceContactAdapter.getItemCount() > 0) {
            mLayoutNoData.setVisibility(View.GONE);
            rcv_sync_contacts.setVisibility(View.VISIBLE);
        } else {
            mLayoutNoData.setVisibility(View.VISIBLE);
            rcv_sync_contacts.setVisibility(View.GONE);
            deviceContactAdapter.setEdit(false);
        }
        correctedPaddingByTitle();
        mLayoutBottom.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the hint's space in the layout when the list is empty.
        tv_sync_contacts_max_tips.setVisibility(deviceContactAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The colour follows the number of selected entries, not the list size: with a limit of
        // 10, ten selected entries turn the hint red.
        tv_sync_contacts_max_tips.setTextColor(getColor(deviceContactAdapter.getSelectedDatas().size() >= mMaximumLimit ? R.color.primary_danger : R.color.primary_gray_9));
    }

    @Override
    protected void initEvent() {
        DeviceBindActions.addConnectListener(this);
        tv_sync_contacts_max_tips.setText(StringUtil.format(getString(R.string.sync_contacts_max_tips_2), mMaximumLimit));
        deviceContactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every tap marks the screen as modified through the inherited isModified, even a
                // tap that changes nothing at the limit.
                isModified.postValue(true);
                DeviceContactBean deviceContactBean = deviceContactAdapter.getItem(position);
                // 已达上限时只允许取消选中
                if (deviceContactAdapter.getSelectedDatas().size() < mMaximumLimit) {
                    deviceContactBean.isSelected = !deviceContactBean.isSelected;
                } else {
                    // At the limit, a tap on an unselected row does nothing: with a limit of 3 and
                    // 3 selected, tapping an unselected row keeps 3, while tapping a selected one
                    // drops the count to 2.
                    if (deviceContactBean.isSelected) {
                        deviceContactBean.isSelected = false;
                    }
                }
                // After the tap, a count at or one below the limit rebinds every row, which covers
                // both reaching the limit and leaving it; with a limit of 10, a count of 9 or 10
                // redraws the whole list and 8 redraws only the tapped row.
                if (deviceContactAdapter.getSelectedDatas().size() >= (mMaximumLimit - 1)) {
                    deviceContactAdapter.notifyDataSetChanged();
                } else {
                    deviceContactAdapter.notifyItemChanged(position);
                }
                tv_sync_contacts_max_tips.setTextColor(getColor(deviceContactAdapter.getSelectedDatas().size() >= mMaximumLimit ? R.color.primary_danger : R.color.primary_gray_9));
            }
        });
    }


    @Override
    protected void onRightClicked() {
        // Saving requires Bluetooth to be on, the device to be connected and no data sync to be
        // running; otherwise nothing is sent.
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
        tv_sync_contacts_max_tips.setText(StringUtil.format(getString(R.string.sync_contacts_max_tips_2), mMaximumLimit));
        LoadingDialog dialog = LoadingDialog.getInstance(getString(R.string.syncing), false);
        dialog.show(getSupportFragmentManager());
        // Sends the current selection; on any result the dialog closes, the UI is refreshed and
        // finish receives whether mode was 1.
        DeviceSetActions.setDeviceContactList(false, deviceContactAdapter.getSelectedDatas(), new DeviceSetCallBack() {
            @Override
            public void onResult(int mode, String uuid) {
                dialog.dismiss();
                updateUi();
                finish(mode == 1);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceSetCallBack = null;
        DeviceBindActions.removeConnectListener(this);
    }

    @Override
    public void setStatus(int state) {
        super.setStatus(state);
        // Leaving the connected state closes the initial loading dialog, so it does not keep
        // waiting for a device result.
        if (state != ConnectStatusType.CONNECT_SUC) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected boolean needEventBus() {
        // Returning true opts in to event delivery, which lets distributeEvent receive
        // DEVICE_UPDATE_CONTACT.
        return true;
    }

    @Override
    protected void distributeEvent(BaseEvent baseEvent) {
        super.distributeEvent(baseEvent);
        switch (baseEvent.type) {
            case EventConstant.DEVICE_UPDATE_CONTACT:
                // Reloads the list from the device on this event; other event types get only the
                // base handling.
                refreshData();
                break;
        }
    }
}
