/*
 * Hosts one DeviceFragment in fragment_container and offers two title buttons: one opens the
 * QR-code scanner and the other opens device search. The activity registers itself with
 * DeviceBindActions as a connection listener in initContentViews and unregisters in onDestroy.
 * Connection status and incoming events are only logged. After the activity is recreated, the
 * fragment is looked up by its simple class name, so the existing instance is reused instead of a
 * second copy being added.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDeviceListBindBinding;
import com.cyrolor.business.module.device.bind.activity.DeviceSearchActivity;
import com.cyrolor.business.module.device.bind.activity.ScanQRCodeActivity;
import com.cyrolor.business.module.device.function.fragment.DeviceFragment;
import com.cyrolor.business.module.device.function.presenter.DeviceFragmentPresenter;
import com.cyrolor.business.module.device.function.view.DeviceFragmentView;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;

import java.util.List;

public class DeviceBindListActivity extends DeviceConnectResultActivity<ActivityDeviceListBindBinding, DeviceFragmentPresenter> implements OnConnectListener, DeviceFragmentView {

    private static final String TAG = "DeviceBindListActivity";

    private DeviceFragment mDeviceFragment;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_list_bind;
    }

    @Override
    protected void initContentViews(View rootView) {
        // This registration is paired with removeConnectListener in onDestroy.
        DeviceBindActions.addConnectListener(DeviceBindListActivity.this);
        if (mDeviceFragment == null) {
            // After recreation, the FragmentManager already holds the fragment under its simple
            // class name, which is the tag used in showFragment.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(DeviceFragment.class.getSimpleName());
            if (restored instanceof DeviceFragment) {
                mDeviceFragment = (DeviceFragment) restored;
            }
        }
        if (mDeviceFragment == null) {
            mDeviceFragment = new DeviceFragment();
        }
        showFragment(mDeviceFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mDeviceFragment != null) {
            // Stored under the key "DeviceFragment". The lookup in initContentViews goes by
            // fragment tag, not by this key.
            getSupportFragmentManager().putFragment(outState, "DeviceFragment", mDeviceFragment);
        }
        super.onSaveInstanceState(outState);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        try {
            String tag = fragment.getClass().getSimpleName();
            // The fragment is added only if this instance is not yet added and no fragment already
            // holds the tag. Otherwise the existing fragment is shown.
            if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
                transaction.add(R.id.fragment_container, fragment, tag);
            } else {
                transaction.show(fragment);
            }
            // commitAllowingStateLoss does not throw when called after state has been saved, but
            // the transaction may then be lost if the state is later restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        initTitle(getString(R.string.main_device), R.mipmap.ic_topnav_scan_40, R.mipmap.ic_topnav_add_40);
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        startActivity(new Intent(DeviceBindListActivity.this, ScanQRCodeActivity.class));
    }

    @Override
    protected void onRight2Clicked() {
        super.onRight2Clicked();
        startActivity(new Intent(DeviceBindListActivity.this, DeviceSearchActivity.class));
    }

    @Override
    public void setStatus(int connectStatus) {
        super.setStatus(connectStatus);
        // Logs true only when the status equals CONNECT_SUC, and false for any other status.
        LogUtil.iSave(TAG, ">>设备连接状态：" + (connectStatus == ConnectStatusType.CONNECT_SUC));
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        // super.distributeEvent is not called here, so the base class does not handle events that
        // reach this screen.
        if (event.type == EventConstant.BATTERY_COM_EVENT) {
            LogUtil.iSave(TAG, "设备电量更新了----> " + event.toString());
        } else if (event.type == EventConstant.UPDATE_DEVICE_INFO_EVENT) {
            LogUtil.iSave(TAG, "onUpdateDeviceInfoEvent");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no connection callbacks reach this activity
        // during teardown.
        DeviceBindActions.removeConnectListener(this);
        super.onDestroy();
    }

    @Override
    protected ActivityDeviceListBindBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceListBindBinding.inflate(inflater);
    }

    @Override
    public void onNetError() {
        LogUtil.d(TAG, "onNetError");
    }

    @Override
    public void onGetDataList(List<MultiTypeDataModel> modelList) {
        if (null != modelList) {
            mPresenter.mDeviceList.isEmpty();
        }
    }

}
