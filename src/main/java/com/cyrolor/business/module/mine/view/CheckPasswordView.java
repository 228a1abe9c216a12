/*
 * Adds nothing to BaseNetView; the password check screen uses only its members.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.business.base.BaseNetView;

public interface CheckPasswordView extends BaseNetView {
}
