/*
 * View callbacks for presenters that report a lost network connection.
 */
package com.cyrolor.business.base;

import com.cyrolor.basic.mvp.BaseView;

public interface BaseNetView extends BaseView {

    void onNetError();
}
