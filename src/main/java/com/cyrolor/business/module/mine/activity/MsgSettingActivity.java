/*
 * Edits the message do-not-disturb switch kept in SPManager. Each toggle is saved at once;
 * onDestroy compares the stored value with the one read on opening and posts
 * MSG_DND_SWITCH_CHANGED only if they differ, so toggling off and back on posts nothing.
 */
package com.cyrolor.business.module.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityMsgSettingBinding;
import com.cyrolor.business.utils.SPManager;

/**
 * desc   : 消息设置
 */
public class MsgSettingActivity extends BaseCommTitleActivity implements CompoundButton.OnCheckedChangeListener {
    private SwitchButton mSbMsgDnd;
    /**
     * The stored value when the screen opened, used as the baseline in onDestroy.
     */
    private boolean mDefaultSwitchOn;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_msg_setting;
    }

    @Override
    protected void initContentViews(View rootView) {
        super.initContentViews(rootView);
        mSbMsgDnd = findViewById(R.id.sb_msg_dnd);
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityMsgSettingBinding.inflate(inflater);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.message_center));
        mDefaultSwitchOn = SPManager.isMsgDNDSwitchOn();
        // The switch is checked before the listener is attached, so restoring the saved state does
        // not trigger a save.
        mSbMsgDnd.setChecked(mDefaultSwitchOn);
        mSbMsgDnd.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean onOff) {
        SPManager.savaMsgDNDSwitch(onOff);
    }

    @Override
    protected void onDestroy() {
        // For example, opening at on and leaving at off posts the event, while on and then on
        // again does not.
        if (mDefaultSwitchOn != SPManager.isMsgDNDSwitchOn()) {
            EventBusManager.post(EventConstant.MSG_DND_SWITCH_CHANGED);
        }
        super.onDestroy();
    }
}
