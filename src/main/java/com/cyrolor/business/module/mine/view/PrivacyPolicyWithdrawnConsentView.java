/*
 * Reports that local data deletion finished, with no network members.
 */
package com.cyrolor.business.module.mine.view;

import com.cyrolor.basic.mvp.BaseView;

public interface PrivacyPolicyWithdrawnConsentView extends BaseView {

    void onDeleteLocalDataCompleted();
}
