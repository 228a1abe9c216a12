/*
 * Shows a connected device's event reminders and lets the user add, edit, select and delete them,
 * then sends the whole list to the device when the title's right button is pressed. The adapter
 * starts from the presenter's list, and onGetEventReminderList later replaces it and dismisses the
 * loading dialog shown during setup. EventReminderEditActivity is opened through mLauncher.
 * editIndex is shared by the launcher's contract and its callback, which use it to decide whether
 * a result adds, updates, deletes or is ignored. isEditing gates every checkbox listener, and
 * setEditEnable is where edit-mode views are kept in sync. Each accepted change posts true to
 * isModified.
 */
package com.cyrolor.business.module.device.function.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDeviceEventReminderBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.device.function.presenter.DeviceEventReminderPresenter;
import com.cyrolor.business.module.device.function.view.DeviceEventReminderView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.devices.bo.DeviceEventEntity;

import java.util.List;

public class DeviceEventReminderActivity extends DeviceConnectResultActivity<ActivityDeviceEventReminderBinding
        , DeviceEventReminderPresenter> implements DeviceEventReminderView {
    private TextView mTvAddEvent;
    private LinearLayout mLayoutData;
    private TextView mTvEdit;
    private AppCompatCheckBox mCbAll;
    private TextView mTvMaxTips;
    private RecyclerView mRvEventReminder;
    private BottomAddRemoveView mBottomAddRemoveView;
    private LoadingDialog mLoadingDialog;
    private CommonRecyclerViewAdapter<DeviceEventEntity> mAdapter;
    /**
     * True while rows show checkboxes for selection. Checkbox listeners return early when it is
     * false.
     */
    private boolean isEditing;
    private static final int EDIT_ADD = -1;
    private static final int EDIT_CANCEL = -2;
    /**
     * Holds the position of the row being edited, EDIT_ADD for a new entry, or EDIT_CANCEL after
     * the editor returns canceled. Only the result callback reads it.
     */
    private int editIndex = EDIT_ADD;
    /**
     * At this count the bottom add bar is hidden and the tip turns the danger colour.
     */
    public static final int MAX_EVENT_COUNT = 5;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_event_reminder;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mTvAddEvent = view.findViewById(R.id.tv_add_event);
        mLayoutData = view.findViewById(R.id.layout_data);
        mTvEdit = view.findViewById(R.id.tv_edit);
        mCbAll = view.findViewById(R.id.cb_all);
        mTvMaxTips = view.findViewById(R.id.tv_event_reminder_max_tips);
        mRvEventReminder = view.findViewById(R.id.rv_event_reminder);
        mBottomAddRemoveView = view.findViewById(R.id.v_add_remove);
    }

    @Override
    protected ActivityDeviceEventReminderBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceEventReminderBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.event_reminder), getString(R.string.save));
        mTvMaxTips.setText(StringUtil.format(getString(R.string.maximum_of_event_reminder_tips), MAX_EVENT_COUNT));
        mTvEdit.setOnClickListener(v -> setEditEnable(true));
        // Launching with null means "add": createIntent resets editIndex to EDIT_ADD.
        mTvAddEvent.setOnClickListener(v -> mLauncher.launch(null));

        initRecyclerView();

        mBottomAddRemoveView.setEventListener(new BottomAddRemoveView.EventListener() {
            @Override
            public void onAdd() {
                mLauncher.launch(null);
            }

            @Override
            public void onCancel() {
                setEditEnable(false);
            }

            @Override
            public void onDelete() {
                // Removes rows by index while iterating, and steps i back after each removal so
                // the row shifted into slot i is also checked. For example, with [A selected, B
                // selected, C]: at i=0 A is removed and B moves to slot 0; i returns to 0, B is
                // removed, and C is kept.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getDataList().get(i).selected) {
                        mAdapter.getDataList().remove(i);
                        i--;
                    }
                }
                // Leaving edit mode clears the selection flags and rebinds. updateViewsState then
                // applies the empty or full layout for the new size.
                setEditEnable(false);
                updateViewsState();
                isModified.postValue(true);
            }
        });

        // The select-all box copies its state to every row and then re-renders through
        // setEditEnable(true), which also picks the bottom bar type.
        mCbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking while leaving edit mode must not re-enter it
            if (!isEditing) {
                return;
            }
            for (DeviceEventEntity config : mAdapter.getDataList()) {
                config.selected = isChecked;
            }
            setEditEnable(true);
        });
    }

    /**
     * Derives visibility from the row count. With 0 rows only the add text shows. With 3 rows the
     * list and the bottom bar show. With 5 rows the bottom bar hides and the tip is drawn in the
     * danger colour.
     */
    private void updateViewsState() {
        int size = mAdapter.getItemCount();
        mTvAddEvent.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        mBottomAddRemoveView.setVisibility(size > 0 && size < MAX_EVENT_COUNT ? View.VISIBLE : View.GONE);
        mLayoutData.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
        mTvMaxTips.setTextColor(getColor(size >= MAX_EVENT_COUNT ? R.color.primary_danger : R.color.primary_gray_9));
    }

    private void initRecyclerView() {
        // Everything stays hidden until the presenter reports the list.
        mTvAddEvent.setVisibility(View.GONE);
        mBottomAddRemoveView.setVisibility(View.GONE);
        mLayoutData.setVisibility(View.GONE);
        showLoadingDialog();
        mRvEventReminder.setLayoutManager(new LinearLayoutManager(this));
        (mAdapter = new CommonRecyclerViewAdapter<DeviceEventEntity>(this, R.layout.item_event_reminder
                , mPresenter.getEventReminderList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, DeviceEventEntity item, int position) {
                CheckBox cbEvent = holder.getView(R.id.cb_event);
                cbEvent.setChecked(item.selected);

                setItemBackground(holder, position);
                holder.setText(R.id.tv_time, TimeUtil.formatTimeBySystem(DeviceEventReminderActivity.this
                        , item.hour, item.minute));
                holder.setText(R.id.tv_date, DateUtil.getDateStr(item.year, item.month, item.day, "EEEE, MMM dd, yyyy"));
                holder.setText(R.id.tv_content, item.description);
                // The divider is hidden under the last row.
                holder.setVisible(R.id.divider, position != mAdapter.getItemCount() - 1);
                holder.setVisible(R.id.cb_event, isEditing);

                // The listener is reattached on every bind and captures this row's item. The bar
                // shows the delete option when b is true or hasSelectedItem finds a selected item;
                // item.selected is stored only after that check.
                cbEvent.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (!isEditing) {
                        return;
                    }
                    mBottomAddRemoveView.setUiType(b || hasSelectedItem() ? BottomAddRemoveView.TYPE_CANCEL_DELETE : BottomAddRemoveView.TYPE_CANCEL);
                    item.selected = b;
                });
            }

            // A lone row gets a fully rounded card. In longer lists the first row is rounded on
            // top, the last on the bottom, and middle rows use the plain colour. For example, with
            // 3 rows: 0 is top, 1 is plain, 2 is bottom.
            private void setItemBackground(BaseRecyclerViewHolder holder, int position) {
                int res = R.color.color_card_bg;
                if (mAdapter.getItemCount() > 1) {
                    if (position == 0) {
                        res = R.drawable.shape_top_corners_10_bg;
                    } else if (position == mAdapter.getItemCount() - 1) {
                        res = R.drawable.shape_bottom_corners_10_bg;
                    }
                } else {
                    res = R.drawable.shape_comm_card_bg;
                }

                holder.setBackgroundRes(R.id.item_root, res);
            }
        }).setOnItemClickListener((view, holder, position) -> {
            DeviceEventEntity item = mAdapter.getItem(position);
            if (isEditing) {
                item.selected = !item.selected;
                setEditEnable(true);
            } else {
                editIndex = position;
                mLauncher.launch(item);
            }
        }).setOnItemLongClickListener((view, holder, position) -> {
            if (!isEditing) {
                setEditEnable(true);
            }
            return true;
        });

        mRvEventReminder.setAdapter(mAdapter);
    }

    /**
     * A single dialog is created lazily and reused for both loading and saving.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.getInstance(null, true);
        }
        mLoadingDialog.show(getSupportFragmentManager());
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingDialog.dismiss();
    }

    /**
     * Entering edit mode shows the bottom bar as cancel, or cancel/delete when something is
     * selected. Leaving restores the add type, hides the bar at 0 or at the maximum, and clears
     * all selection flags and the select-all box. isEditing is assigned first, so the select-all
     * listener ignores that setChecked(false).
     */
    private void setEditEnable(boolean enable) {
        isEditing = enable;
        mCbAll.setVisibility(enable ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(enable ? View.GONE : View.VISIBLE);
        if (isEditing) {
            mBottomAddRemoveView.setVisibility(View.VISIBLE);
            mBottomAddRemoveView.setUiType(hasSelectedItem() ? BottomAddRemoveView.TYPE_CANCEL_DELETE : BottomAddRemoveView.TYPE_CANCEL);
        } else {
            int size = mAdapter.getItemCount();
            mBottomAddRemoveView.setUiType(BottomAddRemoveView.TYPE_ADD);
            mBottomAddRemoveView.setVisibility(size > 0 && size < MAX_EVENT_COUNT ? View.VISIBLE : View.GONE);
            for (DeviceEventEntity eventEntity : mAdapter.getDataList()) {
                eventEntity.selected = false;
            }
            mCbAll.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean hasSelectedItem() {
        // Null entries are skipped rather than treated as unselected.
        for (DeviceEventEntity alarmClock : mAdapter.getDataList()) {
            if (alarmClock == null) {
                continue;
            }
            if (alarmClock.selected) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGetEventReminderList(List<DeviceEventEntity> dataList) {
        // The presenter's result replaces the adapter data and ends the loading state started in
        // initRecyclerView.
        mAdapter.setData(dataList);
        updateViewsState();
        dismissLoadingDialog();
    }

    @Override
    public void onSetCompleted(boolean success) {
        dismissLoadingDialog();
        finish(success);
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        // Rebinding reformats each time through TimeUtil.formatTimeBySystem after the hour format
        // changes.
        switch (event.type) {
            case EventConstant.HOUR_FORMAT_CHANGED: {
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Saving needs Bluetooth on and the device connected; otherwise it returns silently after the
     * base handling. The full current list is sent, and onSetCompleted closes the screen with the
     * outcome.
     */
    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        if (!isBleOpen()) {
            return;
        }
        if (!isDeviceConnected()) {
            return;
        }
        showLoadingDialog();
        mPresenter.sendEventReminderList2Device(mAdapter.getDataList());
    }

    /**
     * The contract passes an existing item to the editor under "key_event_reminder" and reads an
     * edited item back from the same key.
     */
    ActivityResultLauncher<DeviceEventEntity> mLauncher = registerForActivityResult(new ActivityResultContract<DeviceEventEntity, DeviceEventEntity>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, DeviceEventEntity input) {
            Intent intent = new Intent(DeviceEventReminderActivity.this, EventReminderEditActivity.class);
            if (input == null) {
                editIndex = EDIT_ADD;
            } else {
                intent.putExtra("key_event_reminder", input);
            }
            return intent;
        }

        @Override
        public DeviceEventEntity parseResult(int resultCode, @Nullable Intent intent) {
            // A canceled result marks EDIT_CANCEL so the callback does nothing. Otherwise the
            // returned extra is used, or null when there is no intent.
            if (resultCode == Activity.RESULT_CANCELED) {
                editIndex = EDIT_CANCEL;
                return null;
            }

            return intent == null ? null : (DeviceEventEntity) intent.getSerializableExtra("key_event_reminder");
        }
    }, new ActivityResultCallback<DeviceEventEntity>() {
        @Override
        public void onActivityResult(DeviceEventEntity result) {
            if (editIndex == EDIT_CANCEL) {
                return;
            }
            // A new non-null result is appended. EDIT_ADD with a null result falls through to the
            // range check, fails it, and returns.
            if (editIndex == EDIT_ADD && result != null) {
                mAdapter.addMore(result);
                updateViewsState();
            } else {
                if (editIndex >= 0 && editIndex < mAdapter.getItemCount()) {
                    // When editing, a null result deletes that row. For example, editIndex 2 of 3
                    // rows removes the third.
                    if (result == null) {
                        mAdapter.remove(editIndex);
                        updateViewsState();
                    } else {
                        // Fields are copied into the existing object, so the list keeps the same
                        // instance and only that row is rebound.
                        DeviceEventEntity old = mAdapter.getItem(editIndex);
                        if (old != null) {
                            old.year = result.year;
                            old.month = result.month;
                            old.day = result.day;
                            old.hour = result.hour;
                            old.minute = result.minute;
                            old.second = result.second;
                            old.description = result.description;
                        }
                        mAdapter.notifyItemChanged(editIndex);
                    }
                } else {
                    // An out-of-range index leaves the list untouched and does not mark it
                    // modified.
                    return;
                }
            }
            isModified.postValue(true);
        }
    });
}
