/*
 * Lets the user view and change the watch's emergency-call switch and one emergency contact, then
 * write both to the device. On start, initEvent hides the content behind a loading view and asks
 * the presenter for the device's current settings. onGetEmergencyContacts fills the switch and
 * mContactBean, and refreshContactData redraws the contact area from that field. Editing the
 * contact through mLauncher, deleting it, or toggling the switch sets isModified. The right title
 * button validates the state and sends it through the presenter, and onSetCompleted reports the
 * outcome and closes the page on success.
 */
package com.cyrolor.business.module.device.function.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivitySyncEmergencyContactsBinding;
import com.cyrolor.business.module.device.function.presenter.SyncEmergencyContactsPresenter;
import com.cyrolor.business.module.device.function.view.SyncEmergencyContactsView;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceEmergencyContactBean;
import com.cyrolor.devices.cache.DeviceCache;

/**
 * 同步紧急联系人
 */
public class SyncEmergencyContactsActivity extends DeviceConnectResultActivity<ActivitySyncEmergencyContactsBinding, SyncEmergencyContactsPresenter> implements SyncEmergencyContactsView, CompoundButton.OnCheckedChangeListener {


    private AppCompatImageView mIvImg;
    private AppCompatTextView mTvEmergencyGuide;
    private SwitchButton mSbEmergencyCall;
    private AppCompatTextView mTvEmergencyCallDes;
    private CommItemView mItemSetEmergencyContacts;
    private View mLayoutEmergencyContacts;
    private AppCompatTextView mTvName;
    private AppCompatTextView mTvPhone;
    private View mLayoutContent;
    private CommLoadingView mLoadingView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sync_emergency_contacts;
    }

    @Override
    protected void initContentViews(View currentContentView) {
        super.initContentViews(currentContentView);
        mLayoutContent = findViewById(R.id.layout_content);
        mLoadingView = findViewById(R.id.comm_loading_view);
        mIvImg = findViewById(R.id.iv_img);
        mTvEmergencyGuide = findViewById(R.id.tv_emergency_guide);
        mSbEmergencyCall = findViewById(R.id.sb_emergency_call);
        mTvEmergencyCallDes = findViewById(R.id.tv_emergency_call_des);
        mItemSetEmergencyContacts = findViewById(R.id.item_set_emergency_contacts);
        mLayoutEmergencyContacts = findViewById(R.id.layout_emergency_contacts);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
    }

    @Override
    protected ActivitySyncEmergencyContactsBinding initBinding(LayoutInflater layoutInflater) {
        return ActivitySyncEmergencyContactsBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.synchronize_emergency_contacts), getString(R.string.save));

        int sideButtonCount = DeviceSetActions.getWatchFunctions().getSideButtonCount();
        initGif(sideButtonCount);
        // The single-button guide and description texts are used only when the watch reports
        // exactly one side button; any other count, including 0, gets the multi-button texts.
        mTvEmergencyGuide.setText(sideButtonCount == 1 ? R.string.call_emergency_guide_single_button : R.string.call_emergency_guide_multi_button);
        mTvEmergencyCallDes.setText(sideButtonCount == 1 ? R.string.call_emergency_des_single_button : R.string.call_emergency_des_multi_button);
        mSbEmergencyCall.setOnCheckedChangeListener(this);
        // The content stays hidden until onGetEmergencyContacts swaps the visibility back, so the
        // user cannot edit before the device's values arrive.
        mLayoutContent.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mPresenter.getEmergencyContacts();
    }


    private void initGif(int sideButtonCount) {
        boolean isDialRound = DeviceCache.getBindDevice().isDialRound;

        GlideUtil.loadWebp(mIvImg, R.drawable.img_emergency_call_animation, R.mipmap.img_emergency_call_animation);
    }

    @Override
    public void onGetEmergencyContacts(DeviceEmergencyContactBean deviceEmergencyContactBean) {
        mLayoutContent.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        // Only the first contact in the list is kept; a null bean, a null list or an empty list
        // all leave no contact.
        if (deviceEmergencyContactBean != null && deviceEmergencyContactBean.contactList != null && !deviceEmergencyContactBean.contactList.isEmpty()) {
            mContactBean = deviceEmergencyContactBean.contactList.get(0);
        } else {
            mContactBean = null;
        }
        // A null bean turns the switch off.
        mSbEmergencyCall.setChecked(deviceEmergencyContactBean != null && deviceEmergencyContactBean.isSosSwitch);
        // setChecked above can fire onCheckedChanged, which posts true; posting false after it
        // keeps freshly loaded values from counting as a user change.
        isModified.postValue(false);
        refreshContactData();
    }

    /**
     * The single contact being edited, or null when none is set; refreshContactData, the save
     * check in onRightClicked and the editor launch all read it.
     */
    private DeviceContactBean mContactBean;


    /**
     * Toggles between two states: with no contact, only the "set" item is shown; with a contact,
     * the name and phone card and the bottom tip are shown and the set item is hidden.
     */
    private void refreshContactData() {
        mLayoutEmergencyContacts.setVisibility(mContactBean == null ? View.GONE : View.VISIBLE);
        binding.tvBottomTip.setVisibility(mContactBean == null ? View.GONE : View.VISIBLE);
        mItemSetEmergencyContacts.setVisibility(mContactBean == null ? View.VISIBLE : View.GONE);
        mItemSetEmergencyContacts.setTitle(getString(mContactBean == null ? R.string.set_emergency_contacts : R.string.modify_emergency_contacts));
        mTvName.setText(mContactBean == null ? null : mContactBean.contacts_name);
        mTvPhone.setText(mContactBean == null ? null : mContactBean.contacts_number);
    }

    @Override
    public void onSetCompleted(boolean success) {
        // The loading view shown by onRightClicked is hidden on both outcomes, but only success
        // closes the page; on failure the user can retry.
        mLoadingView.setVisibility(View.GONE);
        CustomToast.showToast(getColor(success ? R.color.primary_success : R.color.primary_danger), getString(success ? R.string.sync_success : R.string.sync_failed));
        if (success) {
            finishAfterTransition();
        }
    }

    @Override
    public void onRightClicked() {
        super.onRightClicked();
        // The checks run in order, each stopping the save: switch on without a contact, Bluetooth
        // off, device not connected, data sync in progress.
        if (mSbEmergencyCall.isChecked() && mContactBean == null) {
            CustomToast.showToast(getString(R.string.set_emergency_contact_first));
            return;
        }
        if (!isBleOpen()) return;
        if (!isDeviceConnected()) return;
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }
        // The loading view stays up until the presenter calls onSetCompleted.
        mLoadingView.setVisibility(View.VISIBLE);
        mPresenter.setEmergencyContacts2Device(mSbEmergencyCall.isChecked(), mContactBean);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.item_set_emergency_contacts) {
            mLauncher.launch(mContactBean == null ? null : mContactBean.contacts_number);
        } else if (id == R.id.iv_delete) {
            // Deleting only clears the local copy; the device keeps its contact until the user
            // saves.
            mContactBean = null;
            refreshContactData();
            isModified.postValue(true);
        }
    }

    /**
     * The String passed to launch is not used by createIntent; the editor receives the current
     * mContactBean under "key_emergency_contact" and returns its result under the same key.
     */
    ActivityResultLauncher<String> mLauncher = registerForActivityResult(new ActivityResultContract<String, DeviceContactBean>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String phonenum) {
            Intent intent = new Intent(SyncEmergencyContactsActivity.this, EmergencyContactsSettingActivity.class);
            // When no contact is set this puts a null extra, so the editor opens without an
            // existing contact.
            intent.putExtra("key_emergency_contact", (Parcelable) mContactBean);
            return intent;
        }

        @Override
        public DeviceContactBean parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled editor or a missing intent yields null, which the callback ignores,
            // leaving the current contact unchanged.
            if (resultCode != Activity.RESULT_OK) {
                return null;
            }
            return intent == null ? null : intent.getParcelableExtra("key_emergency_contact");
        }
    }, new ActivityResultCallback<DeviceContactBean>() {
        @Override
        public void onActivityResult(DeviceContactBean result) {
            if (result == null) return;
            mContactBean = result;
            refreshContactData();
            isModified.postValue(true);
        }
    });

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every toggle marks the page modified, even one that returns the switch to its loaded
        // state.
        isModified.postValue(true);
    }
}
