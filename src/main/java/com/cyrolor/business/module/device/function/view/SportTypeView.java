/*
 * Setting view that receives sport types as SortBean entries, with items shown on the device
 * first, or null when no sport-type data was held.
 */
package com.cyrolor.business.module.device.function.view;

import com.cyrolor.business.widget.recyclerview.sort.SortBean;
import com.cyrolor.devices.bo.SportTypeBean;

import java.util.List;

public interface SportTypeView extends BaseDeviceSettingView {
    void onGetSportTypeList(List<SortBean<SportTypeBean.SportTypeBeanItem>> sprotTypeList);
}
