/*
 * Callback through which UserPresenter returns the computed cache size.
 */
package com.cyrolor.business.module.main;

import com.cyrolor.basic.mvp.BaseView;

public interface UserView extends BaseView {

    void onGetCache(long size);
}
