/*
 * Pages through stored messages from HealthDataManager, one page per call.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.table.MsgEntity;

import java.util.List;

public class MsgPresenter extends BasePresenter {
    /**
     * Incremented before each query, so the first call reads page 1 and the second reads page 2.
     * Set it back to 0 to restart from the first page.
     */
    public int mPage = 0;

    public List<MsgEntity> getMsgList(int pageSize) {
        mPage++;
        return HealthDataManager.getInstance().queryMsgListByPaging(mPage, pageSize, true);
    }
}
