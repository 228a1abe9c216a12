/*
 * Shows the connected device's alarms in a list, lets the user add, edit, multi-select and delete
 * them, and writes the whole list back to the device. Data is read with
 * DeviceSetActions.getAlarmList into a DeviceAlarmAdapter, which the activity keeps and refills in
 * place. Every change is sent with DeviceSetActions.setDeviceAlarmList. The adapter's edit flag
 * and the inherited isModified value are the shared state. updateUi turns these two values, plus
 * the item count, into the visibility of the empty prompt, the list, the title buttons and the
 * bottom bars.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceAlarmAdapter;
import com.cyrolor.business.databinding.ActivityDeviceAlarmBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.textview.RegularTextView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceAlarmActivity extends DeviceConnectResultActivity<ActivityDeviceAlarmBinding, BasePresenter> {

    /**
     * Passed to startActivityForResult and checked in onActivityResult, so only a return from the
     * add/edit screen reloads the list.
     */
    private static final int REQUEST_ADD_OR_EDIT_CODE = 1000;

    private RecyclerView recycler_list;
    private NestedScrollView scroll_view;
    private View tv_device_add_alarm;

    private RegularTextView tv_edit;
    private RegularTextView tv_device_alarms_max_tips;
    private CheckBox cb_all;
    private BottomAddRemoveView v_add_remove;

    private LinearLayout ll_top;
    private DeviceAlarmAdapter deviceAlarmAdapter;

    private LoadingDialog loadingDialog;
    private long lastTime;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_alarm;
    }

    @Override
    protected ActivityDeviceAlarmBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceAlarmBinding.inflate(inflater);
    }

    @Override
    protected void initContentViews(View rootView) {
        recycler_list = findViewById(R.id.recycler_device_alarms);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);
        scroll_view = findViewById(R.id.scroll_view);
        tv_device_add_alarm = findViewById(R.id.tv_device_add_alarm);
        tv_device_alarms_max_tips = findViewById(R.id.tv_device_alarms_max_tips);
        tv_edit = findViewById(R.id.tv_edit);
        cb_all = findViewById(R.id.cb_all);
        ll_top = findViewById(R.id.ll_top);
        v_add_remove = findViewById(R.id.v_add_remove);
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.alarm_clock), getString(R.string.save));
        // After these calls, onRightClicked saves the list to the device and onRightIvClicked
        // opens the add screen.
        initTitle(getString(R.string.alarm_clock), R.mipmap.ic_topnav_add_40, true);

        // One dialog is shared by the save in onRightClicked and by the pre-sync in
        // startAddEditActivity.
        loadingDialog = LoadingDialog.getInstance("", false);

        List<AlarmBean> alarmList = DeviceSetActions.getAlarmList();
        // The adapter receives the select-all checkbox along with the list, and updateUi then
        // chooses between the empty layout and the list layout.
        deviceAlarmAdapter = new DeviceAlarmAdapter(this, alarmList, cb_all);
        recycler_list.setAdapter(deviceAlarmAdapter);
        updateUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        // Alarm updates sent over the event bus are re-read from DeviceSetActions, so the screen
        // follows the device's copy.
        if (event.type == EventConstant.DEVICE_UPDATE_ALARM) {
            refreshData();
        }
    }

    /**
     * Refills the existing adapter rather than creating a new one, so the listeners attached in
     * initEvent stay in place. When the screen is already in edit mode, setEdit(true) is called
     * again, which keeps edit mode in force after the reload.
     */
    private void refreshData() {
        deviceAlarmAdapter.getData().clear();
        deviceAlarmAdapter.addData(DeviceSetActions.getAlarmList());
        if (deviceAlarmAdapter.isEdit()) {
            deviceAlarmAdapter.setEdit(true);
        }
        updateUi();
    }

    /**
     * Three cases. With no items, only the add prompt shows and every toolbar is hidden. With 10
     * or more items, the list shows but the add button (mLayoutRight) is hidden, so no more alarms
     * can be added. Below 10 items and outside edit mode, the add button shows and the bottom save
     * bar follows isModified. In edit mode, the bottom bar keeps whatever state the edit toggle
     * set.
     */
    private void updateUi() {
        if (deviceAlarmAdapter.getItemCount() <= 0) {
            binding.llAddAlarm.setVisibility(View.VISIBLE);
            tv_device_add_alarm.setVisibility(View.VISIBLE);
            v_add_remove.setVisibility(View.GONE);
            mLayoutRight.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            recycler_list.setVisibility(View.GONE);
            tv_device_alarms_max_tips.setVisibility(View.GONE);
            return;
        }

        tv_device_alarms_max_tips.setVisibility(deviceAlarmAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // The limit tip turns to the danger colour once the list reaches the cap. For example, 9
        // alarms show grey and 10 alarms show red.
        tv_device_alarms_max_tips.setTextColor(getColor(deviceAlarmAdapter.getItemCount() >= 10 ? R.color.primary_danger : R.color.primary_gray_9));
        ll_top.setVisibility(View.VISIBLE);
        binding.llAddAlarm.setVisibility(View.GONE);
        tv_device_add_alarm.setVisibility(View.GONE);
        recycler_list.setVisibility(View.VISIBLE);

        if (deviceAlarmAdapter.getItemCount() >= 10) {
            if (!deviceAlarmAdapter.isEdit()) {
                v_add_remove.setVisibility(View.GONE);
                mLayoutRight.setVisibility(View.GONE);
            }
            mLayoutRight.setVisibility(View.GONE);
            return;
        }

        if (!deviceAlarmAdapter.isEdit()) {
            v_add_remove.setUiType(BottomAddRemoveView.TYPE_ADD);
            v_add_remove.setVisibility(View.GONE);
            mLayoutRight.setVisibility(View.VISIBLE);
            // The bottom save bar appears only while isModified holds true, meaning there are
            // local changes not yet written to the device.
            mLayoutBottom.setVisibility(isModified.getValue() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips edit mode and swaps the two header rows. llEditShow is visible
                // only while editing, and llEdit only while not editing.
                deviceAlarmAdapter.setEdit(!deviceAlarmAdapter.isEdit());
                binding.llEditShow.setVisibility(deviceAlarmAdapter.isEdit() ? View.VISIBLE : View.GONE);
                binding.llEdit.setVisibility(deviceAlarmAdapter.isEdit() ? View.GONE : View.VISIBLE);
                if (deviceAlarmAdapter.isEdit()) {
                    int count = 0;
                    // The selection counter restarts at 0 on entering edit mode. onSelectedChange
                    // updates it from then on.
                    binding.tvSelectAlarm.setText(String.format(getString(R.string.select_alarm_count), count));

                    // With nothing selected the bottom bar offers only Cancel. With one or more
                    // items selected it offers Cancel and Delete.
                    v_add_remove.setUiType(deviceAlarmAdapter.getAllSelectedItems().size() == 0 ? BottomAddRemoveView.TYPE_CANCEL : BottomAddRemoveView.TYPE_CANCEL_DELETE);
                    v_add_remove.setVisibility(View.VISIBLE);
                    mLayoutRight.setVisibility(View.GONE);
                    mLayoutBottom.setVisibility(View.GONE);
                }

            }
        });
        deviceAlarmAdapter.setSelectedListener(new DeviceAlarmAdapter.SelectedListener() {
            @Override
            public void onSelectedChange() {
                binding.tvSelectAlarm.setText(String.format(getString(R.string.select_alarm_count), deviceAlarmAdapter.getAllSelectedItems().size()));
                if (v_add_remove.getVisibility() == View.GONE) {
                    v_add_remove.setVisibility(View.VISIBLE);
                }
                v_add_remove.setUiType(deviceAlarmAdapter.getAllSelectedItems().size() == 0 ? BottomAddRemoveView.TYPE_CANCEL : BottomAddRemoveView.TYPE_CANCEL_DELETE);
            }

            @Override
            public void onAlarmChange() {
                if (!deviceAlarmAdapter.isEdit()) {
                    isModified.postValue(true);
                }
            }
        });
        v_add_remove.setEventListener(new BottomAddRemoveView.EventListener() {
            @Override
            public void onAdd() {
                tv_device_add_alarm.callOnClick();
            }

            @Override
            public void onCancel() {
                // Clears the selection, then leaves edit mode by reusing the tv_edit toggle.
                // updateUi then restores the non-edit layout.
                deviceAlarmAdapter.setAllSelected(false);
                tv_edit.callOnClick();
                updateUi();
            }

            @Override
            public void onDelete() {
                // isNormalClick filters out rapid repeat taps, so one delete action is not
                // processed twice.
                if (!AppUtils.isNormalClick()) {
                    return;
                }

                if (deviceAlarmAdapter.getAllSelectedItems().isEmpty()) {
                    return;
                }
                for (AlarmBean alarmBean : deviceAlarmAdapter.getAllSelectedItems()) {
                    deviceAlarmAdapter.remove(alarmBean);
                }
                // After removing the selected items, this leaves edit mode and marks the list
                // modified. onRightClicked then saves at once, but only if Bluetooth is on and the
                // device is connected.
                tv_edit.callOnClick();
                updateUi();
                isModified.postValue(true);
                onRightClicked();
            }
        });
        tv_device_add_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 means a new alarm. startAddEditActivity then sends no AlarmBean
                // extra.
                startAddEditActivity(-1);
            }
        });


        deviceAlarmAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!AppUtils.isNormalClick()) {
                    return;
                }

                // 编辑模式
                if (deviceAlarmAdapter.isEdit()) {
                    deviceAlarmAdapter.setSelected(position);
                } else {
                    startAddEditActivity(position);
                }

            }
        });

        // A long press outside edit mode enters edit mode and selects the pressed row. It returns
        // true in every case, so the press is always consumed.
        deviceAlarmAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (deviceAlarmAdapter.isEdit()) {
                    return true;
                }
                tv_edit.callOnClick();
                deviceAlarmAdapter.setSelected(position);
                return true;
            }
        });
    }

    /**
     * 编辑或添加闹钟
     */
    private void startAddEditActivity(int position) {
        // When the save text is visible, the current list is first written to the device. On
        // success (type 1), this method runs again with the same position and isModified is reset.
        // On failure, the editor is not opened and a sync-failed toast is shown instead.
        if (mTvRight.getVisibility() == View.VISIBLE) {
            // 先同步数据再新增
            loadingDialog.show(getSupportFragmentManager());
            DeviceSetActions.setDeviceAlarmList(deviceAlarmAdapter.getData(), new DeviceSetCallBack() {
                @Override
                public void onResult(int type, String retStr) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    if (type == 1) {
                        startAddEditActivity(position);
                        isModified.postValue(false);
                    } else {
                        // 失败提示：同步失败
                        CustomToast.showToast(getString(R.string.sync_failed), 2000);
                    }
                }
            });
        } else {
            Intent intent = new Intent(DeviceAlarmActivity.this, DeviceAddOrEditAlarmActivity.class);
            // The full list is sent so the editor can see the existing alarms. The cast requires
            // the adapter's data to be an ArrayList of Parcelable AlarmBean.
            intent.putParcelableArrayListExtra("alarm_list", (ArrayList<? extends Parcelable>) deviceAlarmAdapter.getData());
            if (position != -1) {
                intent.putExtra("AlarmBean", deviceAlarmAdapter.getItem(position));
            }
            startActivityForResult(intent, REQUEST_ADD_OR_EDIT_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the add/edit screen clears isModified and reloads the list from
        // DeviceSetActions.
        if (requestCode == REQUEST_ADD_OR_EDIT_CODE && resultCode == RESULT_OK) {
            isModified.postValue(false);
            refreshData();
        }
    }

    @Override
    protected void onRightIvClicked() {
        super.onRightIvClicked();
        // The add icon goes through the same click handler as the empty-state add button,
        // including the pre-sync in startAddEditActivity.
        tv_device_add_alarm.callOnClick();
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // If Bluetooth is off or the device is disconnected, this returns without sending anything
        // and without showing the loading dialog.
        if (!isBleOpen()) { // 蓝牙是否打开
            return;
        }
        if (!isDeviceConnected()) { // 设备是否连接
            return;
        }
        loadingDialog.show(getSupportFragmentManager());
        // Sends the adapter's whole current list. The result type is passed to finish as success
        // only when it equals 1, the same success code checked in startAddEditActivity.
        DeviceSetActions.setDeviceAlarmList(deviceAlarmAdapter.getData(), new DeviceSetCallBack() {
            @Override
            public void onResult(int type, String retStr) {
                if (loadingDialog != null) loadingDialog.dismiss();
                updateUi();
                // 结果页面显示
                finish(type == 1);
            }
        });
    }
}
