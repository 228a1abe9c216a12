/*
 * Callbacks through which the account screen learns avatar upload results and a finished logout.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.business.module.account.view.UserInfoSettingView;

public interface AccountView extends UserInfoSettingView {

    void onUploadAvatarSuccess(String localUrl, String avatarUrl);

    void onUploadAvatarFailed();

    void onLogoutSuccess();
}
