/*
 * Callbacks a screen implements to receive the formatted bound-device list and either the OTA
 * information or the error code of that request.
 */
package com.cyrolor.business.module.main;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.entity.OtaInfoEntity;

import java.util.List;

public interface DeviceFunctionFragmentView extends BaseNetView {

    public void onGetDataList(List<MultiTypeDataModel<BleDevice>> list);

    public void onGetOtaInfoSuccess(OtaInfoEntity otaInfoEntity);

    public void onGetOtaInfoFailed(int errorCode);
}
