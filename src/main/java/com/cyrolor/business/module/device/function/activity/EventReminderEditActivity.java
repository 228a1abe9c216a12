/*
 * Edits one device event reminder, made of a description, a date and a time, and returns it to the
 * caller. An existing entity arrives as a serializable extra under KEY_EVENT_REMINDER. When there
 * is none, the presenter supplies a default and the delete button stays hidden. Every edit writes
 * straight into mDeviceEventEntity and posts true to isModified. Save first rejects a reminder
 * time already in the past, then returns the entity under the same key with RESULT_OK. Delete
 * returns RESULT_OK with no extra, which is what tells it apart from a save.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityEventReminderEditBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DateSelectionDialog;
import com.cyrolor.business.dialog.TimeSelectionDialog;
import com.cyrolor.business.impl.EmojiFilter;
import com.cyrolor.business.impl.TextWatcherImpl;
import com.cyrolor.business.module.device.function.presenter.DeviceEventReminderPresenter;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.devices.bo.DeviceEventEntity;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * @desc 新增/编辑 DeviceEventEntity
 */
public class EventReminderEditActivity extends DeviceConnectResultActivity<ActivityEventReminderEditBinding, DeviceEventReminderPresenter> implements View.OnClickListener {

    public static final String KEY_EVENT_REMINDER  = "key_event_reminder";//需要编辑的事件
    /**
     * The limit counts UTF-8 bytes, not characters. An ASCII letter costs 1 byte and a CJK
     * character 3, so about 33 CJK characters fit.
     */
    private static final int   MAX_SUPPORT_BYTES   = 100;                 //允许的最大Byte是100 byte

    private EditText  mEtEventDes;
    private CommItemView mItemDate;
    private CommItemView mItemTime;
    private TextView     mTvDelete;
    /**
     * Set just before the watcher calls setText on its own field. That setText re-enters
     * onTextChanged at once, and the flag makes that nested call skip the length check and only
     * clear the flag.
     */
    private boolean isFixLengthFilter;

    private DeviceEventEntity mDeviceEventEntity;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_event_reminder_edit;
    }

    @Override
    protected void initContentViews(View baseView) {
        super.initContentViews(baseView);
        mEtEventDes = baseView.findViewById(R.id.et_event_des);
        mItemDate = baseView.findViewById(R.id.item_date);
        mItemTime = baseView.findViewById(R.id.item_time);
        mTvDelete = baseView.findViewById(R.id.tv_delete);
    }

    @Override
    protected ActivityEventReminderEditBinding initBinding(LayoutInflater inflater) {
        return ActivityEventReminderEditBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mDeviceEventEntity = (DeviceEventEntity) getIntent().getSerializableExtra(KEY_EVENT_REMINDER);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.event_reminder), getString(R.string.save));
        // The entity is checked before the default is substituted, so delete shows only when an
        // existing reminder was passed in.
        mTvDelete.setVisibility(mDeviceEventEntity == null ? View.GONE : View.VISIBLE);
        if (mDeviceEventEntity == null) {
            mDeviceEventEntity = mPresenter.getDefaultEventEntity();
        }
        // The views are bound before initListener attaches the text watcher, so filling the
        // description here does not post isModified or run the byte check.
        bindData2View();
        initListener();
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        switch (event.type) {
            // Rebinding redraws the time with formatTimeBySystem, so it follows the new 12/24-hour
            // setting.
            case EventConstant.HOUR_FORMAT_CHANGED:
                bindData2View();
                break;
        }
    }

    private void initListener() {
        mItemDate.setOnClickListener(this);
        mItemTime.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        // setFilters replaces any filters set in the layout, so EmojiFilter is the only input
        // filter left on this field.
        mEtEventDes.setFilters(new InputFilter[]{new EmojiFilter()});
        mEtEventDes.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!isFixLengthFilter) {
                    if (TextUtils.isEmpty(s.toString())) {
                        return;
                    }
                    // The length is measured after the insertion. For example, 99 bytes of ASCII
                    // plus one 3-byte character gives 102, which is over 100, so the whole
                    // insertion is undone rather than cut down to fit.
                    if (s.toString().getBytes(StandardCharsets.UTF_8).length > MAX_SUPPORT_BYTES) {
                        isFixLengthFilter = true;
                        // This drops the count characters just inserted at start, wherever they
                        // were placed. For example, typing 3 characters into 98 leaves 98.
                        String text = s.toString();
                        String filterStr = text.substring(0, start) + text.substring(start + count);
                        mEtEventDes.setText(filterStr);
                        // This puts the cursor back where the rejected text would have started.
                        mEtEventDes.setSelection(start);
                    }
                } else {
                    // Reached only by the nested call caused by setText above; it re-arms the
                    // check for the user's next edit.
                    isFixLengthFilter = false;
                }
            }

            @Override
            public void afterTextChanged(String s) {
                super.afterTextChanged(s);
                // This also runs for the reverted text, so description always matches what the
                // field shows.
                isModified.postValue(true);
                mDeviceEventEntity.description = s;
                // Save is enabled only while the description is not empty.
                setRightEnable(!TextUtils.isEmpty(s));
            }
        });
    }

    private void bindData2View() {
        mEtEventDes.setText(mDeviceEventEntity.description);
        String dateStr = DateUtil.getDateStr(mDeviceEventEntity.year, mDeviceEventEntity.month, mDeviceEventEntity.day, "MMM dd, yyyy");
        mItemDate.setData(dateStr);
        String timeStr = TimeUtil.formatTimeBySystem(this, mDeviceEventEntity.hour, mDeviceEventEntity.minute);
        mItemTime.setData(timeStr);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.item_date) {
            showDateSelector();
        } else if (viewId == R.id.item_time) {
            showTimeSelector();
        } else if (viewId == R.id.tv_delete) {
            setResult(RESULT_OK);
            finishAfterTransition();
        }
    }

    private void showDateSelector() {
        Calendar minCalendar = DateUtil.getCurrentData();
        //设置最小时间为今年的第一天
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DATE, 1);

        // The clone starts from the minimum without changing it. Only the year, month and day are
        // set on it next.
        Calendar maxCalendar = (Calendar) minCalendar.clone();
        int currentYear = maxCalendar.get(Calendar.YEAR);
        maxCalendar.set(currentYear + 20, 12, 31);//设置最大时间为20年后
        // The dialog opens on the entity's current date.
        Calendar selectedCalender = DateUtil.getDate(mDeviceEventEntity.year, mDeviceEventEntity.month, mDeviceEventEntity.day);

        DateSelectionDialog.getInstance(minCalendar, maxCalendar, selectedCalender, true)
                .setOnItemSelectListener((year, month, day) -> {
                    mDeviceEventEntity.year = year;
                    mDeviceEventEntity.month = month;
                    mDeviceEventEntity.day = day;
                    mItemDate.setData(DateUtil.getDateStr(year, month, day, "MMM dd, yyyy"));
                    isModified.postValue(true);
                })
                .show(getSupportFragmentManager());
    }

    private void showTimeSelector() {
        // The time picker takes its 12/24-hour mode from the system setting, just like the
        // displayed time string.
        TimeSelectionDialog.getInstance(mDeviceEventEntity.hour, mDeviceEventEntity.minute, TimeUtil.is24HourFormat(this), true)
                .setOnItemSelectedListener((hour, min) -> {
                    mDeviceEventEntity.hour = hour;
                    mDeviceEventEntity.minute = min;
                    String timeStr = TimeUtil.formatTimeBySystem(this, hour, min);
                    mItemTime.setData(timeStr);
                    isModified.postValue(true);
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // An expired time shows the notice dialog and keeps the screen open so the user can pick
        // again.
        if (isTimeExpired()) {
            //如果时间过期，重新选择提醒日期/时间
            return;
        }
        // The entity goes back as a Serializable, to match how it was read with
        // getSerializableExtra.
        setResult(RESULT_OK, new Intent().putExtra(KEY_EVENT_REMINDER, mDeviceEventEntity));
        finishAfterTransition();
    }

    /**
     * @return 时间是否过期
     */
    private boolean isTimeExpired() {
        // The seconds field is included too, so a reminder set for the current minute can already
        // count as past.
        long eventMills = DateUtil.getTimeMillis(mDeviceEventEntity.year, mDeviceEventEntity.month, mDeviceEventEntity.day, mDeviceEventEntity.hour, mDeviceEventEntity.minute, mDeviceEventEntity.second);
        if (eventMills < System.currentTimeMillis()) {//如果当前时间 > 选中的时间，说明时间是过去式
            showTimeExpiredDialog();
            return true;
        }
        return false;
    }

    private void showTimeExpiredDialog() {
        // Title and left-button text are empty; only the message and the acknowledge button carry
        // text.
        CommBottomConfirmDialog instance = CommBottomConfirmDialog.getInstance("", getString(R.string.reminder_time_expired), "", getString(R.string.know), false);
        instance.show(getSupportFragmentManager());
        // This is called after show, so the single-button layout is set on the dialog once it is
        // shown.
        instance.setLeftBtnVisible(false);
    }
}
