/*
 * Help screen for notifications. onViewClicked turns a tapped view's id into an action: it either
 * opens the system notification access setting through NotifyStatusTools or starts
 * NotificationOperationActivity with a guide number.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityNotifyHelpBinding;
import com.cyrolor.com.tools.NotifyStatusTools;

public class NotificationHelpActivity extends BaseCommTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_notify_help;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityNotifyHelpBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.help));
    }

    /**
     * Guide numbers 1, 2 and 4 to 7 each match a case in the NotificationOperationActivity switch;
     * there is no branch for 3, and ids not checked here do nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.item_notification_access) {
            // Passes this activity as the context used to open the setting.
            NotifyStatusTools.openNotificationAccess(this);

        } else if (id == R.id.tv_operating_guide || id == R.id.tv_feedback) {


        } else if (id == R.id.tv_operation_1) {
            NotificationOperationActivity.jumpWithOperationNo(this, 1);

        } else if (id == R.id.tv_operation_2) {
            NotificationOperationActivity.jumpWithOperationNo(this, 2);

        } else if (id == R.id.tv_operation_4) {
            NotificationOperationActivity.jumpWithOperationNo(this, 4);

        } else if (id == R.id.tv_operation_5) {
            NotificationOperationActivity.jumpWithOperationNo(this, 5);

        } else if (id == R.id.tv_operation_6) {
            NotificationOperationActivity.jumpWithOperationNo(this, 6);

        } else if (id == R.id.tv_operation_7) {
            NotificationOperationActivity.jumpWithOperationNo(this, 7);

        }
    }
}
