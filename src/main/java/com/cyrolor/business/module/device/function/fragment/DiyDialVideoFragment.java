/*
 * Builds a custom photo or video watch face and installs it on the bound device. The user picks or
 * shoots media through the dial preview click. The media returns through mAlbumLauncher, where a
 * shot video is sent on to the video editor first. For a video, the editor's crop settings come
 * back in a map; one frame is loaded at half scale and cropped into croppedBitmap for the preview.
 * The time color list and the time position grid write their choices into the shared
 * clockDialBean, which the preview view redraws. The set button runs startMakeDial, then
 * pushPhotoWallpaper and realBuildWallPaperPath, and upgradeListener reports progress, failure or
 * success back to the screen.
 */
package com.cyrolor.business.module.device.function.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DialTimePositionAdapter;
import com.cyrolor.business.adapter.TimeColorQuickAdapter;
import com.cyrolor.business.databinding.FragmentDiyVideoDialBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DialVideoColorPickBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.PhotoSelectDialog;
import com.cyrolor.business.imageloader.GlideImageLoader;
import com.cyrolor.business.module.device.entity.CustomDialBean;
import com.cyrolor.business.module.device.entity.DialTimePositionEntity;
import com.cyrolor.business.module.device.entity.PhotoTimeColorEntity;
import com.cyrolor.business.module.device.function.activity.DeviceEditVideoActivity;
import com.cyrolor.business.module.device.function.activity.MediaGridActivity;
import com.cyrolor.business.module.device.vdial.CustomVideoDialHelper;
import com.cyrolor.business.module.device.vdial.DateTimeUtils;
import com.cyrolor.business.module.dial.MyDialActivity;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.UriUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CustomDialViewVideo;
import com.cyrolor.business.widget.CustomProgressTextView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.actions.DialActions;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.clockdial.CustomDialInfo;
import com.cyrolor.devices.bo.clockdial.PhotoColorItem;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.bo.set.DialCustomBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.enums.DialStyle;
import com.cyrolor.imagepicker.ImagePicker;
import com.cyrolor.imagepicker.bean.ImageItem;
import com.cyrolor.imagepicker.view.CropImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @description 自定义照片/视频表盘
 */
public class DiyDialVideoFragment extends BaseFragment<FragmentDiyVideoDialBinding, BasePresenter> {

    private CustomDialViewVideo cdcv_diy_dial;
    private DialCustomBean dialCustomBean;
    private RecyclerView rcvDialTimeColor;
    private TimeColorQuickAdapter mAdapter;
    private TextView tv_set_current_dial;
    private CustomProgressTextView progress_bar;
    private UpgradeListener upgradeListener;
    private BleDeviceEntity bindDevice;
    /**
     * The order matches the index chosen in setTimePositionStyle: 0 top-left, 1 bottom-left, 2
     * top-right, 3 bottom-right.
     */
    private int[] time_position_imgs = {R.mipmap.img_dial_textstyle_square_top_left, R.mipmap.img_dial_textstyle_square_bottom_left,
            R.mipmap.img_dial_textstyle_square_top_right, R.mipmap.img_dial_textstyle_square_bottom_right};
    private FragmentActivity mActivity;

    private TextView tv_dial_progress;
    /**
     * Uri of the generated dial file. It is set when CustomVideoDialHelper succeeds and is what
     * realBuildWallPaperPath pushes; while it is null the push only closes the loading dialog.
     */
    private Uri mDialCoverUri;
    private ClockFaceItem mFaceItem;
    /**
     * Launcher input recorded in createIntent, so the result callback can tell a shot video (1007)
     * apart and chain it into the editor (1006).
     */
    private int mLaunchType;
    /**
     * Uri of the chosen media file. startMakeDial decodes it as the photo background, and it is
     * stored in customDialBean.
     */
    private Uri mDialCoverBmpUri;
    private ClockDialBean clockDialBean;
    private LoadingDialog loadingPopup;
    private DialTimePositionAdapter dialTimePositionAdapter;
    /**
     * Read when the fragment is constructed, so a bound device must already exist at that point.
     */
    private boolean isCircle = DeviceCache.getBindDevice().isCircleDial();

    private ImageView iv_diy_dial_mask, iv_diy_dial_trans;
    /**
     * Time overlay bitmap. setTimePositionStyle first decodes it from a resource, and
     * startMakeDial replaces it with the drawing cache of the preview's time image.
     */
    private Bitmap mBitmapTime;
    /**
     * Cropped video frame made in displayPreviewUI. startMakeDial refuses to build a video face
     * while this is null.
     */
    private Bitmap croppedBitmap;
    /**
     * Path of the last chosen media. While it is empty the preview overlay stays hidden, the
     * progress button stays disabled and the set click does nothing.
     */
    private String mediaPath;
    private Uri videoUri;
    /**
     * Crop size, scaled video size, margins, trim times and touch point are copied from the
     * editor's custom_video map, all in the editor's own pixel space.
     */
    private int videoSelectW = 0;
    private int videoSelectH = 0;
    private int videoScaleW = 0;
    private int videoScaleH = 0;
    private long startVideoTime = 0;
    private long endVideoTime = 0;
    private Matrix videoSelectMatrix = null;
    private int marginTop = 0;
    private int marginLeft = 0;
    private float touchX = 0;
    private float touchY = 0;

    private Map<String, Object> customMap = new HashMap<>();
    private CustomDialBean customDialBean = new CustomDialBean();
    private String selectVideoPath;
    /**
     * Fallback dial size, replaced in initView when the device reports both a camera size and a
     * dial size.
     */
    private int watchWidth = 320;
    private int watchHeight = 385;
    private String TAG = "DiyDialVideoFragment";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diy_video_dial;
    }

    @Override
    protected void initView() {
        cdcv_diy_dial = binding.cdcvDiyDial;
        rcvDialTimeColor = binding.rcvDialTimeColor;
        tv_set_current_dial = binding.tvSetCurrentDial;
        iv_diy_dial_mask = binding.ivDiyDialMask;
        iv_diy_dial_trans = binding.ivDiyDialTrans;
        tv_dial_progress = binding.tvDialProgress;
        progress_bar = binding.tvDeviceAboutAction;
        loadingPopup = LoadingDialog.getInstance(getString(R.string.setting), false);
        // The VM policy is built and installed from the builder before detectFileUriExposure is
        // called on that builder.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // State -1 starts the progress button disabled. setBottomEnable switches it to 0 only once
        // media is chosen.
        progress_bar.setState(-1, 0);
        BleDeviceEntity mBleDeviceEntity = DeviceCache.getBindDevice();
        // The dial size is taken from the device only when it reports a camera size and a dial
        // size. Otherwise the 320x385 defaults remain.
        if (mBleDeviceEntity != null && mBleDeviceEntity.cameraWidth > 0 && mBleDeviceEntity.cameraHeight > 0
                && mBleDeviceEntity.dialWidth > 0 && mBleDeviceEntity.dialHeight > 0) {
            watchWidth = mBleDeviceEntity.dialWidth;
            watchHeight = mBleDeviceEntity.dialHeight;
        }
    }

    @Override
    protected void initData() {
        mActivity = getActivity();
        // The device's saved dial settings seed clockDialBean, or a fresh bean is used when none
        // exist, so the time position and color start from what the watch holds.
        clockDialBean = DeviceSetActions.getClockDial();
        if (clockDialBean == null) {
            clockDialBean = new ClockDialBean();
        }
        setTimePositionStyle(clockDialBean.textHorizontalPosition, clockDialBean.textPosition);
        // The stored custom bean is dropped, so the cover uri is not rebuilt from an earlier dial
        // and the user must pick new media.
        clockDialBean.dialCustomBean = null;
        bindDevice = DeviceCache.getBindDevice();
        if (clockDialBean.dialStyle == null) {
            clockDialBean.dialStyle = DialStyle.DialPeace1;
        }
        mFaceItem = DeviceSetActions.getWatchFunctions().getPhotoClockFace();

        if (null == mFaceItem) {
            mFaceItem = new ClockFaceItem();
        }

        mFaceItem.isRound = isCircle;
        // Size and shape come from the bound device. If either size is zero, both fall back to
        // watchWidth and watchHeight; for example 0x0 becomes 320x385.
        mFaceItem.width = bindDevice.dialWidth;
        mFaceItem.height = bindDevice.dialHeight;
        mFaceItem.screenShape = bindDevice.screenShape;

        if (mFaceItem.width == 0 || mFaceItem.height == 0) {
            mFaceItem.width = watchWidth;
            mFaceItem.height = watchHeight;
        }

        clockDialBean.clockType = mFaceItem.clockType;
        clockDialBean.dialStyle = mFaceItem.index;
        // A null item disables the bottom buttons until the user interacts. The color list and
        // position grid are built next and then refreshed to the current selection.
        displayPreviewUI(null, true);
        initWallpaperData();
        updateWallpaperData();
    }

    private void setTimePositionStyle(int timeHorizontalPosition, int timePosition) {
        // Maps the horizontal and vertical position pair to an index into time_position_imgs. For
        // example (2, 0) gives 2, top-right. Any pair outside the four listed combinations falls
        // back to 0.
        int position = 0;
        // 判断条件并根据情况分配位置
        if (timeHorizontalPosition == 0 && timePosition == 0) {
            // 取第一个图片
            position = 0;
        } else if (timeHorizontalPosition == 0 && timePosition == 2) {
            // 取第二个图片
            position = 1;
        } else if (timeHorizontalPosition == 2 && timePosition == 0) {
            // 取第三个图片
            position = 2;
        } else if (timeHorizontalPosition == 2 && timePosition == 2) {
            // 取第四个图片
            position = 3;
        }
        // The same index is stored as the dial style in customDialBean, which is later handed to
        // CustomVideoDialHelper.
        customDialBean.setDialStyle(position);
        mBitmapTime = BitmapFactory.decodeResource(getResources(), time_position_imgs[position]);
    }

    /**
     * Scales the background to the foreground's exact size and draws the foreground over it at the
     * origin. The returned bitmap is the scaled one, so the result always has the overlay's
     * dimensions; for example a 160x192 frame under a 300x360 overlay comes back as 300x360.
     */
    public Bitmap combineBitmaps(Bitmap backgroundBitmap, Bitmap foregroundBitmap) {
        // 按前景Bitmap的大小缩放背景Bitmap
        int backgroundWidth = foregroundBitmap.getWidth();
        int backgroundHeight = foregroundBitmap.getHeight();
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, backgroundWidth, backgroundHeight, true);

        // 在缩放后的背景Bitmap上绘制前景Bitmap
        Canvas canvas = new Canvas(backgroundBitmap);
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        canvas.drawBitmap(foregroundBitmap, 0, 0, null);
        return backgroundBitmap;
    }

    /**
     * Sizes the preview face to a fixed height of 140 and pushes it with clockDialBean into the
     * preview view. When isUpdate is set on a video face, it also re-crops the selected frame for
     * the dial image.
     */
    private void displayPreviewUI(ClockFaceItem clockFaceItem, boolean isUpdate) {
        ClockFaceItem photoClockFace = DeviceSetActions.getWatchFunctions().getPhotoClockFace();
        if (photoClockFace == null) {
            // Without a photo face from the device's functions, a copy of mFaceItem is used so the
            // device-reported item is not resized.
            photoClockFace = mFaceItem.copyEntity();
        }

        int clockFaceWidth = photoClockFace.width;
        int clockFaceHeight = photoClockFace.height;
        if (clockFaceWidth != 0 && clockFaceHeight != 0) {
            // The width keeps the aspect ratio at height 140. For 320x385 the width is 320*140/385
            // = 116.36, truncated to 116, and the scaling ratio is 140/385 ≈ 0.364. A ratio
            // already set is kept.
            photoClockFace.width = (int) ((clockFaceWidth + 0.0f) * 140f / (clockFaceHeight + 0.0f));
            photoClockFace.height = 140;
            if (photoClockFace.scalingRatio == 0) {
                photoClockFace.scalingRatio = 140f / clockFaceHeight;
            }
        }

        if (clockFaceItem == null) {
            setBottomEnable(false);
        } else {
            // A copy of the passed item takes the 140-high size and ratio, so the caller's item
            // (usually mFaceItem) keeps the real device dimensions that initEvent and
            // initImagePicker read.
            ClockFaceItem clockFaceItemTemp = clockFaceItem.copyEntity();
            clockFaceItemTemp.width = photoClockFace.width;
            clockFaceItemTemp.height = photoClockFace.height;
            clockFaceItemTemp.scalingRatio = photoClockFace.scalingRatio;
            photoClockFace = clockFaceItemTemp;
            setBottomEnable(true);
        }

        // The cover uri is rebuilt from a stored custom file only when none is set yet. initData
        // clears that bean, so this only applies after the user picks media.
        if (mDialCoverBmpUri == null && clockDialBean.dialCustomBean != null && !TextUtils.isEmpty(clockDialBean.dialCustomBean.getFilePath())) {
            mDialCoverBmpUri = UriUtils.file2Uri(FileUtils.getFileByPath(clockDialBean.dialCustomBean.getFilePath()));
        }
        cdcv_diy_dial.setData(photoClockFace, clockDialBean);
        // The time overlay covers the preview once a photo or video is chosen; until then the
        // preview's own "Choose photo" shows.
        cdcv_diy_dial.setVisibility(TextUtils.isEmpty(mediaPath) ? View.INVISIBLE : View.VISIBLE);
        // 8 为视频表盘
        if (mFaceItem.clockType == 8 && isUpdate) {
            if (videoSelectMatrix == null) return;
            float[] matrixValues = new float[9];
            videoSelectMatrix.getValues(matrixValues);
            float translateX = matrixValues[Matrix.MTRANS_X];
            float translateY = matrixValues[Matrix.MTRANS_Y];
            // Glide's submit().get() blocks, so the frame is loaded on the io scheduler and
            // cropped on the main thread. A failed load emits nothing, and the preview keeps its
            // previous image.
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                {
                    Bitmap mBitmap = null;
                    try {
                        mBitmap = Glide.with(getActivity())
                                .asBitmap()
                                .override(videoScaleW / 2, videoScaleH / 2)
                                .load(selectVideoPath)
                                .skipMemoryCache(true)
                                .submit()
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mBitmap != null) {
                        emitter.onNext(mBitmap);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (bitmap != null) {
                            int mX = 0;
                            int mY = 0;
                            // Both branches amount to margin minus the matrix translation. For
                            // example, marginLeft 40 with translateX -60 gives mX 100, and
                            // marginLeft 40 with translateX 10 gives 30.
                            if (translateX < 0) {
                                mX = marginLeft + Math.abs((int) translateX);
                            } else {
                                mX = marginLeft - (int) translateX;
                            }
                            if (translateY < 0) {
                                mY = marginTop + Math.abs((int) translateY);
                            } else {
                                mY = marginTop - (int) translateY;
                            }

                            if (croppedBitmap != null) {
                                croppedBitmap = null;
                            }
                            // Coordinates and size are halved to match the half-scale frame. The
                            // crop rectangle must lie inside that frame, or Bitmap.createBitmap
                            // throws IllegalArgumentException.
                            croppedBitmap = Bitmap.createBitmap(bitmap, mX / 2, mY / 2, videoSelectW / 2, videoSelectH / 2);
                            loadChangeDialImage(croppedBitmap);
                        }
                    });
        }
    }

    /**
     * The default background is cleared before loading so it does not show around the image. Round
     * faces get a large corner radius (300 dp) that renders as a circle, square faces a 15 dp
     * radius.
     */
    private void loadChangeDialImage(Object data) {
        binding.nivDiyDial.setBackgroundResource(0);
        if (isCircle) {
            GlideUtil.loadImgFillet(binding.nivDiyDial, data, DensityUtil.dip2px(300), R.drawable.shape_dial_default_bg_circle);
        } else {
            GlideUtil.loadImgFillet(binding.nivDiyDial, data, DensityUtil.dip2px(15), R.drawable.shape_dial_default_bg);
        }
    }


    /**
     * 设置按钮是否可用
     */
    private void setBottomEnable(boolean isCustomColor) {
        // The progress button needs both a color or position change and chosen media to become
        // active (state 0). The set text button only needs the first, because its click handler
        // checks mediaPath itself.
        if (progress_bar != null) {
            boolean isEnabled = isCustomColor && !TextUtils.isEmpty(mediaPath);
            progress_bar.setState(isEnabled ? 0 : -1, 0);
        }

        if (tv_set_current_dial != null) {
            tv_set_current_dial.setEnabled(isCustomColor);
        }
    }

    /**
     * 初始化壁纸 颜色数据
     */
    private void initWallpaperData() {
        // Shows the device's preset time colors in a horizontal list, followed by one extra entry
        // that opens the custom color picker. The preset whose index equals
        // clockDialBean.textColorPosition starts selected, and its color becomes colorRes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDialTimeColor.setLayoutManager(linearLayoutManager);
        List<PhotoColorItem> photoClockFaceColors = DeviceSetActions.getPhotoClockFaceColors();
        List<PhotoTimeColorEntity> list = new ArrayList<PhotoTimeColorEntity>();
        for (int i = 0; i < photoClockFaceColors.size(); i++) {
            PhotoTimeColorEntity photoTimeColorEntity = new PhotoTimeColorEntity();
            photoTimeColorEntity.data = photoClockFaceColors.get(i);
            list.add(photoTimeColorEntity);
            if (clockDialBean != null && clockDialBean.textColorPosition == photoTimeColorEntity.data.index) {
                photoTimeColorEntity.isSelected = true;
                clockDialBean.colorRes = photoTimeColorEntity.data.colorBg;
            }
        }

        // 添加一个自定义按钮
        PhotoTimeColorEntity customEnt = new PhotoTimeColorEntity(true);
        // The custom entry's index equals the preset count. For example, 5 presets give index 5,
        // which is also the value showColorPicker stores as textColorPosition.
        customEnt.data = new PhotoColorItem(photoClockFaceColors.size(), "");
        list.add(customEnt);

        mAdapter = new TimeColorQuickAdapter(mActivity, R.layout.item_color_setting, R.layout.dial_time_color_item_header, list, clockDialBean);
        int itemWidth = DensityUtil.dip2px(8);
        int itemCount = 6;
        int itemSpacing = 0;
        // Six items share the screen width after 8 dp of padding on each side of each item. On a
        // 1080 px screen at density 3: 8 dp = 24 px, (1080 - 24*2*6) / 6 = 132 px per item.
        float itemSize = (DensityUtil.getScreenWidth(BusinessApp.getInstance()) - ((itemWidth + itemSpacing) * 2f * itemCount)) / itemCount;
        mAdapter.setItemSize(itemSize, itemSize);
        rcvDialTimeColor.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                PhotoTimeColorEntity node = mAdapter.getData().get(i);
                if (position == i) {
                    // The last adapter position is the custom entry. It opens the picker instead
                    // of being marked, while the loop still clears the selection of every other
                    // entry.
                    if (position != mAdapter.getItemCount() - 1) {
                        node.isSelected = true;
                        if (clockDialBean != null) {
                            clockDialBean.textColorPosition = node.data.index;
                            clockDialBean.colorRes = node.data.colorBg;
                        }
                    } else {
                        // 自定义颜色
                        showColorPicker(mAdapter.getData().size());
                    }
                } else {
                    node.isSelected = false;
                }
            }
            // After any click the buttons are re-enabled, the preview gets the updated bean and
            // the whole list is redrawn to show the new selection.
            setBottomEnable(true);
            cdcv_diy_dial.setClockDial(clockDialBean);
            adapter.notifyDataSetChanged();
        });

        initTimeTextPosition(mActivity);
    }


    // 设置自定义显示颜色弹框
    private void showColorPicker(int size) {
        // The current color is saved first so that cancelling the picker can restore it. The
        // preview's media is released, and the preview is hidden while the dialog shows.
        String originalColor = clockDialBean.colorRes;
        if (cdcv_diy_dial != null)
            cdcv_diy_dial.releaseMedia();
        DialVideoColorPickBottomConfirmDialog dialog = DialVideoColorPickBottomConfirmDialog.getInstance(false, clockDialBean, mFaceItem);
        dialog.setRightClickListener(v -> {
            // A picked color of 0 leaves the bean unchanged. Otherwise only the low 24 bits are
            // formatted, so 0xFF3366CC becomes "#3366CC", and the position points at the custom
            // entry (size - 1).
            if (dialog.mSelectedColor != 0 && clockDialBean != null) {
                clockDialBean.textColorPosition = size - 1;
                clockDialBean.colorRes = String.format("#%06X", 0xFFFFFF & dialog.mSelectedColor);
            }
            // The same 140-high resizing as in displayPreviewUI, but applied directly to the
            // function's own photo face object. The copy of mFaceItem then takes that size.
            ClockFaceItem photoClockFace = DeviceSetActions.getWatchFunctions().getPhotoClockFace();
            int clockFaceWidth = photoClockFace.width;
            int clockFaceHeight = photoClockFace.height;
            if (clockFaceWidth != 0 && clockFaceHeight != 0) {
                photoClockFace.width = (int) ((clockFaceWidth + 0.0f) * 140f / (clockFaceHeight + 0.0f));
                photoClockFace.height = 140;
                if (photoClockFace.scalingRatio == 0) {
                    photoClockFace.scalingRatio = 140f / clockFaceHeight;
                }
            }
            ClockFaceItem clockFaceItem = mFaceItem;
            if (clockFaceItem == null) {
                setBottomEnable(false);
            } else {
                ClockFaceItem clockFaceItemTemp = clockFaceItem.copyEntity();
                clockFaceItemTemp.width = photoClockFace.width;
                clockFaceItemTemp.height = photoClockFace.height;
                clockFaceItemTemp.scalingRatio = photoClockFace.scalingRatio;
                photoClockFace = clockFaceItemTemp;
                setBottomEnable(true);
            }
            cdcv_diy_dial.setData(photoClockFace, clockDialBean);
            setBottomEnable(true);
        }).setLeftClickListener(v -> {
            // Cancelling restores only colorRes. textColorPosition changes only on confirm, so it
            // needs no restoring here.
            if (clockDialBean != null) {
                clockDialBean.colorRes = originalColor;
            }

            ClockFaceItem photoClockFace = DeviceSetActions.getWatchFunctions().getPhotoClockFace();
            int clockFaceWidth = photoClockFace.width;
            int clockFaceHeight = photoClockFace.height;
            if (clockFaceWidth != 0 && clockFaceHeight != 0) {
                photoClockFace.width = (int) ((clockFaceWidth + 0.0f) * 140f / (clockFaceHeight + 0.0f));
                photoClockFace.height = 140;
                if (photoClockFace.scalingRatio == 0) {
                    photoClockFace.scalingRatio = 140f / clockFaceHeight;
                }
            }
            ClockFaceItem clockFaceItem = mFaceItem;
            if (clockFaceItem == null) {
                setBottomEnable(false);
            } else {
                ClockFaceItem clockFaceItemTemp = clockFaceItem.copyEntity();
                clockFaceItemTemp.width = photoClockFace.width;
                clockFaceItemTemp.height = photoClockFace.height;
                clockFaceItemTemp.scalingRatio = photoClockFace.scalingRatio;
                photoClockFace = clockFaceItemTemp;
                setBottomEnable(true);
            }
            cdcv_diy_dial.setData(photoClockFace, clockDialBean);
            setBottomEnable(true);
        }).setOnShowingListener(() -> cdcv_diy_dial.setVisibility(View.INVISIBLE))
                .setOnDismissListener(() -> cdcv_diy_dial.setVisibility(TextUtils.isEmpty(mediaPath) ? View.INVISIBLE : View.VISIBLE))
                .show(getParentFragmentManager());


    }

    /**
     * Builds the time position choices: top and bottom on the left for every face, plus top and
     * bottom on the right for square faces. Round faces therefore get two entries in three
     * columns, square faces four entries in four columns.
     */
    private void initTimeTextPosition(FragmentActivity context) {
        List<DialTimePositionEntity> positionList = new ArrayList<>();
        DialTimePositionEntity itemTimeText = new DialTimePositionEntity();

        DialTimePositionEntity dialTimePositionEntity = new DialTimePositionEntity();
        dialTimePositionEntity.timePosition = 0;
        dialTimePositionEntity.timeHorizontalPosition = 0;
        dialTimePositionEntity.positionIcon = mFaceItem.isRound ? R.mipmap.img_dial_textstyle_circle_top_border : R.mipmap.img_dial_textstyle_square_top_left;
        positionList.add(dialTimePositionEntity);

        DialTimePositionEntity dialTimePositionEntity2 = new DialTimePositionEntity();
        dialTimePositionEntity2.timePosition = 2;
        dialTimePositionEntity2.timeHorizontalPosition = 0;
        dialTimePositionEntity2.positionIcon = mFaceItem.isRound ? R.mipmap.img_dial_textstyle_circle_bottom_border : R.mipmap.img_dial_textstyle_square_bottom_left;
        positionList.add(dialTimePositionEntity2);

        if (!isCircle) {
            DialTimePositionEntity dialTimePositionEntity3 = new DialTimePositionEntity();
            dialTimePositionEntity3.timePosition = 0;
            dialTimePositionEntity3.timeHorizontalPosition = 2;
            dialTimePositionEntity3.positionIcon = R.mipmap.img_dial_textstyle_square_top_right;
            positionList.add(dialTimePositionEntity3);

            DialTimePositionEntity dialTimePositionEntity4 = new DialTimePositionEntity();
            dialTimePositionEntity4.timePosition = 2;
            dialTimePositionEntity4.timeHorizontalPosition = 2;
            dialTimePositionEntity4.positionIcon = R.mipmap.img_dial_textstyle_square_bottom_right;
            positionList.add(dialTimePositionEntity4);
        }

        buildTimeTextPositionData(positionList);
        dialTimePositionAdapter = new DialTimePositionAdapter(getActivity(), positionList, mFaceItem.isRound);

        if (isCircle) {
            binding.gridView.setNumColumns(3);
        } else {
            binding.gridView.setNumColumns(4);
        }
        binding.gridView.setAdapter(dialTimePositionAdapter);
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // This listener replaces the one set just above. Clicking an unselected entry makes it the
        // only selected one, writes its vertical and horizontal values into clockDialBean, redraws
        // the preview and updates the overlay bitmap. Clicking the already selected entry does
        // nothing.
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialTimePositionEntity dialTimePositionEntity = positionList.get(position);
                if (!dialTimePositionEntity.isSelected) {
                    dialTimePositionEntity.isSelected = true;
                    for (int i = 0; i < positionList.size(); i++) {
                        if (i != position) {
                            positionList.get(i).isSelected = false;
                        }
                    }

                    if (clockDialBean != null) {
                        clockDialBean.textPosition = dialTimePositionEntity.timePosition;
                        clockDialBean.textHorizontalPosition = dialTimePositionEntity.timeHorizontalPosition;
                    }
                    cdcv_diy_dial.setClockDial(clockDialBean);
                    setBottomEnable(true);
                    // 更新时间位置样式
                    setTimePositionStyle(dialTimePositionEntity.timeHorizontalPosition, dialTimePositionEntity.timePosition);
                    dialTimePositionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Marks the entry whose pair matches clockDialBean's textPosition and textHorizontalPosition.
     * If the saved pair is not among the entries (for example a right-hand value on a round face),
     * none is selected.
     */
    private void buildTimeTextPositionData(List<DialTimePositionEntity> positionList) {
        if (clockDialBean != null) {
            for (int i = 0; i < positionList.size(); i++) {
                DialTimePositionEntity dialTimePositionEntity = positionList.get(i);
                if (dialTimePositionEntity.timePosition == clockDialBean.textPosition && dialTimePositionEntity.timeHorizontalPosition == clockDialBean.textHorizontalPosition) {
                    dialTimePositionEntity.isSelected = true;
                } else {
                    dialTimePositionEntity.isSelected = false;
                }
            }

            cdcv_diy_dial.setClockDial(clockDialBean);
            setBottomEnable(true);
        }
    }

    /**
     * 刷新最新的 壁纸数据
     */
    private void updateWallpaperData() {
        // The scroll is posted 200 ms later so it runs after the list has laid out the refreshed
        // data. onDestroy removes any pending post through the same handler.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            handler.postDelayed(() -> {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvDialTimeColor.getLayoutManager();
                if (linearLayoutManager == null) return;
                linearLayoutManager.scrollToPositionWithOffset(mAdapter.getSelectPosition(), 0);
            }, 200);
        }

        if (dialTimePositionAdapter != null) {
            List<DialTimePositionEntity> data = dialTimePositionAdapter.getData();
            buildTimeTextPositionData(data);
            dialTimePositionAdapter.notifyDataSetChanged();
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void initEvent() {
        initImagePicker();
        // The dial image's ratio is written as face height then width, for example "w,385:320", so
        // the preview has the face's proportions.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.nivDiyDial.getLayoutParams();
        lp.dimensionRatio = "w," + mFaceItem.height + ":" + mFaceItem.width;
        binding.nivDiyDial.setLayoutParams(lp);
        // For a round face the transparent overlay image is centered horizontally on the dial and
        // vertically on its bottom edge, and both faces get a matching default background shape.
        if (mFaceItem.isRound) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_diy_dial_trans.getLayoutParams();
            layoutParams.startToStart = R.id.niv_diy_dial;
            layoutParams.endToEnd = R.id.niv_diy_dial;
            layoutParams.topToBottom = R.id.niv_diy_dial;
            layoutParams.bottomToBottom = R.id.niv_diy_dial;
            layoutParams.setMarginStart(0);
            iv_diy_dial_trans.setLayoutParams(layoutParams);
            binding.nivDiyDial.setBackgroundResource(R.drawable.shape_dial_default_bg_circle);
        } else {
            binding.nivDiyDial.setBackgroundResource(R.drawable.shape_dial_default_bg);
        }
        upgradeListener = new UpgradeListener() {
            @Override
            public void onStart() {
                if (loadingPopup != null && !loadingPopup.isShowing()) {
                    loadingPopup.show(getParentFragmentManager());
                }
                setTransmissionProgress(0, 0);
                if (tv_set_current_dial != null)
                    tv_set_current_dial.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int i) {
                setTransmissionProgress(0, i);
            }

            // On success the buttons are disabled and a toast is shown. The old current dial id
            // must be read and saved before saveCurrDial replaces it with the new code, then the
            // screen closes and opens MyDialActivity.
            @Override
            public void onSuccess() {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                if (tv_dial_progress != null)
                    tv_dial_progress.setVisibility(View.INVISIBLE);
                if (tv_set_current_dial != null)
                    tv_set_current_dial.setVisibility(View.VISIBLE);
                setBottomEnable(false);

                if (mActivity != null) {
                    try {
                        CustomToast.showToast(mActivity.getColor(R.color.primary_success), mActivity.getString(R.string.setup_success));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                DeviceSetCache.saveDialState(DeviceSetCache.getCurrDialId(), 3);
                DeviceSetCache.saveDialState(dialCustomBean.code, 5);
                DeviceSetCache.saveCurrDial(dialCustomBean.code);
                EventBusManager.post(EventConstant.DIY_DIAL_SUCCESS);

                getActivity().finishAfterTransition();

                Intent intent = new Intent(getActivity(), MyDialActivity.class);
                startActivity(intent);
            }

            // On failure the progress text hides, the set button returns and the error code picks
            // the toast in showToastTransmissionErr.
            @Override
            public void onFailed(int codeErr) {
                LogUtil.iSave("推送壁纸失败...");
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                setTransmissionProgress(View.INVISIBLE, 0);
                if (tv_set_current_dial != null)
                    tv_set_current_dial.setVisibility(View.VISIBLE);
                showInstallFailToast(codeErr);
            }
        };

        tv_set_current_dial.setOnClickListener(new CustomClickListener(600) {
            @Override
            public void onSingleClick() {
                // Building is refused while device data is syncing, and also while no media has
                // been chosen.
                if (DataSyncActions.isSyncing()) {
                    CustomToast.showToast(getString(R.string.device_sync_load_data));
                    return;
                }
                if (TextUtils.isEmpty(mediaPath)) return;

                startMakeDial(mediaPath);
            }
        });

        // The three dialog actions map to launcher codes: album 1004, take photo 1001, shoot video
        // 1007.
        binding.nivDiyDial.setOnClickListener(v -> PhotoSelectDialog.getInstance(true, true)
                .setOnAlbumListener(view -> launchCameraOrPickPicture(1004))
                .setOnTakePhotoListener(view -> launchCameraOrPickPicture(1001))
                .setOnShootVideosListener(view -> launchCameraOrPickPicture(1007))
                .show(getParentFragmentManager()));
    }

    private void setTransmissionProgress(int visibility, int progress) {
        if (tv_dial_progress != null) {
            tv_dial_progress.setVisibility(visibility);
            // The text reads the installing label followed by the percentage, for example "<label>
            // 42%".
            tv_dial_progress.setText(StringUtil.format("%s %d%%", getString(R.string.dial_installing), progress));
        }
        if (progress_bar != null) {
            progress_bar.setProgress(progress);
        }
    }

    /**
     * Configures the shared image picker for one cropped image. The crop box is 60% of the screen
     * width, its height follows the face ratio, and the output size is the face size.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setStyle(isCircle ? CropImageView.Style.CIRCLE : CropImageView.Style.RECTANGLE);

        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);
        int cropWidth = (int) (DensityUtil.getScreenWidth(BusinessApp.getInstance()) * 0.6f);
        imagePicker.setFocusWidth(cropWidth);
        // Example: a 1080 px screen gives cropWidth 648, and a 320x385 face gives focus height
        // 648*385/320 = 779 and output 320x385.
        if (mFaceItem == null || mFaceItem.width == 0 || mFaceItem.height == 0) {
            imagePicker.setFocusHeight(cropWidth * watchHeight / watchWidth);
            imagePicker.setOutPutX(watchWidth);
            imagePicker.setOutPutY(watchHeight);
        } else {
            imagePicker.setFocusHeight((int) (cropWidth * mFaceItem.height * 1f / mFaceItem.width));
            imagePicker.setOutPutX(mFaceItem.width);
            imagePicker.setOutPutY(mFaceItem.height);
        }
        // Round faces get a square output using the larger side, so 320x385 becomes 385x385.
        if (mFaceItem != null && mFaceItem.isRound) {
            int outPut = Math.max(imagePicker.getOutPutX(), imagePicker.getOutPutY());
            imagePicker.setOutPutX(outPut);
            imagePicker.setOutPutY(outPut);
        }
        imagePicker.setStyle(mFaceItem != null && mFaceItem.isRound ? CropImageView.Style.CIRCLE : CropImageView.Style.RECTANGLE);
    }

    private void launchCameraOrPickPicture(Integer value) {
        // Photo and video capture (1001, 1007) need camera permissions, the album (1004) needs
        // storage. When the camera set has more than one permission, the explanation also covers
        // reading the album.
        boolean isTakePhoto = value == 1007 || value == 1001;
        String[] permission = isTakePhoto ? PermissionUtil.getCameraPermission() : PermissionUtil.getStoragePermission();
        String explanation;
        if (isTakePhoto) {
            explanation = permission.length > 1 ? getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation)
                    + "\n \n" + getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation)
                    : getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation);
        } else {
            explanation = getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation);
        }
        // With permission granted the launcher starts at once. If a rationale is due, permission
        // is requested (101 for camera, 100 for storage) and the explanation shows. Otherwise the
        // dialog leads to the app's settings page.
        if (checkPermission(permission)) {
            launchEditVideo(value);
        } else if (shouldShowRequestPermissionsRationale(permission)) {
            requestPermissions(isTakePhoto ? 101 : 100, null, permission);
            showSnackbar(explanation);
        } else {
            showPermissionDialog(isTakePhoto);
        }
    }

    /**
     * 展示权限弹框
     */
    private void showPermissionDialog(boolean isTakePhoto) {
        CommBottomConfirmDialog.getPermissionDialog(getString(isTakePhoto ? R.string.camera_permission_refuse_tips : R.string.album_permission_refuse_tips), true).setRightClickListener(v -> {
            AppUtil.jump2PermissionSetting(mActivity);
        }).show(getParentFragmentManager());
    }

    /**
     * One-button notice about low battery. The left button is hidden after the dialog is shown.
     */
    private void showLowEnergeDialog() {
        CommBottomConfirmDialog instance = CommBottomConfirmDialog.getInstance("", getString(R.string.device_low_power_3), "", getString(R.string.know), false);
        instance.show(getParentFragmentManager());
        instance.setLeftBtnVisible(false);
    }

    /**
     * With a storage query available, the push waits for the query and runs only when free space
     * is at least the dial file's length. For example 2,000,000 bytes against 1,500,000 free shows
     * the storage dialog. A null answer is treated the same as too little space.
     */
    private void pushPhotoWallpaper(DialCustomBean dialCustomBean) {
        if (DeviceSetActions.getWatchFunctions().isSupportQueryDeviceStorage()) {
            DeviceSetActions.queryDeviceStorage(0, freeSpace -> {
                File file = new File(dialCustomBean.mTargetFilePath);
                LogUtil.e(TAG, "dialSize:" + file.length() + "  >>  dial storage left:" + freeSpace);
                if (freeSpace != null && freeSpace >= file.length()) {
                    realBuildWallPaperPath(mDialCoverUri, dialCustomBean);
                } else {
                    //存储空间不足
                    showStorageNotEnoughDialog();
                }
            });
            return;
        } else {
            // Without the storage query, the installed-dial list is requested and the push then
            // goes ahead straight away.
            DialActions.getMyInstallDialList(new ComCallBack<List<ClockFaceItem>>() {
                @Override
                public void onResult(List<ClockFaceItem> clockFaceItems) {
                    if (clockFaceItems != null) {
                        int size = clockFaceItems.size();
                        int installDialMaxNum = DeviceSetActions.getWatchFunctions().getInstallDialMaxNum();
                    }
                }
            });
        }

        realBuildWallPaperPath(mDialCoverUri, dialCustomBean);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e(TAG, "onStart");
        // Each time the fragment becomes visible the preview is re-laid out and the buttons
        // enabled. isUpdate is false, so no video frame is re-cropped.
        if (mFaceItem != null) {
            displayPreviewUI(mFaceItem, false);
        }
    }

    private void showStorageNotEnoughDialog() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        CommBottomConfirmDialog instance = CommBottomConfirmDialog.getInstance(null, getString(R.string.device_storage_not_enough), "", getString(R.string.confirm), false);
        instance.setLeftBtnVisible(false).show(mActivity.getSupportFragmentManager());
    }

    /**
     * One launcher serves every media source. The input code picks the intent, and the result is
     * turned into either an image path (String) or a media Uri.
     */
    private final ActivityResultLauncher<Integer> mAlbumLauncher = registerForActivityResult(
            new ActivityResultContract<Integer, Object>() {
                @Override
                public Intent createIntent(Context context, Integer input) {
                    // The code is recorded before the intent is built, and the preview's media is
                    // released before another screen takes over.
                    mLaunchType = input;
                    if (cdcv_diy_dial != null) {
                        cdcv_diy_dial.releaseMedia();
                    }
                    Intent mAlbumIntent = null;
                    switch (input) {
                        case 1001: //拍照
                            mAlbumIntent = new Intent(mActivity, MediaGridActivity.class);
                            mAlbumIntent.putExtra("TAKE", true);
                            break;
                        case 1004: //相册
                            mAlbumIntent = new Intent(mActivity, MediaGridActivity.class);
                            mAlbumIntent.putExtra("TAKE", false);
                            break;
                        case 1006: //视频
                            mAlbumIntent = new Intent(mActivity, DeviceEditVideoActivity.class);
                            // The video editor gets mediaPath as its source, so mediaPath must
                            // already point at the video before code 1006 is launched.
                            mAlbumIntent.putExtra(DeviceEditVideoActivity.Companion.getVIDEO_URI(), mediaPath);
                            break;
                        case 1007: //拍视频
                            mAlbumIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            break;
                    }
                    return mAlbumIntent;
                }

                @Override
                public Object parseResult(int i, Intent intent) {
                    // The switch here is on the result code the launched screen returned, not on
                    // the launch code. A plain RESULT_OK (-1) falls to the default branch and
                    // returns the intent's data uri.
                    if (intent == null) return null;
                    switch (i) {
                        case 1001: //拍照
                        case 1002:
                        case 1004: //相册
                            ArrayList<ImageItem> images = intent.getParcelableArrayListExtra("extra_result_items");
                            if (images == null || images.isEmpty()) return null;
                            ImageItem imageItem = images.get(0);
                            return imageItem.path;
                        case 1006: //视频
                            videoUri = intent.getParcelableExtra(DeviceEditVideoActivity.Companion.getVIDEO_URI());
                            // The editor's crop settings arrive as a map under custom_video and
                            // replace customMap wholesale.
                            if (intent.hasExtra("custom_video")) {
                                customMap.clear();
                                customMap = (Map<String, Object>) intent.getExtras().get("custom_video");
                            }
                            return videoUri;
                        default: {
                            if (intent != null && intent.getData() != null) {
                                return intent.getData();
                            }
                            return null;
                        }
                    }
                }
            }, result -> {
                // A cancelled or empty result leaves the previous selection untouched.
                if (result == null)
                    return;
                iv_diy_dial_mask.setVisibility(View.GONE);
                iv_diy_dial_trans.setVisibility(View.VISIBLE);

                // The stored custom bean is reused if one exists, otherwise a new one is started.
                if (clockDialBean.dialCustomBean == null) {
                    dialCustomBean = new DialCustomBean();
                } else {
                    dialCustomBean = clockDialBean.dialCustomBean;
                }

                String mFilePath = null;


                // Uris are resolved to an absolute file path. Any result that is neither a Uri nor
                // a String fails with code -1, which shows the generic failure toast.
                if (result instanceof Uri) {
                    videoUri = (Uri) result;
                    mFilePath = UriUtil.getFileAbsolutePath(mActivity, (Uri) result);
                } else if (result instanceof String) {
                    mFilePath = (String) result;
                } else {
                    showInstallFailToast(-1);
                    return;
                }

                dialCustomBean.filePath = mFilePath;
                mediaPath = mFilePath;

                // A freshly shot video is not used directly; it goes through the editor (1006)
                // using the path stored in mediaPath just above.
                if (mLaunchType == 1007) {
                    launchEditVideo(1006);
                } else {
                    // 判断如果是视频需要特殊处理
                    if (mFilePath.endsWith("mp4")) {
                        mediaPath = mFilePath;
                        File dialFile = FileUtils.getFileByPath(dialCustomBean.getFilePath());
                        clockDialBean.dialCustomBean = dialCustomBean;
                        cdcv_diy_dial.setClockDial(clockDialBean);
                        mDialCoverBmpUri = UriUtils.file2Uri(dialFile);
                        if (customMap != null) {
                            // The editor's matrix values are restored into a Matrix. Its
                            // translation is what displayPreviewUI uses to find the crop origin.
                            float[] values = (float[]) customMap.get("VIDEO_SELECT_MATRIX");
                            videoSelectMatrix = new Matrix();
                            videoSelectMatrix.setValues(values);
                            if (videoSelectMatrix == null) {
                                return;
                            }
                            marginLeft = (int) customMap.get("MARGIN_LEFT");
                            marginTop = (int) customMap.get("MARGIN_TOP");
                            selectVideoPath = (String) customMap.get("VIDEO_SELECT_BITMAP_PATH");
                            videoSelectW = (int) customMap.get("CROP_W");
                            videoSelectH = (int) customMap.get("CROP_H");
                            videoScaleW = (int) customMap.get("VIDEO_SCALE_W");
                            videoScaleH = (int) customMap.get("VIDEO_SCALE_H");
                            startVideoTime = (long) customMap.get("LEFT_PROGRESS");
                            endVideoTime = (long) customMap.get("RIGHT_PROGRESS");
                            touchX = (float) customMap.get("TOUCH_X");
                            touchY = (float) customMap.get("TOUCH_Y");
                            // 视频表盘类型
                            mFaceItem.clockType = 8;
                            CustomDialInfo customDialInfo = new CustomDialInfo();
                            customDialInfo.videoUri = videoUri;
                            customDialInfo.VideoSelectW = cdcv_diy_dial.getWidth();
                            customDialInfo.VideoSelectH = cdcv_diy_dial.getHeight();
                            customDialInfo.VideoScaleW = videoScaleW;
                            customDialInfo.VideoScaleH = videoScaleH;
                            customDialInfo.marginLeft = marginLeft;
                            customDialInfo.marginTop = marginTop;
                            customDialInfo.startVideoTime = startVideoTime;
                            customDialInfo.endVideoTime = endVideoTime;
                            // The scale is the preview height over the crop height. For example
                            // 420 / 600 gives 0.7.
                            customDialInfo.scale = cdcv_diy_dial.getHeight() / ((float) videoSelectH);
                            customDialInfo.VideoSelectMatrix = videoSelectMatrix;
                            mFaceItem.customDialInfo = customDialInfo;
                            displayPreviewUI(mFaceItem, true);
                        }
                    } else {
                        //默认自定义类型
                        mFaceItem.clockType = 4;
                        iv_diy_dial_mask.setVisibility(View.GONE);
                        iv_diy_dial_trans.setVisibility(View.VISIBLE);
                        dialCustomBean.filePath = mFilePath;
                        File dialFile = FileUtils.getFileByPath(dialCustomBean.getFilePath());
                        loadChangeDialImage(dialFile);
                        clockDialBean.dialCustomBean = dialCustomBean;
                        cdcv_diy_dial.setClockDial(clockDialBean);
                        mDialCoverBmpUri = UriUtils.file2Uri(dialFile);
                        displayPreviewUI(mFaceItem, true);
                    }
                }
            });

    private void launchEditVideo(int value) {
        mAlbumLauncher.launch(value);
    }

    /**
     * Returns null for a null uri, a missing file, a file BitmapFactory can't decode, or an
     * OutOfMemoryError while decoding.
     */
    public static Bitmap loadImageFromFile(Uri uri) {
        Bitmap bitmap = null;

        if (uri != null) {
            // 转换成文件指针
            File imageFile = UriUtils.uri2File(uri);
            if (imageFile.exists()) {
                try {
                    bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    return bitmap;


                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                System.out.println("Image file does not exist: " + uri);
            }
        }
        return null;
    }

    private void startMakeDial(String filePath) {
        //准备做表盘
        if (loadingPopup!=null&&!loadingPopup.isShowing()){
            loadingPopup.show(getParentFragmentManager());
        }
        CustomVideoDialHelper helper = new CustomVideoDialHelper();
        cdcv_diy_dial.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cdcv_diy_dial.setDrawingCacheEnabled(true);
        binding.nivDiyDial.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.nivDiyDial.setDrawingCacheEnabled(true);
        mBitmapTime = cdcv_diy_dial.getTimePositionImage().getDrawingCache();
        Bitmap bitmap = null;
        Bitmap backgroundBitmap = croppedBitmap;
        // A video face needs both the cropped frame and the overlay capture. The frame is scaled
        // to the overlay's size by combineBitmaps.
        if (mFaceItem.isVideoFace()) {
            if (croppedBitmap == null || mBitmapTime == null) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                cdcv_diy_dial.setDrawingCacheEnabled(false);
                cdcv_diy_dial.getTimePositionImage().setDrawingCacheEnabled(false);
                showInstallFailToast(4201);
                LogUtil.eSave(TAG, "bitmapPre is null or mBitmapTime is null 1 " + (croppedBitmap == null) + (mBitmapTime == null));
                return;
            }
            bitmap = combineBitmaps(croppedBitmap, mBitmapTime);
        } else {
            // A photo face needs only the overlay capture. The background is decoded from
            // mDialCoverBmpUri, and the loading dialog closes here whether or not decoding works.
            if (mBitmapTime == null) {
                cdcv_diy_dial.setDrawingCacheEnabled(false);
                cdcv_diy_dial.getTimePositionImage().setDrawingCacheEnabled(false);
                LogUtil.eSave(TAG, "bitmapPre is null or mBitmapTime is null 2 " + (croppedBitmap == null) + (mBitmapTime == null));
                showInstallFailToast(4201);
                return;
            }
            LogUtil.eSave(TAG, "bitmapPre is null or mBitmapTime is null 1 " + (croppedBitmap == null) + (mBitmapTime == null));
            backgroundBitmap = loadImageFromFile(mDialCoverBmpUri);
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            if (backgroundBitmap == null) {
                LogUtil.eSave(TAG, "bitmapPre is null " + "mDialCoverBmpUri:" + mDialCoverBmpUri);
                showInstallFailToast(4201);
                return;
            }
            bitmap = combineBitmaps(backgroundBitmap, mBitmapTime);
        }

        // The text color is split into channels for the helper, using the index order described at
        // hexToRgb.
        int[] ret = hexToRgb(clockDialBean.colorRes);
        customDialBean.setProvider("USER" + SPManager.getUserInfo().getId());
        customDialBean.setUri(mDialCoverBmpUri);
        customDialBean.setWidth(DensityUtil.getScreenWidth(mActivity));
        customDialBean.setHeight(DensityUtil.getScreenHeight(mActivity));
        customDialBean.setFirst(true);
        customDialBean.setCreate(DateTimeUtils.INSTANCE.getCurrDataTime());
        customDialBean.setLastupdate(DateTimeUtils.INSTANCE.getCurrDataTime());
        // A random UUID with its dashes removed, 32 hex characters, names this dial.
        String replace = UUID.randomUUID().toString().replace("-", "");
        customDialBean.setUuid(replace);
        customDialBean.setImagePath(filePath);
        // The helper builds the dial file from the combined image, the text color and the editor's
        // crop and trim values. On success the generated file becomes mDialCoverUri, the caches
        // are released and the storage check and push begin. On error code -1 shows the generic
        // failure toast.
        helper.getVideoImage(mActivity, customDialBean, filePath, ret, backgroundBitmap, bitmap, touchX, touchY, startVideoTime, videoSelectW, videoSelectH, videoScaleW, videoScaleH)
                .subscribe(new SingleObserver<DialCustomBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DialCustomBean dialCustomBean) {
                        DiyDialVideoFragment.this.dialCustomBean = dialCustomBean;
                        LogUtil.d("生成表盘", "表盘路径 dialPath = " + dialCustomBean);
                        File dialFile = FileUtils.getFileByPath(DiyDialVideoFragment.this.dialCustomBean.mTargetFilePath);
                        mDialCoverUri = UriUtils.file2Uri(dialFile);
                        binding.nivDiyDial.setDrawingCacheEnabled(false);
                        cdcv_diy_dial.setDrawingCacheEnabled(false);
                        cdcv_diy_dial.getTimePositionImage().setDrawingCacheEnabled(false);
                        pushPhotoWallpaper(dialCustomBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("生成表盘", "异常 = " + e.getMessage());
                        showInstallFailToast(-1);
                    }
                });
    }

    /**
     * Does nothing once the activity reference is gone. Otherwise it closes loading, re-enables
     * the buttons and drawing caches so the user can retry, and shows the toast for the code.
     */
    private void showInstallFailToast(int code) {
        if (mActivity != null) {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            setBottomEnable(true);
            binding.nivDiyDial.setDrawingCacheEnabled(true);
            cdcv_diy_dial.setDrawingCacheEnabled(true);
            try {
                showToastTransmissionErr(code);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void showToastTransmissionErr(int code) {
        // Transfer codes 4204, 4206, 4207, 4208 and 4209 get their own messages. Every other code,
        // including -1 and 4201 from this screen, shows the generic sync failure text. For 4209
        // the device's maximum dial count is put into the message.
        switch (code) {
            case 4204:
                CustomToast.showToast(getString(R.string.transmission_fail_file_error));
                break;
            case 4208:
                CustomToast.showToast(getString(R.string.device_storage_not_enough));
                break;
            case 4206:
                CustomToast.showToast(getString(R.string.transmission_fail_low_power));
                break;
            case 4207:
                CustomToast.showToast(getString(R.string.transmission_fail_busy));
                break;
            case 4209: {
                int installDialMaxNum = DeviceSetActions.getWatchFunctions().getInstallDialMaxNum();
                String transmissionFailDialOverMaxX = String.format(getString(R.string.transmission_fail_dial_over_max_x), installDialMaxNum);
                CustomToast.showToast(transmissionFailDialOverMaxX);
            }
            break;
            default:
                CustomToast.showToast(getString(R.string.sync_failed));
                break;
        }
    }


    /**
     * Returns blue, green, red, alpha in indices 0 to 3. "#FF8000" gives {0, 128, 255, 255}. For a
     * 4-character string the three digits are read as one number, so "#F80" gives 0xF80, that is
     * {128, 15, 0, 255}. Any other length returns all zeros, and a null string throws
     * NullPointerException.
     */
    public static int[] hexToRgb(String hex) {
        int[] rgb = new int[4];
        if (hex.length() == 7) {
            rgb[2] = Integer.valueOf(hex.substring(1, 3), 16);
            rgb[1] = Integer.valueOf(hex.substring(3, 5), 16);
            rgb[0] = Integer.valueOf(hex.substring(5, 7), 16);
            rgb[3] = 255;
        } else if (hex.length() == 4) {
            int hex16 = Integer.parseInt(hex.substring(1), 16);
            rgb[2] = (hex16 >> 16) & 0xff;
            rgb[1] = (hex16 >> 8) & 0xff;
            rgb[0] = hex16 & 0xff;
            rgb[3] = 255;
        }
        return rgb;
    }

    /**
     * A null dial uri only closes the loading dialog and returns without a toast. Otherwise the
     * listener's onStart shows progress before the push is queued on the UI thread.
     */
    private void realBuildWallPaperPath(Uri mDialBackgroundUri, DialCustomBean dialCustomBean) {
        if (mDialBackgroundUri == null) {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            return;
        }
        upgradeListener.onStart();
        ThreadUtils.runOnUiThread(() -> {
            File afterPngFile = UriUtils.uri2File(mDialBackgroundUri);
            // If the dial file can't be resolved, the push fails with 4204, the file error toast.
            if (afterPngFile == null) {
                upgradeListener.onFailed(4204);
                return;
            }
            // The push bean carries the generated dial's code, file and custom bean, always as
            // clockType 4. The same type is registered as the upgrading item before pushWallpaper
            // reports back through upgradeListener.
            ClockDialBean pushClockDial = new ClockDialBean();
            pushClockDial.code = dialCustomBean.code;
            pushClockDial.filePath = afterPngFile.getAbsolutePath();
            pushClockDial.dialCustomBean = dialCustomBean;
            pushClockDial.clockType = 4;
            pushClockDial.filePath = afterPngFile.getAbsolutePath();
            ClockFaceItem itemPush = new ClockFaceItem();
            itemPush.deviceType = DeviceSetActions.getBindDeviceType();
            itemPush.index = pushClockDial.dialStyle;
            itemPush.clockType = pushClockDial.clockType;
            DeviceSetActions.setUpgradingClockItem(itemPush);
            DeviceSetActions.pushWallpaper(pushClockDial, upgradeListener);
        });
    }

    @Override
    public void onDestroyView() {
        // The listener goes away with the view, so a push may only start while the view exists.
        upgradeListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the editor settings, drops any pending delayed scroll and releases the reference
        // to the cropped frame.
        if (customMap != null) {
            customMap.clear();
        }
        handler.removeCallbacksAndMessages(null);
        croppedBitmap = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected FragmentDiyVideoDialBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDiyVideoDialBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

}
