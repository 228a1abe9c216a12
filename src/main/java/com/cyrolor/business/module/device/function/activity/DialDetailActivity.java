/*
 * Shows one cloud watch-face entry, passed in the launch intent, and lets the user make it the
 * watch's current face. initData reads the entry, looks for it in the watch's installed-face list
 * and checks whether it is already current; initEvent then lays out the preview and wires the
 * button. A press either switches straight to an installed face through setClockDial, or checks
 * battery and watch storage, asks DialPresenter for the download URL, downloads the file with
 * DownloadHelper and pushes it with pushWallpaper, whose UpgradeListener drives the progress text.
 * After a successful push the screen either closes at once, or waits behind an unzip dialog until
 * a WATCH_FACE_INSTALL event or a 30-second timeout runs resetAfterTransition.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDialDetailBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.device.function.presenter.DialDetailPresenter;
import com.cyrolor.business.module.dial.DialPresenter;
import com.cyrolor.business.module.dial.IDialView;
import com.cyrolor.business.utils.AppCacheManager;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.UIUtil;
import com.cyrolor.business.widget.CustomProgressTextView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.actions.DialActions;
import com.cyrolor.data.model.entity.DialInfoEntity;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialCollectionBean;
import com.cyrolor.data.model.sj.DialFileInfoBean;
import com.cyrolor.data.util.DateUtil;
import com.cyrolor.devices.bo.DialCloudBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.enums.ConfigQueryEnum;
import com.cyrolor.devices.tools.FileUtil;
import com.cyrolor.net.download.DownloadHelper;
import com.cyrolor.net.download.DownloadService;
import com.cyrolor.net.utils.NetworkUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 云端表盘详情
 */
public class DialDetailActivity extends DeviceConnectResultActivity<ActivityDialDetailBinding, DialDetailPresenter> {
    private static final String TAG = "DialDetailActivity";

    /**
     * 解压超时时间
     */
    private static final long UNZIP_TIMEOUT = 30000;

    /**
     * Intent extra key under which toClouldDialDetail stores the entry; initData reads it back
     * with getSerializableExtra and casts it to DialInfoEntity.
     */
    public static final String KEY_DIAL_INFO = "key_dial_info"; // DialInfoEntity
    public static final String DIAL_NAME = "dial_name";
    public static final String DIAL_CODE = "dial_code";
    public static final String DIAL_STYLE = "dial_style";

    /**
     * 是否正在下载表盘
     */
    private boolean isDownloading = false;
    /**
     * Views looked up by id in initContentViews; the progress bar, state text and label below are
     * the ones every download and install step switches between.
     */
    private ImageView mIvDial;
    private CustomProgressTextView mProgressBar;
    private TextView mTvState;
    private TextView mTvDialName;
    private TextView mTvSize;

    /**
     * Entry being shown, set in initData; onGetDialUrl later writes the resource URL and update
     * time into it before handleDownload reads that URL.
     */
    private DialInfoEntity mDialInfo;
    /**
     * Matching item from the watch's installed list, non-null only when initData found the code
     * there; without it a press cannot take the switch-only path.
     */
    private ClockFaceItem mClockFaceItem;
    private TextView tv_dial_detail_set;
    private View progress_bar_parent;
    /**
     * Main-looper handler: UI work from download and storage callbacks is posted here, and it
     * carries the unzip timeout, so onDestroy and distributeEvent clear everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Non-cancelable dialog shown while the watch unpacks a pushed face; isUpZipDone records that
     * the install event arrived, so onResume can dismiss a dialog still showing.
     */
    private LoadingDialog unZiploading;
    private boolean isUpZipDone = false;

    /**
     * Shared by the 30-second timeout and by distributeEvent, so both ways of ending the wait
     * close the screen the same way.
     */
    private final Runnable unZipLoadingTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            resetAfterTransition();
        }
    };

    /**
     * Asks for a dial-plate config sync, dismisses the unzip dialog if shown and closes the
     * activity; clearing upgradeListener leaves no callback for a later push from this screen.
     */
    private void resetAfterTransition() {
        DataSyncActions.syncConfig(ConfigQueryEnum.DialPlate);
        if (unZiploading != null && unZiploading.isShowing()) {
            unZiploading.dismiss();
        }
        finishAfterTransition();
        upgradeListener = null;
    }

    /**
     * Blank-message dialog shown only while setClockDial switches to an already-installed face.
     */
    private LoadingDialog loadingDialog;
    /**
     * installed comes from the installed-list lookup; currentDial is true when the entry's code
     * equals the stored current face id, compared ignoring case, and turns the button off.
     */
    private boolean installed = false;
    private boolean currentDial = false;

    /**
     * 表盘安装回调
     */
    private UpgradeListener upgradeListener;
    /**
     * Fetches the download URL; of its view callbacks only onGetDialUrl and onGetUlrFailed do
     * anything here.
     */
    private DialPresenter mDialPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses an unzip dialog that is still showing after the install event has already set
        // isUpZipDone.
        if (isUpZipDone && unZiploading != null && unZiploading.isShowing()) {
            unZiploading.dismiss();
        }
    }

    /**
     * 打开表盘详情
     *
     * @param context   上下文
     * @param dialEntity 表盘实体
     */
    public static void jump2WithDialInfo(Context context, DialInfoEntity dialEntity) {
        // Delegates to toClouldDialDetail, which puts the entry into the intent under
        // KEY_DIAL_INFO.
        toClouldDialDetail(context, dialEntity);
    }

    // 预览云端表盘
    private static void toClouldDialDetail(Context context, DialInfoEntity dialEntity) {
        Intent intent = new Intent(context, DialDetailActivity.class);
        intent.putExtra(KEY_DIAL_INFO, dialEntity);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_dial_detail;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);

        mIvDial = view.findViewById(R.id.iv_dial);
        mProgressBar = view.findViewById(R.id.tv_device_about_action);
        mTvState = view.findViewById(R.id.tv_state);
        mTvDialName = view.findViewById(R.id.tv_dial_name);
        mTvSize = view.findViewById(R.id.tv_size);
        tv_dial_detail_set = view.findViewById(R.id.tv_dial_detail_set);
        progress_bar_parent = view.findViewById(R.id.progress_bar_parent);

        // State 0 with no progress is the idle, pressable look that installCloudDialFail restores;
        // state -1 is used for the current-face look.
        mProgressBar.setState(0, 0.0F);
        // 解压表盘加载框
        unZiploading = LoadingDialog.getInstance(getString(R.string.dev_unzip_dial), false);
        // Both dialogs are created once here and reused for every press.
        loadingDialog = LoadingDialog.getInstance("", false);

        // Only the URL callbacks matter: a failure resets the button through installCloudDialFail,
        // and a success stores the URL and creation time on mDialInfo and then starts
        // handleDownload.
        mDialPresenter = new DialPresenter(new IDialView() {
            @Override
            public void onDialListError(String msg, int code, String msg1) {

            }

            @Override
            public void onDialListSuccess(String msg, DialBean dialBean) {

            }

            @Override
            public void onDialListFinish(String msg) {

            }

            @Override
            public void onGetUlrFailed(int code, String msg) {
                installCloudDialFail();
            }

            @Override
            public void onGetDialUrl(DialFileInfoBean data) {
                mDialInfo.setResourceUrl(data.url);
                // createdAt is formatted as epoch milliseconds into the yyyy-MM-dd HH:mm:ss
                // pattern.
                mDialInfo.setUpdateAt(DateUtil.formatDateFromTimeMillis(data.createdAt, "yyyy-MM-dd HH:mm:ss"));
                handleDownload();
            }

            @Override
            public void onDialCollection(int code, DialCollectionBean data) {

            }

            @Override
            public void onDialCollectionError() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing entry or an empty code closes the screen with a toast; initEvent also returns
        // early on a null entry.
        mDialInfo = (DialInfoEntity) getIntent().getSerializableExtra(KEY_DIAL_INFO);
        if (mDialInfo == null || TextUtils.isEmpty(mDialInfo.getCode())) {
            CustomToast.showToast(getString(R.string.delete_dial_fail_notExit));
            finish();
            return;
        }
        // Scans the watch's installed faces for the first one whose code equals this entry's code,
        // case-sensitively; whether this finishes before a press decides which path that press
        // takes.
        DialActions.getMyInstallDialList(new ComCallBack<List<ClockFaceItem>>() {
            @Override
            public void onResult(List<ClockFaceItem> data) {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).code.equals(mDialInfo.getCode())) {
                            mClockFaceItem = data.get(i);
                            installed = true;
                            break;
                        }
                    }
                }
            }
        });
        // Compared ignoring case, unlike the installed-list match above.
        currentDial = mDialInfo.getCode().equalsIgnoreCase(DeviceSetCache.getCurrDialId());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // 表盘基本信息
        if (mDialInfo == null) return;
        // The title's right icon opens and closes the info panel in onRightClicked.
        initTitle(mDialInfo.getName(), R.mipmap.ic_topnav_info_40);


        binding.tvDialId.setText(mDialInfo.getCode());
        // Version and update-date rows are shown only when their text is non-empty, otherwise
        // removed with GONE.
        if (!TextUtils.isEmpty(mDialInfo.getDiaVersion())) {
            binding.tvDialVersion.setText(mDialInfo.getDiaVersion());
            binding.layoutDialVersion.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDialVersion.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDialInfo.getUpdateAt())) {
            binding.tvDialUpdate.setText(mDialInfo.getUpdateAt());
            binding.layoutDialDate.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDialDate.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(mDialInfo.getName())) {
            mTvDialName.setText(mDialInfo.getName());
        }
        mTvSize.setText(AppCacheManager.getFormatSize(mDialInfo.getFileSize()));
        // The size row appears only for a positive file size; the same size is compared with the
        // watch's free storage before downloading.
        mTvSize.setVisibility(mDialInfo.getFileSize() > 0 ? View.VISIBLE : View.GONE);

        // Preview geometry follows the presenter's shape: round faces take 0.56 of the width as a
        // percentage, others 0.46, both with the presenter's dimension ratio.
        final boolean isCircle = mPresenter.isCircle();

        // 更新表盘宽高比
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvDial
                .getLayoutParams();
        layoutParams.matchConstraintPercentWidth = isCircle ? 0.56f : 0.46f;
        layoutParams.dimensionRatio = mPresenter.getDimensionRatio();

        String bigImageUrl = mDialInfo.getPicUrl();
        UIUtil.dip2px(BusinessApp.getInstance(), 24);
        // the card width the DIY dial screen measures; as that screen measures it when not opened yet
        final int width = CacheDataHelper.INSTANCE.getMeasureWidth() > 0 ? CacheDataHelper.INSTANCE.getMeasureWidth()
                : (int) (UIUtil.getScreenWidth() / 4 - UIUtil.dip2px(12f));
        // 圆形表盘宽高相等
        final int height = isCircle ? width : (int) (width * 1.18);
        // Example: a measured width of 200 px gives a round face 200 by 200 with radius 100, a
        // full circle; a non-round face gets 200 by 236 (200 times 1.18, truncated) and radius 236
        // / 4 = 59.
        final int radius = isCircle ? width / 2 : height / 4;
        layoutParams.width = width;
        layoutParams.height = height;
        mIvDial.setLayoutParams(layoutParams);
        // The URL text chooses the loader: links containing .gif load as GIF with corners from
        // getGifCorner(radius + 30), links containing .webp use getWebPCorner(radius - 2),
        // anything else uses radius as is; no URL at all shows a bundled cover picked by shape.
        if (!TextUtils.isEmpty(bigImageUrl)) {
            if (bigImageUrl.contains(".gif")) { // 包含.gif的链接使用Gif方式加载
                Glide.with(mIvDial)
                        .asGif()
                        .load(bigImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                new RoundedCornersTransformation(UIUtil.getGifCorner(radius + 30), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                        ))
                        .placeholder(R.mipmap.ic_dial_default)
                        .into(mIvDial);
            } else if (bigImageUrl.contains(".webp")) {
                // The same RoundedCorners is given to WebpDrawableTransformation so animated WebP
                // frames are rounded too, not only static bitmaps; DiskCacheStrategy.DATA keeps
                // the fetched source data on disk.
                RoundedCorners roundedCorners = new RoundedCorners(UIUtil.getWebPCorner(radius - 2));
                Glide.with(mIvDial)
                        .load(bigImageUrl)
                        .placeholder(R.mipmap.ic_dial_default)
                        .optionalTransform(roundedCorners)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(roundedCorners))
                        .into(mIvDial);
            } else {
                RoundedCorners roundedCorners = new RoundedCorners(radius);
                Glide.with(mIvDial)
                        .load(bigImageUrl)
                        .placeholder(R.mipmap.ic_dial_default)
                        .optionalTransform(roundedCorners)
                        .into(mIvDial);
            }

        } else {
            RoundedCorners roundedCorners = new RoundedCorners(radius);
            Glide.with(mIvDial)
                    .load(isCircle ? R.mipmap.ic_dial_cover_downstore : R.mipmap.ic_dial_cover_downstore_black)
                    .optionalTransform(roundedCorners)
                    .into(mIvDial);
        }

        // A face that is already current gets the same look as after a successful install:
        // disabled press, state -1, dimmed label reading current dial, status text hidden.
        if (currentDial) {
            progress_bar_parent.setEnabled(false);
            mProgressBar.setState(-1, 0.0f);
            tv_dial_detail_set.setAlpha(0.2f);
            tv_dial_detail_set.setVisibility(View.VISIBLE);
            tv_dial_detail_set.setText(getString(R.string.current_dial));
            mTvState.setVisibility(View.GONE);
        }
        tv_dial_detail_set.setEnabled(!currentDial);
        tv_dial_detail_set.setText(getString(currentDial ? R.string.current_dial : R.string.set_to_the_current_dial));

        // Must run before any push, because handleInstallDial hands upgradeListener to
        // pushWallpaper.
        initCallback();

        // 设为当前表盘
        progress_bar_parent.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                // Checks run in order: Bluetooth on, watch connected, no data sync running (with a
                // toast), entry present, not already current; any failure ends the press.
                if (!isBleOpen()) {
                    return;
                }
                if (!isDeviceConnected()) {
                    return;
                }
                if (DataSyncActions.isSyncing()) {
                    CustomToast.showToast(getString(R.string.device_sync_load_data));
                    return;
                }
                if (mDialInfo == null) return;
                if (currentDial) {
                    return;
                }
                // Installed face: the old current face's stored state becomes 3, this one becomes
                // 5 and is saved as current before setClockDial is sent; the screen closes on
                // whatever state the watch returns.
                if (installed && mClockFaceItem != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show(getSupportFragmentManager());
                    }
                    ClockDialBean bean = DialActions.convertToClockDialBean(mClockFaceItem);
                    DeviceSetCache.saveDialState(DeviceSetCache.getCurrDialId(), 3);
                    DeviceSetCache.saveDialState(mDialInfo.getCode(), 5);
                    DeviceSetCache.saveCurrDial(mDialInfo.getCode());

                    DeviceSetActions.setClockDial(bean,
                            new DeviceSetCallBack() {
                                @Override
                                public void onResult(int state, String msg) {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    finishAfterTransition();
                                }
                            });
                    return;
                }

                // 手环电量低于XX时，禁止传输表盘
                if (DeviceSetActions.getDeviceBaseInfo().energe < DeviceSetActions.getWatchFunctions().getTransFileLimitedCharge()) {
                    showLowEnergeDialog("",
                            StringUtil.format(getString(R.string.device_low_power_3),
                                    DeviceSetActions.getWatchFunctions().getTransFileLimitedCharge()));
                    return;
                }

                // 开始下载
                handler.post(() -> {
                    // Switches to the downloading look at 0% and disables the press before the URL
                    // request, so the same press cannot start a second download.
                    isDownloading = true;
                    progress_bar_parent.setEnabled(false);
                    tv_dial_detail_set.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    setDialProgress(getString(R.string.dial_downloading), 0);
                    mTvState.setVisibility(View.VISIBLE);
                });

                // When the watch reports free storage, the URL is fetched only if the reported
                // size is at least the file size; a null size counts as too small. Example: 300
                // reported against a size of 350 resets the button and shows the storage dialog.
                if (DeviceSetActions.getWatchFunctions().isSupportQueryDeviceStorage()) {
                    DeviceSetActions.queryDeviceStorage(0, size -> {
                        LogUtil.e(TAG, "dialSize:" + mDialInfo.getFileSize() + "  >>  dial storage left:" + size);
                        if (size != null && size >= mDialInfo.getFileSize()) {
                            mDialPresenter.getDialUrl(mDialInfo.getResId());
                        } else {
                            handler.post(() -> installCloudDialFail());
                            showStorageNotEnoughDialog(getString(R.string.device_storage_not_enough));
                        }
                    });
                } else {
                    mDialPresenter.getDialUrl(mDialInfo.getResId());
                }
            }
        });

    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // Toggles the info panel between VISIBLE and INVISIBLE; a panel that starts GONE becomes
        // INVISIBLE on the first tap.
        if (binding.layoutDialInfo.getVisibility() == View.INVISIBLE) {
            binding.layoutDialInfo.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDialInfo.setVisibility(View.INVISIBLE);
        }
    }

    private void showLowEnergeDialog(String title, String content) {
        // One-button dialog: empty left label and left button hidden, only the confirm button
        // remains.
        CommBottomConfirmDialog commBottomConfirmDialog = CommBottomConfirmDialog.getInstance(title, content, "",
                getString(R.string.sure), false);
        commBottomConfirmDialog.show(getSupportFragmentManager());
        commBottomConfirmDialog.setLeftBtnVisible(false);
    }

    /**
     * 下载资源
     */
    private void handleDownload() {
        if (null == mDialInfo) {
            return;
        }
        // The local path comes from the resource URL, device type and dial code (the store's dials
        // carry no numeric id), so each dial has its own file per device type.
        File file = DialActions.getCloudDialFile(mDialInfo.getResourceUrl(), DeviceSetActions.getBindDeviceType(), mDialInfo.getCode(), 0);
        // A missing file is created empty with its parent folders, errors only printed; an
        // existing non-empty file is deleted so the download writes a fresh one.
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (file.length() > 0) {
                FileUtil.deleteFile(file);
            }
        }
        DownloadHelper.download(this, mDialInfo.getResourceUrl(), file.getPath(), new DownloadService.DownloadCallback() {
            @Override
            public void progressNotify(int progress) {
                // Each progress callback reapplies the whole downloading look, and all of it goes
                // through the main-thread handler.
                handler.post(() -> {
                    isDownloading = true;
                    progress_bar_parent.setEnabled(false);
                    tv_dial_detail_set.setVisibility(View.GONE);
                    mProgressBar.setProgress(progress);
                    setDialProgress(getString(R.string.dial_downloading), progress);
                    mTvState.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void finish(String result) {
                // A download log for the entry's id is sent before the UI changes.
                mPresenter.uploadDialDownloadLog(mDialInfo.getId());

                // Clears isDownloading so back works again; if Bluetooth is off or the watch is
                // disconnected, the flow stops here without installing.
                handler.post(() -> {
                    isDownloading = false;
                    progress_bar_parent.setEnabled(true);
                    if (!isBleOpen()) return;
                    if (!isDeviceConnected()) return;

                    tv_dial_detail_set.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    setDialProgress(getString(R.string.dial_installing), 0);
                    mTvState.setVisibility(View.VISIBLE);

                    // result is passed on as the local path of the downloaded face file.
                    handleInstallDial(result);
                });
            }

            @Override
            public void fail(String msg) {
                handler.post(() -> {
                    LogUtil.iSave(TAG, "下载云表盘失败...  msg:" + msg);
                    installCloudDialFail();
                });
            }
        });
    }

    private void setDialProgress(String tipText, int progress) {
        // Example: the tip text Downloading and progress 42 give Downloading 42%; %% prints the
        // percent sign.
        mTvState.setText(StringUtil.format("%s %d%%", tipText, progress));
    }

    private void initCallback() {
        // onStart and onProgress switch to the installing look with the given percent; onFailed
        // resets the button and explains the error code.
        upgradeListener = new UpgradeListener() {

            @Override
            public void onStart() {
                LogUtil.iSave(TAG, " upgradeListener onStart---------------> ");

                // 进入表盘传输状态
                progress_bar_parent.setEnabled(false);
                tv_dial_detail_set.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
                setDialProgress(getString(R.string.dial_installing), 0);
                mTvState.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d(TAG, " upgradeListener onProgress--------------->progress " + progress);
                // 进入表盘传输状态
                progress_bar_parent.setEnabled(false);
                tv_dial_detail_set.setVisibility(View.GONE);
                mProgressBar.setProgress(progress);
                setDialProgress(getString(R.string.dial_installing), progress);
                mTvState.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                // Stored face states and current id change as in the installed-face path; after
                // the toast, a one-second timer on the main thread refreshes the button.
                DeviceSetCache.saveDialState(DeviceSetCache.getCurrDialId(), 3);
                DeviceSetCache.saveDialState(mDialInfo.getCode(), 5);
                DeviceSetCache.saveCurrDial(mDialInfo.getCode());
                LogUtil.iSave(TAG, " upgradeListener onSuccess--------------->");
                CustomToast.showToast(getString(R.string.setup_success), 1000);
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                // 安装完成，刷新表盘状态
                                progress_bar_parent.setEnabled(false);
                                mProgressBar.setState(-1, 0.0f);
                                tv_dial_detail_set.setAlpha(0.2f);
                                tv_dial_detail_set.setVisibility(View.VISIBLE);
                                tv_dial_detail_set.setText(getString(R.string.current_dial));
                                mTvState.setVisibility(View.GONE);
                                EventBusManager.post(EventConstant.DIAL_INSTALL);
                                // Watches with fast install close at once; others show the unzip
                                // dialog and post the 30-second timeout, which distributeEvent
                                // removes and replaces when the install event comes.
                                if (DeviceSetActions.getWatchFunctions().isSupportFastInstallDial()) {
                                    resetAfterTransition();
                                    return;
                                }
                                if (unZiploading != null && !unZiploading.isShowing()) {
                                    unZiploading.show(getSupportFragmentManager());
                                }
                                isUpZipDone = false;
                                handler.postDelayed(unZipLoadingTimeOutRunnable, UNZIP_TIMEOUT);
                            }
                        });

            }

            @Override
            public void onFailed(int errorCode) {
                LogUtil.iSave(TAG, " upgradeListener onFailed--------------->errorCode " + errorCode);
                installCloudDialFail();
                showToastTransmissionErr(errorCode);
            }
        };
    }

    public void showToastTransmissionErr(int errorCode) {
        // Maps push error codes to messages: 4204, 4206 and 4207 get toasts, 4208 and 4209 each
        // open a one-button dialog with their own strings, and any other code shows the generic
        // sync-failed toast.
        switch (errorCode) {
            // 文件错误
            case 4204:
                CustomToast.showToast(getString(R.string.transmission_fail_file_error));
                break;
            // 低电量
            case 4206:
                CustomToast.showToast(getString(R.string.transmission_fail_low_power));
                break;
            case 4207:
                CustomToast.showToast(getString(R.string.transmission_fail_busy));
                break;
            case 4208:
                showLowEnergeDialog(getString(R.string.gi8nfxx7th86hxx), getString(R.string.zjevd35fxiw5440));
                break;
            case 4209:
                showLowEnergeDialog(getString(R.string.yrtg9v30h6k6onw), getString(R.string.a6a9nd9gasmmjtp));
                break;
            default:
                CustomToast.showToast(getString(R.string.sync_failed));
                break;
        }
    }

    private void installCloudDialFail() {
        // Adds a network hint only when offline, then restores the idle look: progress and state
        // back to 0, label at full opacity with the set-as-current text, status hidden, press
        // enabled.
        if (!NetworkUtil.isConnected(this)) {
            CustomToast.showToast(getString(R.string.network_error));
        }

        isDownloading = false;
        mProgressBar.setProgress(0);
        mProgressBar.setState(0, 0.0F);
        tv_dial_detail_set.setAlpha(1f);
        mTvState.setVisibility(View.GONE);
        tv_dial_detail_set.setVisibility(View.VISIBLE);
        tv_dial_detail_set.setText(getString(R.string.set_to_the_current_dial));
        progress_bar_parent.setEnabled(true);
    }

    private void handleInstallDial(String filePath) {
        // Re-checks Bluetooth, connection, data sync and firmware update after the download, since
        // any may have changed while it ran; each failure resets the button.
        if (!isBleOpen()) {
            installCloudDialFail();
            return;
        }
        if (!isDeviceConnected()) {
            installCloudDialFail();
            return;
        }
        if (DataSyncActions.isSyncing()) {
            installCloudDialFail();
            return;
        }
        if (DeviceBindActions.isUpdate()) {
            installCloudDialFail();
            return;
        }

        // Below 15 the low-power dialog is shown and the push is not started.
        if (DeviceSetActions.getDeviceBaseInfo().energe < 15) {
            showLowEnergeDialog("", StringUtil.format(getString(R.string.device_low_power_3),
                    DeviceSetActions.getWatchFunctions().getTransFileLimitedCharge()));
            return;
        }


        // The entry's id becomes a string id alongside URL, picture and name; after conversion the
        // local path, clock type 3 and the store code are set, and pushWallpaper reports back
        // through upgradeListener.
        DialCloudBean bean = new DialCloudBean();
        bean.deviceDialId = mDialInfo.getId() + "";
        bean.fileUrl = mDialInfo.getResourceUrl();

        bean.imgs = mDialInfo.getPicUrl();
        bean.name = mDialInfo.getName();

        ClockDialBean clockDialBean = DialActions.convertToClockDialBean(bean);
        clockDialBean.filePath = filePath;
        clockDialBean.clockType = 3;
        clockDialBean.code = mDialInfo.getCode();

        DeviceSetActions.pushWallpaper(clockDialBean, upgradeListener);
    }

    private void showStorageNotEnoughDialog(String message) {
        // Same one-button style as showLowEnergeDialog, with no title.
        CommBottomConfirmDialog.getInstance(null, message, "", getString(R.string.confirm), false)
                .setLeftBtnVisible(false)
                .show(getSupportFragmentManager());
    }

    @Override
    protected boolean needEventBus() {
        // Returning true opts this screen into the events that distributeEvent handles.
        return true;
    }

    @Override
    protected ActivityDialDetailBinding initBinding(LayoutInflater inflater) {
        return ActivityDialDetailBinding.inflate(inflater);
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        // On the install event all queued handler work, the pending timeout included, is dropped
        // and the shared runnable is posted to run next, closing the screen; isUpZipDone lets
        // onResume dismiss a dialog still showing.
        if (event.type == EventConstant.WATCH_FACE_INSTALL) {
            LogUtil.iSave("表盘安装完成---");

            handler.removeCallbacksAndMessages(null);
            handler.post(unZipLoadingTimeOutRunnable);
            isUpZipDone = true;
        }
    }

    @Override
    public void onBackPressed() {
        // 升级或下载中不响应返回
        if (!DeviceBindActions.isUpdate() && !isDownloading) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onLeftClicked() {
        // 升级或下载中不响应返回
        if (!DeviceBindActions.isUpdate() && !isDownloading) {
            // Like onBackPressed, the title's back button is ignored during a firmware update or a
            // download.
            super.onLeftClicked();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued UI updates and the unzip timeout so none of them runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(unZipLoadingTimeOutRunnable);
        isDownloading = false;
    }
}
