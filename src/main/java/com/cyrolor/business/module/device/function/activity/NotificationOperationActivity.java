/*
 * Shows one numbered notification help guide. Callers start it through jumpWithOperationNo, which
 * puts the number into the intent. initContentViews finds six ViewStubs, and initEvent sets a
 * white title bar and navigation bar, then inflates only the stub that matches the number, so the
 * other guides are never built. Guide 2 also fills the app name into its step text.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityNotificationOperationBinding;
import com.cyrolor.business.widget.textview.MediumTextView;

public class NotificationOperationActivity extends BaseCommTitleActivity {

    /**
     * Intent extra key for the guide number, written by jumpWithOperationNo and read in initEvent.
     */
    private static final String KEY_NUMBER = "key_number";
    private ViewStub mVsOperation1;
    private ViewStub mVsOperation2;
    private ViewStub mVsOperation4;
    private ViewStub mVsOperation5;
    private ViewStub mVsOperation6;
    private ViewStub mVsOperation7;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_notification_operation;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);

        // Looked up in the view passed in; initEvent dereferences these stubs, so initContentViews
        // has to run before it.
        mVsOperation1 = view.findViewById(R.id.vs_operation_1);
        mVsOperation2 = view.findViewById(R.id.vs_operation_2);
        mVsOperation4 = view.findViewById(R.id.vs_operation_4);
        mVsOperation5 = view.findViewById(R.id.vs_operation_5);
        mVsOperation6 = view.findViewById(R.id.vs_operation_6);
        mVsOperation7 = view.findViewById(R.id.vs_operation_7);
    }

    public static void jumpWithOperationNo(Context context, int no) {
        // A null context returns without starting anything.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, NotificationOperationActivity.class);
        intent.putExtra(KEY_NUMBER, no);
        context.startActivity(intent);
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityNotificationOperationBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.help));
        setTitleBackground(R.color.white_color);

        StatusBarUtil.setNavigationBarColor(this, R.color.white_color);

        // A missing extra defaults to 1, and numbers with no case, such as 3, fall to default, so
        // both show guide 1.
        int no = getIntent().getIntExtra(KEY_NUMBER, 1);
        switch (no) {
            case 1:
            default:
                // A ViewStub can be inflated only once, after which it is removed from its parent,
                // so this switch must run only once per activity instance.
                mVsOperation1.inflate();
                break;
            case 2:
                // guide 2 names the app in its step to the notification permission setting
                MediumTextView tvAppName = (MediumTextView) mVsOperation2.inflate().findViewById(R.id.tv_app_name);
                String msgFormat = getString(R.string.guide_step_to_notification_permission_setting);
                // The app name string fills the placeholder in the step text, and the result is
                // set on tv_app_name inside the inflated guide 2 layout.
                String setMsg = String.format(msgFormat, getString(R.string.app_name));
                tvAppName.setText(setMsg);
                break;
            case 4:
                mVsOperation4.inflate();
                break;
            case 5:
                mVsOperation5.inflate();
                break;
            case 6:
                mVsOperation6.inflate();
                break;
            case 7:
                mVsOperation7.inflate();
                break;
        }
    }

}
