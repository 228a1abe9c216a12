/*
 * Callbacks that hand the FAQ screen its hot topics, or report that loading them failed.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.FaqModel;

import java.util.List;

public interface AppFaqView extends BaseNetView {

    void onGetHotTopicsSuccess(List<FaqModel> data);

    void onGetHotTopicsFailed();
}
