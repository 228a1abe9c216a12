/*
 * Callbacks that hand one FAQ type's questions to its screen, or report a failed load.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.FaqModel;

import java.util.List;

public interface FaqTypeView extends BaseNetView {

    void onGetFaqListSuccess(List<FaqModel> list);

    void onGetFaqListFailed();
}
