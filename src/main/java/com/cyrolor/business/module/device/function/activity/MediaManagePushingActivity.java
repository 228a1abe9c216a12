package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityMusicManageProgressBinding;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.music.TransmissionMusicListener;

import java.util.ArrayList;

/**
 * Sends the chosen music (FILE_TYPE 1) or video (FILE_TYPE 2) files to the watch one after the
 * other, showing the file, its number and its progress. Result 1 when every file arrived; 0 when
 * the user cancelled or a file failed.
 */
public class MediaManagePushingActivity extends BaseCommTitleActivity<ActivityMusicManageProgressBinding, BasePresenter> {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 0;

    private ArrayList<String> mFiles;
    private ArrayList<String> mFileNames;
    private int mSuccessCount;
    private boolean mDone;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music_manage_progress;
    }

    @Override
    protected ActivityMusicManageProgressBinding initBinding(LayoutInflater inflater) {
        return ActivityMusicManageProgressBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        int fileType = getIntent().getIntExtra("FILE_TYPE", 1);
        initTitle(getString(fileType == 2 ? R.string.video_manage : R.string.music_manage));
        mFiles = getIntent().getStringArrayListExtra("selected_files");
        mFileNames = getIntent().getStringArrayListExtra("selected_file_names");
        if (mFiles == null || mFiles.isEmpty()) {
            finishWith(RESULT_FAILED);
            return;
        }
        showFile(0, 0);
        binding.tvCancelTransmissionMusic.setOnClickListener(v -> cancel());
        DeviceSetActions.pushMediaFiles(mFiles, fileType, new TransmissionMusicListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int fileIndex) {
                runOnUiThread(() -> showFile(fileIndex, progress));
            }

            @Override
            public void onSuccess(int successCount) {
                mSuccessCount++;
                if (mSuccessCount == mFiles.size()) runOnUiThread(() -> finishWith(RESULT_SUCCESS));
            }

            @Override
            public void onFailed(int failedType, int errorCode) {
                runOnUiThread(() -> finishWith(RESULT_FAILED));
            }

            @Override
            public void onComplete() {
                runOnUiThread(() -> finishWith(mSuccessCount == mFiles.size() ? RESULT_SUCCESS : RESULT_FAILED));
            }
        });
    }

    private void showFile(int index, int progress) {
        if (mDone || index < 0 || index >= mFiles.size()) return;
        String name = mFileNames != null && index < mFileNames.size() ? mFileNames.get(index) : mFiles.get(index);
        binding.tvMusicName.setText(name);
        binding.tvMusicCount.setText((index + 1) + "/" + mFiles.size());
        binding.tvProcessPercent.setText(progress + "%");
        binding.tvTransmissionProgress.setProgress(progress);
    }

    private void cancel() {
        if (mDone) return;
        DeviceSetActions.exitMusicTransmission();
        finishWith(RESULT_FAILED);
    }

    private void finishWith(int resultCode) {
        if (mDone) return;
        mDone = true;
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onLeftClicked() {
        cancel();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
