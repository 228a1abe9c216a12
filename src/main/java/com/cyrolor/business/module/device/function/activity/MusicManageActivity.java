/*
 * Lists the phone's audio files and sends a chosen set of them to the connected device. initData
 * shows a loading dialog, attaches the adapter, starts the AudioUtils scan and loads the files on
 * an IO thread, where each item gets a first-letter group and the list is sorted before it reaches
 * the adapter. Row taps toggle selection under a 30 MB total cap; the start button checks
 * Bluetooth, connection, battery and, when supported, free device storage before launching
 * MediaManagePushingActivity, whose result marks the sent rows. initEvent uses the adapter created
 * in initData, so initData must run first.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.MusicManageAdapter;
import com.cyrolor.business.databinding.ActivityMusicManageBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.impl.LetterComparator;
import com.cyrolor.business.utils.AudioUtils;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.PinyinUtils;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.MusicBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 音乐管理
 */
public class MusicManageActivity extends DeviceConnectResultActivity implements View.OnClickListener {

    private TextView tv_music_manage_format_tips;//音乐格式提示（仅支持 mp3/wav/m4a 格式）
    private TextView tv_start_transfer_music;//开始传输
    private RecyclerView rcv_music_manage;
    private MusicManageAdapter musicManageAdapter;

    private View mLayoutNoData;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    private String TAG = MusicManageActivity.class.getSimpleName();

    private LoadingDialog loadingDialog;
    private LinearLayout layout_scanning;
    private ImageView iv_searching;
    //文件发送 - 文件地址
    private ArrayList<String> mSelectedFiles = new ArrayList<>();
    //文件发送 - 文件名称
    private ArrayList<String> mSelectedFileNames = new ArrayList<>();

    /**
     * Sum of fileLen over the selected items, rebuilt on each start tap; kept as a field because
     * the storage callback lambda reads it, and a local changed in the loop could not be captured.
     */
    private long totalSize = 0;
    /**
     * 30 * 1024 * 1024 = 31,457,280, compared against the summed fileLen values whenever a row is
     * being selected.
     */
    private static final int MAX_TRANS_FILE_LEN = 30 * 1024 * 1024;//同页面同类型最大上传30M

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityMusicManageBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.music_manage));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music_manage;
    }

    @Override
    protected void initContentViews(View view) {
        tv_music_manage_format_tips = findViewById(R.id.tv_music_manage_format_tips);
        tv_start_transfer_music = findViewById(R.id.tv_start_transfer_music);
        rcv_music_manage = findViewById(R.id.rcv_music_manage);
        mLayoutNoData = findViewById(R.id.layout_no_data);
        layout_scanning = findViewById(R.id.layout_scanning);
        iv_searching = findViewById(R.id.iv_searching);
        GlideUtil.loadImage(iv_searching, R.mipmap.img_music_scan_200, R.mipmap.img_music_scan_200);
        LinearLayoutManager linearLayoutManager_notify = new LinearLayoutManager(this);
        linearLayoutManager_notify.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_music_manage.setLayoutManager(linearLayoutManager_notify);
        tv_start_transfer_music.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Shown here and dismissed in both onSuccess and onFail of getMusicFileList.
        loadingDialog = LoadingDialog.getInstance("", false);
        // Kept invisible until updateUi finds at least one file.
        tv_music_manage_format_tips.setVisibility(View.INVISIBLE);

        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager());//显示loading
        }

        musicManageAdapter = new MusicManageAdapter(this, new ArrayList<>());
        rcv_music_manage.setAdapter(musicManageAdapter);

        // The scan is started first; getMusicFileList then reads AudioUtils.getLocalAudioFiles on
        // an IO thread.
        AudioUtils.scanMusicFiles(BusinessApp.getInstance());
        getMusicFileList();


        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is created here and not in onClick. The selection lists are cleared on any
        // result, since onClick refills them before each launch.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    mSelectedFiles.clear();
                    mSelectedFileNames.clear();

                    // Only RESULT_SUCCESS marks rows; any code other than RESULT_SUCCESS and
                    // RESULT_OK counts as a cancel and only shows a toast.
                    if (result.getResultCode() == MediaManagePushingActivity.RESULT_SUCCESS) {
                        CustomToast.showToast(getColor(R.color.primary_success), getString(R.string.sync_success));
                        //传输成功
                        for (MusicBean item : musicManageAdapter.getSelectedDatas()) {
                            // isTransferred makes the item click listener ignore this row from now
                            // on, and isSelected is cleared along with it.
                            item.isTransferred = true;
                            item.isSelected = false;
                        }
                        musicManageAdapter.notifyDataSetChanged();//内容有变需要全部刷新，因为已传输的条目要置灰同时屏蔽交互
                    } else if (result.getResultCode() != RESULT_OK) {
                        CustomToast.showToast(getString(R.string.transmission_music_cancel));
                    }
                });

    }

    /**
     * Shown when a tap would push the selected total over MAX_TRANS_FILE_LEN; the left button is
     * hidden, leaving one button whose click handler does nothing.
     */
    private void showOverMaxFileLenDialog() {
        CommBottomConfirmDialog.getInstance("", getString(R.string.transmission_file_max), getString(R.string.exit), getString(R.string.know), true)
                .setRightClickListener(new CustomClickListener() {
                    @Override
                    public void onSingleClick() {
                    }
                }, true)
                .setLeftBtnVisible(false).show(getSupportFragmentManager(), "showTransMaxFileLen");
    }


    /**
     * Loads the files off the main thread with ThreadUtils.executeByIo: doInBackground groups and
     * sorts, and onSuccess replaces the adapter data and updates the list and empty views.
     */
    private void getMusicFileList() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<List<MusicBean>>() {
            @Override
            public List<MusicBean> doInBackground() throws Throwable {
                List<MusicBean> musicFileList = AudioUtils.getLocalAudioFiles(BusinessApp.getInstance());
                if (!musicFileList.isEmpty()) {
                    // 处理字母排序，初始化分组
                    for (MusicBean contactsListbean : musicFileList) {
                        if (contactsListbean == null) {
                            continue;
                        }
                        // The group letter is the upper-cased first character of
                        // PinyinUtils.getPingYin(musicName) when it is A to Z, otherwise '#'; an
                        // empty result also gives '#'. For example, a result starting with 'm'
                        // gives 'M', and one starting with '3' gives '#'.
                        String letters = PinyinUtils.getPingYin(contactsListbean.musicName);
                        if (!TextUtils.isEmpty(letters)) {
                            // substring(0, 1) cannot fail here because the empty case is handled
                            // by the check above.
                            String firstLetter = letters.substring(0, 1).toUpperCase();
                            if (firstLetter.matches("[A-Z]")) {
                                contactsListbean.letters = firstLetter.toUpperCase();
                            } else {
                                contactsListbean.letters = "#";
                            }
                        }else {
                            contactsListbean.letters = "#";
                        }
                    }
                    // 对列表进行首字母排序
                    Collections.sort(musicFileList, new LetterComparator());
                }
                return musicFileList;
            }

            @Override
            public void onSuccess(List<MusicBean> result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();//dismiss loading
                }
                // A null result leaves the adapter and the scanning layout as they were.
                if (result == null) {
                    return;
                }
                // Clearing first makes this a replace, so loading again does not append duplicate
                // rows.
                musicManageAdapter.getData().clear();
                musicManageAdapter.addData(result);
                layout_scanning.setVisibility(View.GONE);
                // updateUi picks between the no-data layout and the list from the new item count.
                updateUi();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                t.printStackTrace();
                // On failure the code only logs and closes the loading dialog; the adapter keeps
                // what it held.
                LogUtil.iSave("获取本地音乐异常：" + t.getLocalizedMessage());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();//dismiss loading
                }
            }
        });
    }

    /**
     * Warns that the battery is below the transfer threshold; the message is formatted with
     * getTransFileLimitedCharge, and only the right button stays visible.
     */
    private void showLowEnergeDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance("", StringUtil.format(getString(R.string.device_low_power_4), DeviceSetActions.getWatchFunctions().getTransFileLimitedCharge()), "", getString(R.string.know), false);
        dialog.show(getSupportFragmentManager());
        dialog.setLeftBtnVisible(false);
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored unless Bluetooth is on and the device is connected; no message is
        // shown in that case.
        if (!isBleOpen() || !isDeviceConnected()) return;
        if (v.equals(tv_start_transfer_music)) {
            //开始传输
            mSelectedFiles.clear();
            mSelectedFileNames.clear();
            totalSize = 0L;
            if (musicManageAdapter.getSelectedDatas().size() == 0) {
                return;
            }

            // 低电量时提示，不进行传输
            if (DeviceSetActions.getDeviceBaseInfo().energe < DeviceSetActions.getWatchFunctions().getTransFileLimitedCharge()) {
                showLowEnergeDialog();
                return;
            }

            // Paths and names are added in the same order, so index i of both lists describes the
            // same file.
            for (MusicBean item : musicManageAdapter.getSelectedDatas()) {
                mSelectedFiles.add(item.path);
                mSelectedFileNames.add(item.musicName);
                totalSize += item.fileLen;
            }
            // 在推送之前，首先需要 - 先判断可用的内存存储
            if (DeviceSetActions.getWatchFunctions().isSupportQueryDeviceStorage()) {
                DeviceSetActions.queryDeviceStorage(1, storage_left -> {
                    LogUtil.e(TAG, "totalSize:" + totalSize + "  >>  music storage left:" + storage_left);
                    // A null reply counts as not enough space. For example, totalSize 8,000,000
                    // against storage_left 5,000,000 shows the storage dialog; storage_left equal
                    // to totalSize is enough.
                    if (storage_left != null && storage_left >= totalSize) {
                        Intent transIntent = new Intent(MusicManageActivity.this, MediaManagePushingActivity.class);
                        transIntent.putStringArrayListExtra("selected_files", mSelectedFiles);
                        transIntent.putStringArrayListExtra("selected_file_names", mSelectedFileNames);
                        transIntent.putExtra("FILE_TYPE", 1);
                        activityResultLauncher.launch(transIntent);
                    }else {
                        //手表内部没有足够的内存空间，传输失败。
                        showStorageNotEnoughDialog();
                    }
                });
            } else {
                // Devices that cannot report storage go straight to the pushing screen with the
                // same extras as the branch above.
                Intent transIntent = new Intent(MusicManageActivity.this, MediaManagePushingActivity.class);
                transIntent.putStringArrayListExtra("selected_files", mSelectedFiles);
                transIntent.putStringArrayListExtra("selected_file_names", mSelectedFileNames);
                transIntent.putExtra("FILE_TYPE", 1);
                activityResultLauncher.launch(transIntent);
            }
        }
    }

    private void showStorageNotEnoughDialog() {
        // Reuses the transmission_file_max text with a single confirm button.
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance(null, getString(R.string.transmission_file_max), "", getString(R.string.confirm), false);
        dialog.setLeftBtnVisible(false);
        dialog.show(getSupportFragmentManager());
    }

    private void updateUi() {
        // Called from the IO task's onSuccess, which can arrive after the activity is destroyed.
        if (isDestroyed()) {
            return;
        }

        if (musicManageAdapter.getItemCount() > 0) {
            mLayoutNoData.setVisibility(View.GONE);
            rcv_music_manage.setVisibility(View.VISIBLE);
        } else {
            mLayoutNoData.setVisibility(View.VISIBLE);
            rcv_music_manage.setVisibility(View.GONE);
        }

        // The format hint shows only while the list has items, in step with the no-data layout
        // being hidden.
        tv_music_manage_format_tips.setVisibility(musicManageAdapter.getItemCount() <= 0 ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    protected void initEvent() {
        // Registered here and removed again in onDestroy.
        DeviceBindActions.addConnectListener(this);
        musicManageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MusicBean itemBean = musicManageAdapter.getItem(position);
                if (itemBean.isTransferred) {
                    //已传输的条目不可选择
                    return;
                }
                // The size cap applies only when selecting, so deselecting is always allowed. For
                // example, with 20 MiB of fileLen already selected, a 12 MiB file makes 32 MiB and
                // is refused, while a 10 MiB file reaches exactly the cap and is accepted, since
                // the test is strictly greater.
                if (!itemBean.isSelected) {
                    //超限，不可选择传输
                    long selectedSize = 0L;
                    for (MusicBean selectedModel : musicManageAdapter.getSelectedDatas()) {
                        selectedSize += selectedModel.fileLen;
                    }
                    if ((itemBean.fileLen + selectedSize) > MAX_TRANS_FILE_LEN) {
                        showOverMaxFileLenDialog();
                        return;
                    }
                }
                itemBean.isSelected = !itemBean.isSelected;
                musicManageAdapter.notifyItemChanged(position);
                // The start button is enabled at full opacity only while something is selected,
                // and it is dimmed to 0.3 otherwise.
                if (musicManageAdapter.getSelectedDatas().size() > 0) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addConnectListener call in initEvent.
        DeviceBindActions.removeConnectListener(this);
    }


}
