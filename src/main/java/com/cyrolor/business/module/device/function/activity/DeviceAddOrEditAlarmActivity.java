/*
 * Lets the user create or edit one device alarm (time, repeat days, an optional label and an
 * optional remark), then writes it to the bound watch or deletes it. initData decides between edit
 * mode, when an AlarmBean is passed under KEY_ALARM_BEAN, and add mode, which makes a new bean at
 * the current hour and minute. showTimeView and makeData then fill the views and build the two
 * grid adapters. initEvent wires those adapters, the time picker and the remark input, and each of
 * them posts isModified. Saving copies the adapter state back into mAlarmBean in onRightClicked,
 * and save and delete both end in deviceSetCallBack, which closes the screen.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceAlarmRepeatAdapter;
import com.cyrolor.business.adapter.DeviceAlarmTagAdapter;
import com.cyrolor.business.databinding.ActivityDeviceAddOrEditAlarmBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.TimeSelectionDialog;
import com.cyrolor.business.impl.EmojiFilter;
import com.cyrolor.business.impl.TextWatcherImpl;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.enums.AlarmEnum;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * @description：手环添加编辑闹钟
 */
public class DeviceAddOrEditAlarmActivity extends DeviceConnectResultActivity<ActivityDeviceAddOrEditAlarmBinding, BasePresenter> {
    public static final String KEY_ALARM_BEAN = "AlarmBean";
    public static final String KEY_ALARM_LIST = "alarm_list";
    private String TAG = "DeviceAddOrEditAlarmActivity";

    /**
     * The alarm being edited or created; the time picker writes into it directly, and it is the
     * object that setAlarm or deleteAlarm receives.
     */
    private AlarmBean mAlarmBean;
    private CommItemView civ_alarm_time;
    private RecyclerView rcv_alarm_repeat_week;
    private RecyclerView rcv_alarm_tag;
    private TextView mTvAlarmLabel;
    private TextView mTvAlarmRemark;
    private EditText et_alarm_remark;
    /**
     * True only when an AlarmBean arrived in the intent; it gates deletion and keeps onOff
     * untouched on save.
     */
    private boolean isEdit;
    private BottomAddRemoveView v_add_remove;
    private DeviceSetCallBack deviceSetCallBack;
    private DeviceAlarmRepeatAdapter deviceAlarmRepeatAdapter;
    private DeviceAlarmTagAdapter deviceAlarmTagAdapter;
    private BaseWatchFunctions mWatchFunctions;
    private LoadingDialog loadingDialog;

    @Override
    protected ActivityDeviceAddOrEditAlarmBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceAddOrEditAlarmBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvRight.setTextColor(getColor(R.color.primary));

        loadingDialog = LoadingDialog.getInstance("", false);
    }

    @Override
    protected void initContentViews(View contentView) {
        civ_alarm_time = findViewById(R.id.civ_alarm_time);
        rcv_alarm_repeat_week = findViewById(R.id.rcv_alarm_repeat_week);
        // Seven columns so the whole week fits in one row of the repeat grid.
        rcv_alarm_repeat_week.setLayoutManager(new GridLayoutManager(this, 7));
        mTvAlarmLabel = findViewById(R.id.tv_alarm_label);
        rcv_alarm_tag = findViewById(R.id.rcv_alarm_tag);
        // Five columns match the five label candidates built in makeData.
        rcv_alarm_tag.setLayoutManager(new GridLayoutManager(this, 5));
        mTvAlarmRemark = findViewById(R.id.tv_alarm_remark);
        et_alarm_remark = findViewById(R.id.et_alarm_remark);
        v_add_remove = findViewById(R.id.v_add_remove);
        v_add_remove.setUiType(BottomAddRemoveView.TYPE_DELETE);
    }

    @Override
    protected void initData() {
        // Shared by save and delete: what == 1 counts as success and hands the launching intent
        // back with RESULT_OK, while any other value still closes the screen, passing false to
        // finish.
        deviceSetCallBack = new DeviceSetCallBack() {
            @Override
            public void onResult(int what, String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (what == 1) {
                    setResult(RESULT_OK, getIntent());
                }
                finish(what == 1);
            }
        };
        AlarmBean alarmBean = getIntent().getParcelableExtra(KEY_ALARM_BEAN);
        // Edit mode is decided only by whether the extra is present, and the passed bean is
        // assigned as mAlarmBean.
        isEdit = alarmBean != null;
        if (isEdit) {
            mAlarmBean = alarmBean;
            v_add_remove.setVisibility(View.GONE);
            initTitle(getString(R.string.alarm_clock), getString(R.string.save));
            // The second initTitle call puts a trash icon on the right, which leads to
            // onRightIvClicked for deletion; the bottom delete view stays hidden in both modes.
            initTitle(getString(R.string.alarm_clock), R.mipmap.ic_trash_28, true);
        } else {
            mAlarmBean = new AlarmBean();
            // A new alarm starts at the current time, e.g. 14:37 gives alarmHour 14 and
            // alarmMinute 37.
            mAlarmBean.alarmHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            mAlarmBean.alarmMinute = Calendar.getInstance().get(Calendar.MINUTE);
            v_add_remove.setVisibility(View.GONE);
            initTitle(getString(R.string.alarm_clock), getString(R.string.save));
            // A new alarm is marked modified right away, before any input.
            isModified.postValue(true);
        }
        // showTimeView reads the hour and minute set above, and makeData needs mAlarmBean assigned
        // in both branches.
        showTimeView();
        makeData();
    }

    private void makeData() {
        int weekStartDay = DeviceSetActions.getDeviceUserInfo().weekStartDay;
        // Maps the user's week start day, 0 (Sunday) to 6 (Saturday), onto the 1..7 day indexes by
        // adding one; any other value falls back to 2, Monday. For example weekStartDay 1 yields
        // index 2, so the grid starts on Monday.
        int weekStartIndex = weekStartDay == 0 ? 1 :  //周日
                weekStartDay == 1 ? 2 :        //周一
                        weekStartDay == 2 ? 3 :     //周二
                                weekStartDay == 3 ? 4 :   //周三
                                        weekStartDay == 4 ? 5 :   //周四
                                                weekStartDay == 5 ? 6 :  //周五
                                                        weekStartDay == 6 ? 7 :  //周六
                                                                2;
        List<DateTimeUtil.WeekDay> mWeekDays = DateTimeUtil.getWeekDay(weekStartIndex);

        // weekRepeat runs Monday..Sunday; day indexes run Sunday = 1 .. Saturday = 7
        List<Integer> selectedIndexes = new ArrayList<>();
        // A null array, or one whose length is not 7, leaves every day unselected.
        if (mAlarmBean.weekRepeat != null && mAlarmBean.weekRepeat.length == 7) {
            if (mAlarmBean.weekRepeat[0]) {
                selectedIndexes.add(2);
            }
            if (mAlarmBean.weekRepeat[1]) {
                selectedIndexes.add(3);
            }
            if (mAlarmBean.weekRepeat[2]) {
                selectedIndexes.add(4);
            }
            if (mAlarmBean.weekRepeat[3]) {
                selectedIndexes.add(5);
            }
            if (mAlarmBean.weekRepeat[4]) {
                selectedIndexes.add(6);
            }
            if (mAlarmBean.weekRepeat[5]) {
                selectedIndexes.add(7);
            }
            if (mAlarmBean.weekRepeat[6]) {
                selectedIndexes.add(1);
            }
        }

        // Selection is matched by day index rather than list position, so it lines up whichever
        // day the grid starts on.
        for (int i = 0; i < mWeekDays.size(); i++) {
            DateTimeUtil.WeekDay day = mWeekDays.get(i);
            if (selectedIndexes.contains(day.index)) {
                day.isSelected = true;
            }
        }
        deviceAlarmRepeatAdapter = new DeviceAlarmRepeatAdapter(this, mWeekDays);
        rcv_alarm_repeat_week.setAdapter(deviceAlarmRepeatAdapter);

        List<AlarmBean> alarmBeans = new ArrayList<>();
        // Builds the five label candidates in a fixed order, each switched on; they only serve as
        // choices in the grid, and on save only the chosen one's type is copied to mAlarmBean.
        AlarmBean customize = new AlarmBean();
        customize.type = AlarmEnum.TYPE_CUSTOMIZE;
        customize.onOff = true;
        alarmBeans.add(customize);

        AlarmBean getup = new AlarmBean();
        getup.type = AlarmEnum.TYPE_GETUP;
        getup.onOff = true;
        alarmBeans.add(getup);
        AlarmBean meeting = new AlarmBean();
        meeting.type = AlarmEnum.TYPE_MEETING;
        meeting.onOff = true;
        alarmBeans.add(meeting);
        AlarmBean dating = new AlarmBean();
        dating.type = AlarmEnum.TYPE_DATING;
        dating.onOff = true;
        alarmBeans.add(dating);
        AlarmBean dinner = new AlarmBean();
        dinner.type = AlarmEnum.TYPE_DINNER;
        dinner.onOff = true;
        alarmBeans.add(dinner);

        // Marks the candidate whose type equals the alarm's; if none matches, no label starts
        // selected.
        for (int i = 0; i < alarmBeans.size(); i++) {
            AlarmBean alarmBean = alarmBeans.get(i);
            if (mAlarmBean.type == alarmBean.type) {
                alarmBean.isSelected = true;
            }
        }

        deviceAlarmTagAdapter = new DeviceAlarmTagAdapter(this, alarmBeans);
        rcv_alarm_tag.setAdapter(deviceAlarmTagAdapter);

        // The restored remark gets its caret at the end.
        if (StringUtil.isNotNullStr(mAlarmBean.title)) {
            et_alarm_remark.setText(mAlarmBean.title);
            et_alarm_remark.setSelection(mAlarmBean.title.length());
        }
    }

    private void showTimeView() {
        String timeFormat = TimeUtil.formatTimeBySystem(this, mAlarmBean.alarmHour, mAlarmBean.alarmMinute);
        // When the formatted time contains a space, the part before it goes to the data field and
        // the part after it to the unit, e.g. "7:05 PM" gives data "7:05" and unit "PM".
        // Otherwise, or if splitting throws, the whole string is shown with an empty unit.
        if (timeFormat.contains(" ")) {
            try {
                civ_alarm_time.setData(timeFormat.split(" ")[0]);
                civ_alarm_time.setUnit(timeFormat.split(" ")[1]);
                // Only with a Chinese default language are the data and unit colors changed here.
                if (TextUtils.equals(Locale.getDefault().getLanguage(), Locale.CHINESE.getLanguage())) {
                    civ_alarm_time.setDataColor(ContextCompat.getColor(this, R.color.primary_gray_9));
                    civ_alarm_time.setUnitColor(ContextCompat.getColor(this, R.color.black_color));
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        civ_alarm_time.setData(timeFormat);
        civ_alarm_time.setUnit("");
    }

    @Override
    protected void initEvent() {
        mWatchFunctions = DeviceSetActions.getWatchFunctions();
        // The label and remark views are shown only when the watch functions report support, and
        // onRightClicked checks the same flags before reading them.
        mTvAlarmLabel.setVisibility(mWatchFunctions.isSupportAlarmLabel() ? View.VISIBLE : View.GONE);
        rcv_alarm_tag.setVisibility(mWatchFunctions.isSupportAlarmLabel() ? View.VISIBLE : View.GONE);
        mTvAlarmRemark.setVisibility(mWatchFunctions.isSupportAlarmRemark() ? View.VISIBLE : View.GONE);
        et_alarm_remark.setVisibility(mWatchFunctions.isSupportAlarmRemark() ? View.VISIBLE : View.GONE);

        civ_alarm_time.setOnClickListener(v -> showPickerView());

        // Only onDelete acts, and only in edit mode, with the same steps as onRightIvClicked.
        v_add_remove.setEventListener(new BottomAddRemoveView.EventListener() {
            @Override
            public void onAdd() {

            }

            @Override
            public void onDelete() {
                if (isEdit) {
                    // The Bluetooth and connection checks return before the dialog is shown, so a
                    // failed check leaves no dialog open.
                    if (!isBleOpen()) return;
                    if (!isDeviceConnected()) return;
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager());
                    }
                    DeviceSetActions.deleteAlarm(mAlarmBean, deviceSetCallBack);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // Both adapters are created in makeData, so these listeners need initData to have run
        // first.
        deviceAlarmRepeatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                DateTimeUtil.WeekDay weekDay = deviceAlarmRepeatAdapter.getItem(i);
                // Toggles one day in place; on save, the adapter's getSelectedItems turns these
                // flags into the weekRepeat array.
                weekDay.isSelected = !weekDay.isSelected;
                deviceAlarmRepeatAdapter.notifyItemChanged(i);
                if (isModified != null) {
                    isModified.postValue(true);
                }
            }
        });


        // Single choice: every candidate except the tapped position i is cleared, then the whole
        // grid is redrawn.
        deviceAlarmTagAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            List<AlarmBean> alarmBeans = deviceAlarmTagAdapter.getData();
            for (int j = 0; j < alarmBeans.size(); j++) {
                AlarmBean alarmBean = alarmBeans.get(j);
                alarmBean.isSelected = j == i;
            }
            deviceAlarmTagAdapter.notifyDataSetChanged();
            isModified.postValue(true);
        });

        //过滤内容,是否支持emoji表情
        BleDeviceEntity bindDevice = DeviceCache.getBindDevice();
        String brand = bindDevice != null ? bindDevice.brand : "";

        boolean isTS = bindDevice != null && TextUtils.equals("TS", bindDevice.brand);
        // For every device, the length filter caps the remark at MAX_SUPPORT_BYTES_TS, 20
        // characters, and EmojiFilter runs before it.
        et_alarm_remark.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(MAX_SUPPORT_BYTES_TS)});


        et_alarm_remark.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Only for brand "TS" is the UTF-8 byte length checked too. The cap is
                // MAX_SUPPORT_BYTES_TS * 3 = 60 bytes, so text that encodes to 61 bytes or more is
                // cut back.
                if (TextUtils.equals(brand, "TS")) {
                    // The setText below fires onTextChanged again; the flag makes that second call
                    // only reset itself instead of checking the text again.
                    if (!isFixLengthFilter) {
                        String currentText = s.toString();
                        byte[] realBytes = currentText.getBytes(StandardCharsets.UTF_8);
                        int maxBytes = isTS ? MAX_SUPPORT_BYTES_TS * 3 : MAX_SUPPORT_BYTES_ZH * 3;
                        if (!TextUtils.isEmpty(s.toString()) && realBytes.length > maxBytes) {
                            isFixLengthFilter = true;
                            // Drops the last count characters and puts the caret at the end, e.g.
                            // with count 2 a 22-character string keeps its first 20.
                            currentText = s.toString().substring(0, s.length() - count);
                            et_alarm_remark.setText(currentText);
                            et_alarm_remark.setSelection(currentText.length());
                        }
                    } else {
                        isFixLengthFilter = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(String s) {
                super.afterTextChanged(s);
                // Every change, including the cut-back setText, marks the screen modified.
                isModified.postValue(true);
            }
        });
    }

    /**
     * Set only while the TS byte cap is rewriting the remark.
     */
    private boolean isFixLengthFilter = false;
    private static final int MAX_SUPPORT_BYTES_UTE = 100;
    private static final int MAX_SUPPORT_BYTES_ZH = 98;
    private static final int MAX_SUPPORT_BYTES_TS = 20;



    private void showPickerView() {
        // The picker opens at the alarm's current hour and minute, with DateTimeUtil.is24 choosing
        // the clock style.
        TimeSelectionDialog timeSelectionDialog = TimeSelectionDialog.getInstance(mAlarmBean.alarmHour, mAlarmBean.alarmMinute, DateTimeUtil.is24(this), false);
        timeSelectionDialog.setOnItemSelectedListener(new TimeSelectionDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute) {
                // The chosen time is stored before showTimeView, so the display reads the new
                // values.
                mAlarmBean.alarmHour = hour;
                mAlarmBean.alarmMinute = minute;
                showTimeView();
                isModified.postValue(true);
            }
        });
        timeSelectionDialog.show(getSupportFragmentManager());
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_add_or_edit_alarm;
    }

    @Override
    protected void onRightIvClicked() {//删除
        // Deletion only acts in edit mode, where a stored alarm exists to remove.
        if (isEdit) {
            if (!isBleOpen()) return;
            if (!isDeviceConnected()) return;
            if (loadingDialog != null) {
                loadingDialog.show(getSupportFragmentManager());
            }
            DeviceSetActions.deleteAlarm(mAlarmBean, deviceSetCallBack);
        }
    }

    @Override
    protected void onRightClicked() {//保存
        // Without remark support the title is set to an empty string. Without label support, or
        // when no label is selected, the type stays as it was.
        mAlarmBean.title = mWatchFunctions.isSupportAlarmRemark() ? et_alarm_remark.getText().toString() : "";
        if (mWatchFunctions.isSupportAlarmLabel()) {
            AlarmBean alarmTagBean = deviceAlarmTagAdapter.getSelectedItem();
            if (alarmTagBean != null) {
                mAlarmBean.type = alarmTagBean.type;
            }
        }

        // The repeat array is rebuilt from the adapter on every save and replaces whatever the
        // alarm carried.
        boolean[] selectedWeeks = deviceAlarmRepeatAdapter.getSelectedItems();
        mAlarmBean.weekRepeat = selectedWeeks;

        if (!isEdit) {
            // New alarms are saved switched on; an edited alarm keeps its own onOff.
            mAlarmBean.onOff = true;
        }

        // These checks run after mAlarmBean is updated, so a failed check still leaves the edits
        // in the bean for the next tap.
        if (!isBleOpen()) return;
        if (!isDeviceConnected()) return;
        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager());
        }
        LogUtil.d(TAG, "设置闹钟：" + GsonUtil.toJson(mAlarmBean));
        DeviceSetActions.setAlarm(mAlarmBean, deviceSetCallBack);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceSetCallBack = null;
    }
}
