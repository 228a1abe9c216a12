/*
 * Lists the videos found on the phone, lets the user pick unsent ones under a total size cap, and
 * passes their URIs and names to MediaManagePushingActivity for transfer to the watch. initData
 * shows a loading dialog, loads the media on an IO thread, gives each item a letter from its
 * name's pinyin, sorts the list, and fills the adapter. updateUi then switches between the list
 * and the empty view. The start button checks the watch's battery and, where supported, its free
 * storage before launching the transfer. A successful result marks the selected items as sent.
 * initEvent uses the adapter created in initData, so initData must run first.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.VideoManageAdapter;
import com.cyrolor.business.databinding.ActivityVideoManageBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.impl.LetterComparator;
import com.cyrolor.business.utils.AudioUtils;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.GetVideoListUtils;
import com.cyrolor.business.utils.PinyinUtils;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.VideoBean;
import com.cyrolor.devices.callback.OnConnectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoManageActivity extends DeviceConnectResultActivity implements OnConnectListener, View.OnClickListener {

    private TextView tv_music_manage_format_tips;
    private VideoManageAdapter videoManageAdapter;
    private TextView tv_start_transfer_music;
    private RecyclerView rcv_music_manage;
    private String TAG = "MusicManageActivity";
    /**
     * Both lists are filled in the same loop in onClick, so the URI and the name at the same index
     * belong to the same video.
     */
    private ArrayList<String> mSelectedFiles = new ArrayList<>();//选中的文件Uri
    private ArrayList<String> mSelectedFileNames = new ArrayList<>();//选中的文件名称

    /**
     * The cap is 31,457,280 bytes, checked on each new selection. For example, with 20 MB already
     * selected, a 12 MB item makes 32 MB and is refused.
     */
    private static final int MAX_TRANS_FILE_LEN = 30 * 1024 * 1024;//可传输文件最大总大小
    private View mLayoutNoData;//没有文件的提示

    private ActivityResultLauncher<Intent> activityResultLauncher;
    private LinearLayout layout_scanning;
    private ImageView iv_searching;
    private LoadingDialog loadingDialog;

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityVideoManageBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.video_manage));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_video_manage;
    }

    @Override
    protected void initContentViews(View currentContentView) {
        tv_music_manage_format_tips = findViewById(R.id.tv_music_manage_format_tips);
        tv_start_transfer_music = findViewById(R.id.tv_start_transfer_music);
        rcv_music_manage = findViewById(R.id.rcv_music_manage);
        mLayoutNoData = findViewById(R.id.layout_no_data);
        layout_scanning = findViewById(R.id.layout_scanning);
        iv_searching = findViewById(R.id.iv_searching);
        // This scanning animation stays visible until onSuccess receives a non-null list.
        GlideUtil.loadImage(iv_searching, R.mipmap.img_music_scan_200, R.mipmap.img_music_scan_200);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_music_manage.setLayoutManager(linearLayoutManager);
        tv_start_transfer_music.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The dialog is dismissed in onSuccess or onFail.
        loadingDialog = LoadingDialog.getInstance("", false);
        // The format tips stay hidden until updateUi finds at least one item.
        tv_music_manage_format_tips.setVisibility(View.INVISIBLE);
        if (loadingDialog != null)
            loadingDialog.show(getSupportFragmentManager());
        videoManageAdapter = new VideoManageAdapter(this, new ArrayList<>());
        rcv_music_manage.setAdapter(videoManageAdapter);
        AudioUtils.scanMusicFiles(BusinessApp.getInstance());
        getMusicFileList();
        // Any result clears both selection lists. RESULT_SUCCESS marks each selected item as sent
        // and deselects it, and item clicks then ignore it. Any other code except -1 (the value of
        // Activity.RESULT_OK) shows the cancel toast.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            mSelectedFiles.clear();
            mSelectedFileNames.clear();
            if (result.getResultCode() == MediaManagePushingActivity.RESULT_SUCCESS) {
                CustomToast.showToast(getColor(R.color.primary_success), getString(R.string.sync_success));
                for (VideoBean videoBean : videoManageAdapter.getSelectedDatas()) {
                    videoBean.setSent(true);
                    videoBean.setSelected(false);
                }
                videoManageAdapter.notifyDataSetChanged();
            } else if (result.getResultCode() != -1) {
                CustomToast.showToast(getString(R.string.transmission_music_cancel));
            }
        });

    }


    private void showOverMaxFileLenDialog() {
        // Only the right button is shown and its listener does nothing, so the dialog just informs
        // the user that the selection would exceed the size cap.
        CommBottomConfirmDialog exitDialog = CommBottomConfirmDialog.getInstance("", getString(R.string.transmission_file_max), getString(R.string.exit), getString(R.string.know), true);
        exitDialog.setRightClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {

            }
        }, true).setLeftBtnVisible(false).show(getSupportFragmentManager(), "showTransMaxFileLen");
    }

    private void getMusicFileList() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<List<VideoBean>>() {
            @Override
            public List<VideoBean> doInBackground() throws Throwable {
                // If the loader returns null, the isEmpty call below throws and the failure
                // reaches onFail.
                List<VideoBean> musicFiles = GetVideoListUtils.INSTANCE.loadPageMediaData(BusinessApp.getInstance());

                if (!musicFiles.isEmpty()) {
                    for (VideoBean bean : musicFiles) {
                        if (bean == null) continue;
                        String pinYin = PinyinUtils.getPingYin(bean.getFileName());
                        if (!TextUtils.isEmpty(pinYin)) {
                            // The first pinyin character is upper-cased. Pinyin "hello" gives "H",
                            // and a name whose pinyin starts with "7" gives "#". Empty pinyin also
                            // gives "#".
                            String substring = pinYin.substring(0, 1).toUpperCase();
                            if (substring.matches("[A-Z]")) {
                                bean.letters = substring.toUpperCase();
                            } else {
                                bean.letters = "#";
                            }
                        } else {
                            bean.letters = "#";
                        }
                    }
                    // The list is sorted with LetterComparator only after every non-null item has
                    // its letter.
                    Collections.sort(musicFiles, new LetterComparator());
                }

                return musicFiles;
            }

            @Override
            public void onSuccess(List<VideoBean> result) {
                // On a null result, the dialog is dismissed but the scanning view and empty state
                // are left as they were.
                if (loadingDialog != null) loadingDialog.dismiss();
                if (result == null) return;
                // The adapter's contents are replaced rather than appended, so a reload does not
                // duplicate items.
                videoManageAdapter.getData().clear();
                videoManageAdapter.addData(result);
                layout_scanning.setVisibility(View.GONE);
                updateUi();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                t.printStackTrace();
                LogUtil.iSave("获取本地音乐异常：" + t.getLocalizedMessage());
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    private void showLowEnergeDialog() {
        // The message is formatted with the watch's minimum charge for file transfer, and only the
        // right button is shown.
        CommBottomConfirmDialog instance = CommBottomConfirmDialog.getInstance("", StringUtil.format(getString(R.string.device_low_power_4), DeviceSetActions.getWatchFunctions().getTransFileLimitedCharge()), "", getString(R.string.know), false);
        instance.show(getSupportFragmentManager());
        instance.setLeftBtnVisible(false);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(tv_start_transfer_music)) {
            mSelectedFiles.clear();
            mSelectedFileNames.clear();
            // The lists and totalSize are reset on each press, so repeated presses do not add up
            // earlier selections.
            totalSize = 0;
            if (videoManageAdapter.getSelectedDatas().size() == 0) return;

            // A charge equal to the limit passes; only a charge below it blocks the transfer.
            if (DeviceSetActions.getDeviceBaseInfo().energe < DeviceSetActions.getWatchFunctions().getTransFileLimitedCharge()) {
                showLowEnergeDialog();
                return;
            }

            for (VideoBean videoBean : videoManageAdapter.getSelectedDatas()) {
                mSelectedFiles.add(videoBean.getFileUrl());
                mSelectedFileNames.add(videoBean.getFileName());
                totalSize += videoBean.getFileLen();
            }
            // On watches that cannot report free storage, the transfer starts without a storage
            // check once the selection lists are filled.
            if (DeviceSetActions.getWatchFunctions().isSupportQueryDeviceStorage()) {
                DeviceSetActions.queryDeviceStorage(2, left -> {
                    LogUtil.e(TAG, "totalSize:" + totalSize + "  >>  music storage left:" + left);
                    // A null reply or less free space than totalSize shows the storage dialog. For
                    // example, 25,000,000 bytes selected against 24,000,000 left is refused, while
                    // equal values pass.
                    if (left != null && left >= totalSize) {
                        Intent intent = new Intent(this, MediaManagePushingActivity.class);
                        intent.putStringArrayListExtra("selected_files", mSelectedFiles);
                        intent.putStringArrayListExtra("selected_file_names", mSelectedFileNames);
                        intent.putExtra("FILE_TYPE", 2);
                        activityResultLauncher.launch(intent);
                    } else {
                        showStorageNotEnoughDialog();
                    }
                });
            } else {
                Intent intent = new Intent(this, MediaManagePushingActivity.class);
                intent.putStringArrayListExtra("selected_files", mSelectedFiles);
                intent.putStringArrayListExtra("selected_file_names", mSelectedFileNames);
                intent.putExtra("FILE_TYPE", 2);
                activityResultLauncher.launch(intent);
            }

        }
    }

    /**
     * Written in onClick and read later in the asynchronous storage callback, so it must hold the
     * sum for the current press.
     */
    private long totalSize = 0;

    private void showStorageNotEnoughDialog() {
        CommBottomConfirmDialog
                .getInstance(null, getString(R.string.transmission_file_max), "", getString(R.string.confirm), false)
                .setLeftBtnVisible(false)
                .show(getSupportFragmentManager());

    }

    private void updateUi() {
        // This is reached from the background task's callback, which can arrive after the activity
        // is destroyed; the guard skips view updates in that case.
        if (isDestroyed())
            return;

        if (videoManageAdapter.getItemCount() > 0) {
            mLayoutNoData.setVisibility(View.GONE);
            rcv_music_manage.setVisibility(View.VISIBLE);
        } else {
            mLayoutNoData.setVisibility(View.VISIBLE);
            rcv_music_manage.setVisibility(View.GONE);
        }
        tv_music_manage_format_tips.setVisibility(videoManageAdapter.getItemCount() <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        DeviceBindActions.addConnectListener(this);
        videoManageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Items already sent cannot be selected again.
                VideoBean item = videoManageAdapter.getItem(position);
                if (item.isSent()) {
                    return;
                }
                //判断文件的总大小
                if (!item.isSelected()) {
                    long totalFileLen = 0;
                    for (VideoBean videoBean : videoManageAdapter.getSelectedDatas()) {
                        totalFileLen += videoBean.fileLen;
                    }
                    if (totalFileLen + item.fileLen > MAX_TRANS_FILE_LEN) {
                        showOverMaxFileLenDialog();
                        return;
                    }
                }

                item.setSelected(!item.isSelected());
                videoManageAdapter.notifyItemChanged(position);
                // The start button is enabled and fully opaque only while at least one item is
                // selected; otherwise it is disabled and dimmed to 0.3.
                if (videoManageAdapter.getSelectedDatas().size() > 0) {
                    tv_start_transfer_music.setEnabled(true);
                    tv_start_transfer_music.setAlpha(1.0f);
                } else {
                    tv_start_transfer_music.setEnabled(false);
                    tv_start_transfer_music.setAlpha(0.3f);
                }

                tv_music_manage_format_tips.setTextColor(getColor(R.color.primary_gray_9));
            }
        });
    }

    @Override
    public void setStatus(int status) {
        // After the base class handles the new connection status, the inherited connection check
        // is rerun with true.
        super.setStatus(status);
        isDeviceConnected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the connect listener added in initEvent, so the activity no longer receives
        // status callbacks after it is destroyed.
        DeviceBindActions.removeConnectListener(this);

    }
}
