/*
 * Declares one no-argument callback that a presenter can invoke on this BaseView.
 */
package com.cyrolor.business.module.sport.view;

import com.cyrolor.basic.mvp.BaseView;

public interface SportShareView extends BaseView {

    void onGetAllInstallApp();

}
