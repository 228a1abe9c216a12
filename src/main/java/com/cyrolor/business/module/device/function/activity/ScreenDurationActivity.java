/*
 * Lets the user view and change a device's screen duration, picked in steps of 5. On start the
 * content is hidden behind a loading view while the presenter fetches the current value, and
 * onGetScreenDuration fills the item and swaps the two views back. Tapping the item opens a picker
 * whose choice updates mDuration and sets the inherited isModified flag. The title's save button
 * sends mDuration to the device only when Bluetooth is on, the device is connected and no data
 * sync is running, and onSetCompleted closes the screen on success.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityScreenDurationBinding;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.device.function.presenter.ScreenDurationPresenter;
import com.cyrolor.business.module.device.function.view.ScreenDurationView;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;

public class ScreenDurationActivity extends DeviceConnectResultActivity<ActivityScreenDurationBinding, ScreenDurationPresenter> implements ScreenDurationView {

    private View mLayout;
    private CommItemView mItemScreenDuration;
    private CommLoadingView mCommLoadingView;

    /**
     * The default doubles as the minimum, so the picker offers 5, 10, 15, 20 and 25, stepping by
     * DURATION_INTERVAL up to 5 * 5.
     */
    public static final int DURATION_DEFAULT = 5;
    private static final int DURATION_MIN = DURATION_DEFAULT;
    private static final int DURATION_MAX = 5 * 5;
    private static final int DURATION_INTERVAL = 5;

    /**
     * Holds the last value read from the device or chosen in the picker; save sends this value.
     */
    private int mDuration;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_screen_duration;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mLayout = findViewById(R.id.layout_screen_duration);
        mItemScreenDuration = findViewById(R.id.item_screen_duration);
        mCommLoadingView = findViewById(R.id.comm_loading_view);
    }

    @Override
    protected ActivityScreenDurationBinding initBinding(LayoutInflater inflater) {
        return ActivityScreenDurationBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.screen_duration) , getString(R.string.save));

        mLayout.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.VISIBLE);
        mPresenter.getScreenDuration();

        mItemScreenDuration.setOnClickListener(v -> showDurationSettingDialog());
    }

    @Override
    public void onGetScreenDuration(int duration) {
        // A reported 0 is treated as unset and shown and kept as 5, so the picker never starts
        // below its minimum.
        if (duration == 0) {
            duration = DURATION_DEFAULT;
        }
        mDuration = duration;
        mItemScreenDuration.setData(String.valueOf(duration));
        mLayout.setVisibility(View.VISIBLE);
        mCommLoadingView.setVisibility(View.GONE);
    }


    private void showDurationSettingDialog() {

        // The picker gets the 5 to 25 range, the step and the current mDuration.
        GoalSettingDialog.getInstance(DURATION_MIN, DURATION_MAX, DURATION_INTERVAL, mDuration, DURATION_INTERVAL, null, "s", true)
                .setRestoreShown(false)
                .setOnItemSelectListener(value -> {
                    mDuration = value;
                    mItemScreenDuration.setData(String.valueOf(mDuration));
                    // Sets the inherited isModified flag to true after a pick; the device is not
                    // written until save is pressed.
                    isModified.postValue(true);
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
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

        // The loading view shown here stays up until onSetCompleted hides it.
        mCommLoadingView.setVisibility(View.VISIBLE);
        mPresenter.sendScreenDuration2Device(mDuration);
    }

    @Override
    public void onSetCompleted(boolean success) {
        mCommLoadingView.setVisibility(View.GONE);
        CustomToast.showToast(getColor(success ? R.color.primary_success : R.color.primary_danger),
                getString(success ? R.string.sync_success : R.string.sync_failed));
        // Only a successful write closes the screen; on failure a failure toast is shown, the
        // screen stays open and the value can be saved again.
        if (success) {
            finishAfterTransition();
        }
    }
}
