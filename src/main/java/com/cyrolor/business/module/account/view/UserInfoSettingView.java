/*
 * View callback telling the settings screen whether the profile upload succeeded.
 */
package com.cyrolor.business.module.account.view;

import com.cyrolor.business.base.BaseNetView;

public interface UserInfoSettingView extends BaseNetView {

    void onUserInfoUploaded(boolean success);
}
