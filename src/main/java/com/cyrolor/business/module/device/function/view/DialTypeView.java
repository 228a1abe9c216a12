/*
 * Network-aware view for one dial type that receives either the dial list or a failure callback.
 */
package com.cyrolor.business.module.device.function.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.entity.DialInfoEntity;

import java.util.List;

public interface DialTypeView extends BaseNetView {

    void onGetDialListSuccess(List<DialInfoEntity> dialInfoList);
    void onGetDialListFailed();
}
