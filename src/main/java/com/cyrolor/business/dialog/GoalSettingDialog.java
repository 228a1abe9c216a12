/*
 * Shows a wheel of evenly spaced numeric goals from min to max, which can start with a close
 * entry, and reports the chosen goal to a listener when the right button is tapped. getInstance
 * packs every setting into the fragment arguments. initData unpacks them into fields, and initView
 * finds the views and wires the buttons. initEvent then builds the wheel from those fields, so it
 * relies on both having run first. mGoal is the shared state: the wheel, the restore button and
 * the confirm button all read or write it, and it holds -1, the value of CLOSED, when the close
 * entry is picked.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标设置对话框
 */
public class GoalSettingDialog extends BaseDialogFragment {

    /**
     * 选项已关闭
     */
    public static final int CLOSED = -1;

    /**
     * 存储传输参数KEY
     */
    private static final String KEY_MIN = "key_min";
    private static final String KEY_MAX = "key_max";
    private static final String KEY_INTERVAL = "key_interval";
    private static final String KEY_CURRENT = "key_current";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_UNIT = "key_unit";
    private static final String KEY_DEFAULT = "key_default";
    /**
     * Read back with a default of false, so a missing flag gives a plain numeric list with no
     * close entry.
     */
    private static final String KEY_CONTAIN_CLOSE = "key_contain_close";
    /**
     * 对应控件
     */
    AppCompatTextView mTvRestore;
    /**
     * Only ever hidden, by setRestoreShown.
     */
    View mViewDivider;
    WheelView mWvGoal;
    /**
     * Confirm button; it is disabled while a finger is on the wheel so that a goal is not sent
     * mid-scroll.
     */
    MediumTextView mTvRight;
    AppCompatTextView mTvUnit;

    /**
     * 最小目标
     */
    private int mMin;
    /**
     * 最大目标
     */
    private int mMax;
    /**
     * 步长
     */
    private int mInterval;
    /**
     * 当前选择的目标
     */
    private int mGoal;
    /**
     * 默认值
     */
    private int mDefault;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 单位
     */
    private String mUnit;
    /**
     * 是否包含关闭选项
     */
    private boolean mContainClose;
    /**
     * 回调接口
     */
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * 展示的数据项个数
     */
    private int mVisibleCount = 3;
    /**
     * 是否展示恢复默认值选项
     */
    private boolean mShowRestore = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_goal_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvRestore = view.findViewById(R.id.tv_restore_default);
        mViewDivider = view.findViewById(R.id.view_divider);
        mTvUnit = view.findViewById(R.id.tv_unit);
        mWvGoal = view.findViewById(R.id.wv_goal);
        mTvRight = view.findViewById(R.id.tv_right);
        MediumTextView tvLeft = view.findViewById(R.id.tv_left);
        mTvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mGoal is set directly as well as moving the wheel, so confirming at once sends
                // the default. The index skips the close entry when present: min 1000, interval
                // 500, default 2000 gives (2000 - 1000) / 500 = 2, or 3 with the close entry.
                mGoal = mDefault;
                mWvGoal.setCurrentItem((mGoal - mMin) / mInterval + (mContainClose ? 1 : 0));
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mGoal may be -1 here if the close entry was chosen; the dialog is dismissed
                // whether or not a listener is set.
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onGoalSelected(mGoal);
                }
                dismissAllowingStateLoss();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without calling the listener, so the goal is not reported.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * @param min          最小目标
     * @param max          最大目标
     * @param interval     数据间隔
     * @param currentGoal  当前目标值
     * @param defaultValue 默认值
     * @param title        弹窗标题
     * @param unit         目标单位
     * @param cancelable   点击外部区域、返回按钮等是否可以隐藏弹窗
     * @return 目标设置弹窗
     */
    public static GoalSettingDialog getInstance(int min, int max, int interval, int currentGoal, int defaultValue,
                                                String title, String unit, boolean cancelable) {
        // Delegates with containClose false, so this form never offers the close entry.
        return getInstance(min, max, interval, currentGoal, defaultValue, title, unit, false, cancelable);
    }

    /**
     * @param min          最小目标
     * @param max          最大目标
     * @param interval     数据间隔
     * @param currentGoal  当前目标值
     * @param defaultValue 默认值
     * @param title        弹窗标题
     * @param unit         目标单位
     * @param cancelable   点击外部区域、返回按钮等是否可以隐藏弹窗
     * @return 目标设置弹窗
     */
    public static GoalSettingDialog getInstance(int min, int max, int interval, int currentGoal, int defaultValue,
                                                String title, String unit, boolean containClose, boolean cancelable) {
        // Settings travel in the arguments bundle and are read back in initData; cancelable is
        // applied to the fragment directly.
        GoalSettingDialog goalSettingDialog = new GoalSettingDialog();
        goalSettingDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MIN, min);
        bundle.putInt(KEY_MAX, max);
        bundle.putInt(KEY_INTERVAL, interval);
        bundle.putInt(KEY_CURRENT, currentGoal);
        bundle.putInt(KEY_DEFAULT, defaultValue);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_UNIT, unit);
        bundle.putBoolean(KEY_CONTAIN_CLOSE, containClose);
        goalSettingDialog.setArguments(bundle);
        return goalSettingDialog;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: ints 0 and strings null.
        if (bundle == null) {
            return;
        }
        mMin = bundle.getInt(KEY_MIN);
        mMax = bundle.getInt(KEY_MAX);
        mInterval = bundle.getInt(KEY_INTERVAL);
        mGoal = bundle.getInt(KEY_CURRENT);
        mDefault = bundle.getInt(KEY_DEFAULT);
        mTitle = bundle.getString(KEY_TITLE);
        mUnit = bundle.getString(KEY_UNIT);
        mContainClose = bundle.getBoolean(KEY_CONTAIN_CLOSE, false);
    }

    @Override
    protected void initEvent(View view) {
        super.initEvent(view);
        // The label text is always set, but initWheelView hides the label in close mode.
        mTvUnit.setText(mUnit);
        initWheelView();
        // Reapplies a flag that setRestoreShown may have stored before the views existed.
        setRestoreShown(mShowRestore);
    }

    /**
     * @param count 展示数据项个数
     * @return 目标设置弹窗
     */
    public GoalSettingDialog setVisibleCount(int count) {
        // Only read in initWheelView, so it must be set before the dialog's view is built to take
        // effect.
        mVisibleCount = count;
        return this;
    }

    /**
     * 初始化轮盘
     */
    private void initWheelView() {
        mWvGoal.setCyclic(false);
        mWvGoal.setItemsVisibleCount(mVisibleCount);
        mWvGoal.setAdapter(new ArrayWheelAdapter<>(createNumericList(mMin, mMax, mInterval)));
        // In close mode each numeric item carries its own unit, so the separate unit label is
        // hidden.
        mTvUnit.setVisibility(mContainClose ? View.GONE : View.VISIBLE);
        if (mContainClose) {
            // -1 maps to the close entry at index 0. Other goals are offset by one to step past
            // it: goal 1500 with min 1000 and interval 500 becomes item 2.
            if (mGoal == -1) {
                mWvGoal.setCurrentItem(0);
            } else {
                mWvGoal.setCurrentItem((mGoal - mMin) / mInterval + 1);
            }
        } else {
            // Goals off the grid round down to the item below: 1700 with min 1000 and interval 500
            // gives item 1, the 1500 entry, while mGoal keeps 1700 until the wheel moves. interval
            // must be non-zero here.
            mWvGoal.setCurrentItem((mGoal - mMin) / mInterval);
        }
        // Reverses the index mapping. The close offset is removed, a negative index means the
        // close entry, and otherwise the goal is min plus index steps. Re-enabling confirm here
        // lets a pick made within the one-second wait below be confirmed at once.
        mWvGoal.setOnItemSelectedListener(index -> {
            if (mContainClose) {
                index--;
            }
            if (index < 0) {
                mGoal = -1;
            } else {
                mGoal = mMin + index * mInterval;
            }
            mTvRight.setEnabled(true);
        });
        // Blocks confirming from touch-down until one second after lift, so the goal is not sent
        // while the wheel may still be moving. Returning false leaves the wheel to handle the
        // gesture itself.
        mWvGoal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTvRight.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        mWvGoal.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvRight.setEnabled(true);
                            }
                        }, 1000);
                }
                return false;
            }
        });
    }

    /**
     * 创建特定范围的数值型数据
     *
     * @param min      最小值
     * @param max      最大值
     * @param interval 间隔
     * @return 特定范围的数值型字符串
     */
    private List<String> createNumericList(int min, int max, int interval) {
        List<String> list = new ArrayList<>();
        // The close label is item 0, which matches the +1 offset used when setting and reading
        // wheel positions. getString needs the fragment attached.
        if (mContainClose) {
            list.add(getString(R.string.close));
        }
        // A reversed range yields only the close entry, or an empty list without it.
        if (max < min) {
            return list;
        }
        // The count rounds down, so max is left out when it is off the grid: min 1000, max 3200,
        // interval 500 gives size 4 and five items, 1000 to 3000.
        int size = (max - min) / interval;
        for (int i = 0; i <= size; i++) {
            String item = String.valueOf(i * interval + min);
            if (mContainClose) {
                // The unit is appended only in close mode, where the unit label is hidden.
                item = item.concat(mUnit);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * @param listener 目标设置弹窗目标设置回调接口
     * @return 目标设置弹窗
     */
    public GoalSettingDialog setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
        return this;
    }

    /**
     * @param show true - 显示恢复默认值， false - 不展示恢复默认值
     * @return 目标设置弹窗
     */
    public GoalSettingDialog setRestoreShown(boolean show) {
        // The flag is kept so initEvent can apply it if the views do not exist yet. The divider is
        // hidden for either value.
        mShowRestore = show;
        if (mTvRestore != null) {
            mTvRestore.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mViewDivider != null) {
            mViewDivider.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 目标设置弹窗目标设置回调接口
     */
    public interface OnItemSelectListener {
        /**
         * @param goal 设置的目标
         */
        void onGoalSelected(int goal);
    }

}
