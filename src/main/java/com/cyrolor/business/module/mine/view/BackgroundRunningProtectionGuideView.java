/*
 * Callbacks that hand the guide screen its list of guide entries, or report a failed load.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.business.module.mine.entity.GuideEntity;

import java.util.List;

public interface BackgroundRunningProtectionGuideView extends BaseNetView {

    void onGetDataList(List<GuideEntity> dataList);

    void onGetDataFailed();
}
