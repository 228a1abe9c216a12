/*
 * Lets the user pick one emergency contact from a list and returns the choice to the caller. The
 * current contact arrives under KEY_EMERGENCY_CONTACT and is marked as selected when the adapter
 * is built. initEvent then shows the loading view and asks the presenter for the contacts. The
 * presenter answers through onGetContactList, which hides the loading view, toggles the
 * empty-state layout and fills the adapter. Tapping a row ends the screen with RESULT_OK and that
 * contact under the same key.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityEmergencyContactsSettingBinding;
import com.cyrolor.business.module.device.function.presenter.EmergencyContactsSettingPresenter;
import com.cyrolor.business.module.device.function.view.EmergencyContactsSettingView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.sortview.SortAdapter;
import com.cyrolor.devices.bo.DeviceContactBean;

import java.util.List;

/**
 * @desc 紧急联系人
 */
public class EmergencyContactsSettingActivity extends BaseCommTitleActivity<ActivityEmergencyContactsSettingBinding, EmergencyContactsSettingPresenter> implements EmergencyContactsSettingView {

    /**
     * Used both for the preselected contact read from the launching intent and for the picked
     * contact put into the result intent.
     */
    public static final String KEY_EMERGENCY_CONTACT = "key_emergency_contact";

    private RecyclerView      mRvContacts;
    private CommLoadingView   mCommLoadingView;
    private View              mLayoutNoData;
    private DeviceContactBean mContactBean;
    private SortAdapter<DeviceContactBean> mAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_emergency_contacts_setting;
    }

    @Override
    protected void initContentViews(View baseView) {
        super.initContentViews(baseView);
        mRvContacts = findViewById(R.id.rv_contacts);
        mCommLoadingView = findViewById(R.id.comm_loading_view);
        mLayoutNoData = findViewById(R.id.layout_no_data);
    }

    @Override
    protected ActivityEmergencyContactsSettingBinding initBinding(LayoutInflater inflater) {
        return ActivityEmergencyContactsSettingBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // This is null when the caller sent no contact. It must be read before initEvent builds
        // the adapter, because setSelectedItem takes whatever this field holds at that moment.
        mContactBean = getIntent().getParcelableExtra(KEY_EMERGENCY_CONTACT);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.emergency_contact));
        initRecyclerView();
        // The loading view stays visible until onGetContactList runs. The no-data layout is hidden
        // so it cannot flash before the result is known.
        mCommLoadingView.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);
        mPresenter.getContactsList();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvContacts.setLayoutManager(layoutManager);

        // The adapter starts with no list; rows only appear once updateList is called from
        // onGetContactList.
        mAdapter = new SortAdapter<>(this, null);
        mAdapter.setSelectedItem(mContactBean);
        mRvContacts.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((data, position) -> {
            // The cast picks the Parcelable overload of putExtra, so the caller reads it back with
            // getParcelableExtra under the same key.
            setResult(RESULT_OK, new Intent().putExtra(KEY_EMERGENCY_CONTACT, (Parcelable) data));
            finishAfterTransition();
        });
    }

    @Override
    public void onGetContactList(List<DeviceContactBean> deviceContactBeans) {
        mCommLoadingView.setVisibility(View.GONE);
        // Both a null and an empty list show the no-data layout, and that same value is still
        // passed on to updateList.
        mLayoutNoData.setVisibility(deviceContactBeans == null || deviceContactBeans.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.updateList(deviceContactBeans);
    }
}
