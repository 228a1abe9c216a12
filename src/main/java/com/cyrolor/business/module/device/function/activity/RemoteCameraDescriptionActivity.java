/*
 * Static help screen for the remote camera feature: it inflates its layout through view binding,
 * sets the remote_camera title, and has nothing to load or wire.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityRemoteCameraDescriptionBinding;

/**
 * 远程拍照说明界面
 **/
public class RemoteCameraDescriptionActivity extends BaseCommTitleActivity {

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityRemoteCameraDescriptionBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.remote_camera));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_remote_camera_description;
    }

    /**
     * Left empty: the screen looks up no views, loads no data and sets no listeners.
     */
    @Override
    protected void initContentViews(View contentView) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
