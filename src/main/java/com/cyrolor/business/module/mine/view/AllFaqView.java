/*
 * Callbacks that hand the FAQ screen every question type, or report that loading them failed.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.bean.QuestionTypeModel;

import java.util.List;

public interface AllFaqView extends BaseNetView {

    void onGetAllTypeListSuccess(List<QuestionTypeModel> data);

    void onGetAllTypeListFailed();
}
