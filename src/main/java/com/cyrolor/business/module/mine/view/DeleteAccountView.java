/*
 * Adds a single callback for an account deletion that succeeded.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.business.base.BaseNetView;

public interface DeleteAccountView extends BaseNetView {

    void onDeleteAccountSuccess();
}
