/*
 * Shows the music import guide screen: the layout is inflated through its view binding, and once
 * the base class has run its own initEvent the title is set from a string resource. Nothing else
 * on the screen reacts to input.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityMusicImportGuideBinding;
import com.cyrolor.devices.cache.DeviceCache;

public class MusicImportGuideActivity extends BaseCommTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music_import_guide;
    }


    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityMusicImportGuideBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.music_import_guide));
        AppCompatImageView tv_music_import_guide_1 = findViewById(R.id.tv_music_import_guide_1);
        boolean isRound = DeviceCache.getBindDevice().isDialRound;

    }

}
