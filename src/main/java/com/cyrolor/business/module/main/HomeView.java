/*
 * Callbacks that HomePresenter uses to push results to the home screen: reload after downloaded
 * records are stored, an unexpired cached theme, and the newest local message.
 */
package com.cyrolor.business.module.main;

import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.data.model.entity.HomeThemeEntity;
import com.cyrolor.data.model.entity.OtaInfoEntity;
import com.cyrolor.data.model.table.MsgEntity;

interface HomeView extends BaseNetView {

    /**
     * 同步完成
     */
    void onDataDownload();

    void onGetHomeTheme(HomeThemeEntity homeThemeEntity);

    void onGetMsg(MsgEntity msgEntity);

    void onGetOtaInfo(OtaInfoEntity otaInfoEntity);

}
