/*
 * Lets the user write one quick reply text and send it to the bound device, either editing a
 * DeviceQuickReplyBean passed under "ReplyBean" or starting a new empty one. initContentViews
 * reads the intent and sets the title, initData copies any existing text into the input, and
 * initEvent limits the input and tracks whether it is non-empty. onRightClicked stores the text in
 * the bean, calls setQuickReply and closes the screen from the callback.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDeviceAddOrEditQuickReplyBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.impl.EmojiFilter;
import com.cyrolor.business.impl.TextWatcherImpl;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.utils.StringUtil;

import java.nio.charset.StandardCharsets;

/**
 * @description：添加编辑快捷回复
 */
public class DeviceAddOrEditQuickReplyActivity extends DeviceConnectResultActivity {

    /**
     * Either the bean from the intent or a new one with empty content; saving writes the typed
     * text into it.
     */
    private DeviceQuickReplyBean mDeviceQuickReplyBean;
    private boolean isEdit;
    private EditText et_quick_reply;
    private TextView tv_quick_reply;
    private static final int MAX_SUPPORT_BYTES_ZH = 98;
    private static final int MAX_SUPPORT_BYTES_UTE = 120;

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityDeviceAddOrEditQuickReplyBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentViews(View contentView) {
        et_quick_reply = findViewById(R.id.et_quick_reply);
        tv_quick_reply = findViewById(R.id.tv_quick_reply);

        Intent intent = getIntent();
        DeviceQuickReplyBean deviceQuickReplyBean = intent.getParcelableExtra("ReplyBean");
        // The position is zero-based and the edit title shows it plus one, e.g. position 0 gives
        // reply 1.
        int position = intent.getIntExtra("key_reply_position", 0);
        isEdit = deviceQuickReplyBean != null;
        if (isEdit) {
            mDeviceQuickReplyBean = deviceQuickReplyBean;
        } else {
            mDeviceQuickReplyBean = new DeviceQuickReplyBean("");
        }

        initTitle(isEdit ? getString(R.string.replay) + " " + (position + 1) : getString(R.string.add_reply_tittle), getString(R.string.save));
        mTvRight.setTextColor(getColor(R.color.primary));
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        makeData();
    }

    private void makeData() {
        if (StringUtil.isNotNullStr(mDeviceQuickReplyBean.content)) {
            et_quick_reply.setText(mDeviceQuickReplyBean.content);
            if (et_quick_reply.getText().toString().length() > 0) {
                et_quick_reply.setSelection(et_quick_reply.getText().toString().length());
            }
        }
    }

    @Override
    protected void initEvent() {
        DeviceCache.getBindDevice();
        // For every device, input is capped at 60 characters by the filter and at
        // MAX_SUPPORT_BYTES_ZH, 98 UTF-8 bytes, by the watcher below.
        et_quick_reply.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(60)});
        et_quick_reply.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cut's own setText calls this again; the flag makes that call only reset
                // itself, so the shortened text is not checked twice.
                if (!isFixLengthFilter) {
                    String currentText = s.toString();
                    byte[] realBytes = currentText.getBytes(StandardCharsets.UTF_8);
                    // For example, 33 three-byte characters encode to 99 bytes, which is over 98,
                    // so the last insertion is removed and the caret returns to where it began.
                    if (!TextUtils.isEmpty(s.toString()) && realBytes.length > MAX_SUPPORT_BYTES_ZH) {
                        isFixLengthFilter = true;
                        // The text just inserted is removed by cutting the count characters that
                        // were inserted at start.
                        currentText = s.toString().substring(0, start) + s.toString().substring(start + count);
                        et_quick_reply.setText(currentText);
                        et_quick_reply.setSelection(start);
                    }
                } else {
                    isFixLengthFilter = false;
                }
            }

            @Override
            public void afterTextChanged(String s) {
                // The screen counts as modified only while the text is non-empty, so clearing the
                // input turns it back off.
                isModified.postValue(!TextUtils.isEmpty(s));
            }
        });
    }

    private boolean isFixLengthFilter = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_add_or_edit_quick_reply;
    }

    @Override
    protected void onRightClicked() {
        // The Bluetooth and connection checks run before the text is read, and an empty reply
        // returns without showing the dialog or sending anything.
        if (!isBleOpen()) return;
        if (!isDeviceConnected()) {
            return;
        }
        String replyContent = et_quick_reply.getText().toString();
        mDeviceQuickReplyBean.content = replyContent;
        if (StringUtil.isNullStr(mDeviceQuickReplyBean.content)) {
            return;
        }
        LoadingDialog loadingDialog = LoadingDialog.getInstance(getString(R.string.setting), false);
        loadingDialog.show(getSupportFragmentManager());
        // what == 1 means success and returns the launching intent with RESULT_OK; any other value
        // still dismisses the dialog and closes the screen.
        DeviceSetCallBack callBack = new DeviceSetCallBack() {
            @Override
            public void onResult(int what, String result) {
                if (loadingDialog != null) loadingDialog.dismiss();
                if (what == 1) {
                    setResult(RESULT_OK, getIntent());
                }
                finish(what == 1);
            }
        };
        DeviceSetActions.setQuickReply(mDeviceQuickReplyBean, callBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
