/*
 * Network-aware view that receives the device page's list of mixed-type data models.
 */
package com.cyrolor.business.module.device.function.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

import java.util.List;

public interface DeviceFragmentView extends BaseNetView {
    void onGetDataList(List<MultiTypeDataModel> dataList);
}
