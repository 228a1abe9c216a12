/*
 * Network-aware view for the dial market that is told, through separate callbacks, either the
 * fetched categories or that loading failed.
 */
package com.cyrolor.business.module.device.function.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.entity.DialCategoryEntity;

import java.util.List;

public interface DialMarketView extends BaseNetView {
    void onGetDialMarketSuccess(List<DialCategoryEntity> dialList);
    void onGetDialMarketFailed();
}
