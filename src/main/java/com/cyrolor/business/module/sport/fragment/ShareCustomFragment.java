/*
 * Builds a shareable card for one recorded sport session and lets the user pick its background,
 * data layout and text color before saving or sharing a screenshot of it. initEvent loads the
 * record named by the arguments, sets user info and preformatted distance and duration strings,
 * and then initRecyclerView wires four pickers whose click handlers change selection indices and
 * redraw the preview. Those indices and mTextColor are shared between the adapters' convert
 * methods and their click handlers, and -1 marks a photo background or custom color that matches
 * no list entry. Sharing shows a hidden info strip, waits 500 ms, takes a screenshot, then hides
 * the strip again.
 */
package com.cyrolor.business.module.sport.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentShareCustomBinding;
import com.cyrolor.business.dialog.ColorSelectDialog;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.PhotoSelectDialog;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.sport.entity.SportDataDetailItem;
import com.cyrolor.business.module.sport.entity.SportShareDataStyle;
import com.cyrolor.business.module.sport.presenter.SportSharePresenter;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BitmapUtil;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CornerImageView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.bo.clockdial.PhotoColorItem;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.imagepicker.ImagePicker;
import com.cyrolor.imagepicker.bean.ImageItem;
import com.cyrolor.imagepicker.ui.ImageGridActivity;
import com.cyrolor.imagepicker.view.CropImageView;
import com.cyrolor.share.ShareHelper;
import com.cyrolor.share.SharePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the color dialog listener so a color picked outside the preset list arrives through
 * onColorSelected.
 */
public class ShareCustomFragment extends BaseFragment<FragmentShareCustomBinding, SportSharePresenter> implements ColorSelectDialog.OnColorSelectListener {
    /**
     * Argument keys written by the two-argument constructor and read back in initEvent to query
     * the record.
     */
    private static final String KEY_TIMESTAMP = "key_timestamp";
    private static final String KEY_SPORT_TYPE = "key_sport_type";

    private Context mContext;
    private SportModel mSportModel;
    private String mDistanceStr;
    private String mDistanceUnitStr;
    private String mDurationStr;
    /**
     * True when the user's distance unit is 0; it picks km/m or mi/yd in initSportData and is
     * passed to the presenter for the data grid.
     */
    private boolean mIsDistanceUnitMetric;
    /**
     * Kept as a field because setDataByStyle changes its span count per style.
     */
    private GridLayoutManager mDataLayoutManager;
    /**
     * Position 0 of the background list opens the photo picker, so the default highlights and
     * shows entry 2; -1 means a photo from the picker is the background.
     */
    private int mSelectedBgIndex = 2;
    private int mSelectedDataStyleIndex = 0;
    /**
     * Read by the data adapter each time it binds, so refreshing that adapter is enough to recolor
     * the grid.
     */
    private int mTextColor;
    /**
     * Starts at 0 to match the default text color taken from colorList.get(0); -1 after a color
     * from the dialog.
     */
    private int mColorIndex;

    /**
     * Root of the preview that is turned into a bitmap when sharing.
     */
    ConstraintLayout mLayoutImg;
    AppCompatImageView mIvBg;
    AppCompatImageView  mIvAvatar;
    /**
     * Bottom info strip; visible only while the screenshot is being taken.
     */
    ViewGroup mLayoutShareCommInfo;
    RecyclerView mRvBgStyle; // 背景样式
    RecyclerView mRvDataStyle;  // 数据样式
    RecyclerView mRvColor;  // 自定义文本颜色
    RecyclerView mRvSharePlatform;  // 分享样式
    RecyclerView mRvData;   // 数据 Item
    AppCompatTextView mTvNickname;  // 用户昵称
    AppCompatTextView mTvNameDate;  // 运动类型和日期
    AppCompatTextView mTvDataBig;   // 主运动数据
    AppCompatTextView mTvUnitBig;   // 运动数据单位
    AppCompatTextView mTvDurationBig;   // 运动时长

    private LoadingDialog mLoadingDialog;
    private ColorSelectDialog mColorSelectDialog;
    private CommonRecyclerViewAdapter<Integer> mBgAdapter;
    private CommonRecyclerViewAdapter<PhotoColorItem> mColorAdapter;
    private CommonRecyclerViewAdapter<SportDataDetailItem> mDataAdapter;
    private CommonRecyclerViewAdapter<SharePlatform> mShareAdapter;

    /**
     * Leaves the arguments unset, and requireArguments in initEvent throws unless the framework
     * restores them or the other constructor was used.
     */
    public ShareCustomFragment() {
    }

    /**
     * The record's time and type travel in the arguments, so a fragment the framework re-creates
     * through the no-argument constructor loads the same record in initEvent.
     */
    public ShareCustomFragment(long timestamp, int sportType) {
        Bundle args = new Bundle();
        args.putLong(KEY_TIMESTAMP, timestamp);
        args.putInt(KEY_SPORT_TYPE, sportType);
        setArguments(args);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share_custom;
    }

    @Override
    protected FragmentShareCustomBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentShareCustomBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        super.initView();

        mLayoutImg = binding.layoutImg;
        mIvBg = binding.ivBg;
        mTvNameDate = binding.includeData.tvNameDate;
        mTvDataBig = binding.includeData.tvDataBig;
        mTvUnitBig = binding.includeData.tvUnitBig;
        mTvDurationBig = binding.includeData.tvDurationBig;
        mRvData = binding.includeData.rvData;
        mIvAvatar = binding.ivAvatar;
        mTvNickname = binding.tvNickname;
        mRvBgStyle = binding.rvBgStyle;
        mRvDataStyle = binding.rvDataStyle;
        mRvColor = binding.rvColor;
        mRvSharePlatform = binding.rvSharePlatform;
        mLayoutShareCommInfo = binding.includeBottomInfo.layoutShareCommInfo;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mContext = getContext();
        // Every later step uses mSportModel without a null check, so the timestamp and type must
        // match a stored record.
        mSportModel = HealthDataManager.getInstance().querySportData(requireArguments().getLong(KEY_TIMESTAMP), requireArguments().getInt(KEY_SPORT_TYPE), true);
        // The strip is hidden in the editor and only shown for the capture in click2Share.
        mLayoutShareCommInfo.setVisibility(View.GONE);
        // Order matters: initUserInfo sets mIsDistanceUnitMetric, which initSportData needs, and
        // initSportData fills the strings that setDataByStyle reads during initRecyclerView.
        initImagePicker();
        initUserInfo();
        initSportData();
        initRecyclerView();
    }

    /**
     * Sets up the shared ImagePicker instance for one rectangular cropped image, which is why
     * parseResult only reads the first result item.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    private void initUserInfo() {
        UserInfo userInfo = mPresenter.getUserInfo();
        // 0：公制
        mIsDistanceUnitMetric = userInfo.getDistanceUnit() == 0;

        mTvNickname.setText(userInfo.getNickname());

        // The default avatar for the user's gender is shown at once and passed to Glide as the
        // fallback if the URL fails to load.
        int defaultAvatarRes = mPresenter.getDefaultAvatarRes(userInfo.getGender());
        mIvAvatar.setImageResource(defaultAvatarRes);
        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            GlideUtil.loadImgCircle(mIvAvatar, userInfo.getAvatarUrl(), defaultAvatarRes);
        }
    }

    private void initSportData() {
        // Sport name and month/day are joined by two spaces; a session on 5 March shows the name
        // followed by "03/05".
        mTvNameDate.setText(String.format("%s  %s",
                ObtainImageOrNameUtil.getSportNameByType(mContext, mSportModel.sportType),
                DateUtil.formatDateFromTimeMillis(mSportModel.timestamp, "MM/dd")));

        // Non-swimming sports always show km or miles; for example 5230 m in metric passes 5.23f
        // to formatDistance and uses the km unit in parentheses.
        if (!SportType.isSwimmingInPool(mSportModel.sportType)
                && !SportType.isOpenWaterSwimming(mSportModel.sportType)) {
            mDistanceStr = NumberUtil.formatDistance(
                    mIsDistanceUnitMetric ? mSportModel.totalDistance / 1000f : UnitUtil.km2mi(mSportModel.totalDistance / 1000f));
            mDistanceUnitStr = String.format("(%s)", mIsDistanceUnitMetric ? BusinessApp.getInstance().getString(R.string.unit_km) : BusinessApp.getInstance().getString(R.string.unit_mi));
        } else {
            // 水上项目距离，米或码
            if (mIsDistanceUnitMetric) {  // 公制
                // Metric swims under 1000 m show whole metres (800 gives "800" with the metre
                // unit); 1500 gives formatDistance(1.5f) in km.
                mDistanceStr = mSportModel.totalDistance < 1000 ? String.valueOf(mSportModel.totalDistance)
                        : NumberUtil.formatDistance(mSportModel.totalDistance / 1000f);
                mDistanceUnitStr = String.format("(%s)", BusinessApp.getInstance().getString(mSportModel.totalDistance < 1000 ? R.string.unit_m : R.string.unit_km));
            } else {  // 英制
                // Imperial swims show miles only from 1 mile up; 1500 m is about 0.93 mi, so it
                // falls back to rounded yards, about 1640 with the standard factor.
                float distance = UnitUtil.km2mi(mSportModel.totalDistance / 1000f);
                mDistanceStr = distance >= 1 ? NumberUtil.formatDistance(distance)
                        : String.valueOf(Math.round(UnitUtil.m2yard(mSportModel.totalDistance)));
                mDistanceUnitStr = String.format("(%s)", BusinessApp.getInstance().getString(distance >= 1 ? R.string.unit_mi : R.string.unit_yard));
            }
        }

        // totalDuration is scaled by 1000 because millis2String takes milliseconds.
        mDurationStr = DateTimeUtil.millis2String(mSportModel.totalDuration * 1000L);
        mTvDurationBig.setText(mDurationStr);

    }

    private void initRecyclerView() {

        mDataLayoutManager = new GridLayoutManager(mContext, 2);
        mRvData.setLayoutManager(mDataLayoutManager);
        // Starts with no data; setDataByStyle fills it when a grid style is chosen.
        mDataAdapter = new CommonRecyclerViewAdapter<>(mContext, R.layout.item_basic_sport_data, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SportDataDetailItem item, int position) {
                TextView tvData = holder.getView(R.id.tv_data);
                tvData.setTextColor(mTextColor);
                tvData.setTypeface(Typeface.DEFAULT_BOLD);
                tvData.setText(item.value);

                TextView tvUnit = holder.getView(R.id.tv_unit);
                tvUnit.setTextColor(mTextColor);
                // An item without a unit shows nothing, not empty parentheses.
                tvUnit.setText(TextUtils.isEmpty(item.unit) ? "" : String.format("(%s)", item.unit));

                TextView tvName = holder.getView(R.id.tv_type_name);
                tvName.setTextColor(mTextColor);
                tvName.setText(item.nameRes);
            }
        };
        mRvData.setAdapter(mDataAdapter);

        // bg recycler view
        float viewSize = 0.248F * DensityUtil.getScreenWidth(mContext);
        // Two rows that scroll sideways.
        mRvBgStyle.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false));
        mBgAdapter = new CommonRecyclerViewAdapter<>(getContext(), R.layout.item_share_style, mPresenter.getBgResList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, Integer res, int position) {
                CornerImageView iv = holder.getView(R.id.iv_style);
                ((ConstraintLayout.LayoutParams) iv.getLayoutParams()).width = (int) viewSize;
                GlideUtil.loadImgFillet(iv, res, DensityUtil.dip2px(10), 0);
                // Only the thumbnail at mSelectedBgIndex gets a border, so at -1 none is
                // highlighted.
                iv.setBorderColor(mContext.getColor(position == mSelectedBgIndex ? R.color.primary_success : R.color.translate));
            }
        };
        mBgAdapter.setOnItemClickListener((view1, holder, position) -> {
            // Tapping the selected entry does nothing; while a photo is the background the index
            // is -1, so entry 0 can still be tapped again.
            if (mSelectedBgIndex == position) {
                return;
            }
            // Choosing entry 0 does not change the selection here; the album launcher's callback
            // updates it once a picture comes back.
            if (position == 0) {  // 拍照或者从相册选择
                clickPhoto();
            } else {
                mIvBg.setImageResource(mBgAdapter.getDataList().get(position));
                int oldIndex = mSelectedBgIndex;
                mSelectedBgIndex = position;
                // oldIndex is -1 when a photo was the background, and there is no row to redraw.
                if (oldIndex >= 0) {
                    mBgAdapter.notifyItemChanged(oldIndex);
                }
                mBgAdapter.notifyItemChanged(position);
            }
        });
        mRvBgStyle.setAdapter(mBgAdapter);
        // Shows the default background at once, so the list must hold at least three entries.
        mIvBg.setImageResource(mBgAdapter.getDataList().get(mSelectedBgIndex));

        // data style recycler view
        mRvDataStyle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        CommonRecyclerViewAdapter<SportShareDataStyle> styleAdapter = new CommonRecyclerViewAdapter<SportShareDataStyle>(getContext(),
                R.layout.item_share_style, mPresenter.getSportShareDataStyleList(mSportModel.sportType)) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SportShareDataStyle bean, int position) {
                CornerImageView iv = holder.getView(R.id.iv_style);
                iv.getLayoutParams().width = (int) viewSize;
                GlideUtil.loadImgFillet(iv, bean.imgRes, DensityUtil.dip2px(10), 0);
                iv.setBorderColor(mContext.getColor(position == mSelectedDataStyleIndex ? R.color.primary_success : R.color.translate));
            }
        };
        // The style index never becomes -1, so both positions can be redrawn without a guard
        // before the preview is rebuilt.
        styleAdapter.setOnItemClickListener((view1, holder, position) -> {
            if (mSelectedDataStyleIndex == position) {
                return;
            }
            int oldIndex = mSelectedDataStyleIndex;
            mSelectedDataStyleIndex = position;
            styleAdapter.notifyItemChanged(oldIndex);
            styleAdapter.notifyItemChanged(position);
            setDataByStyle(styleAdapter.getDataList().get(position).style);
        });
        mRvDataStyle.setAdapter(styleAdapter);
        // Applies the default style at once so the preview matches the highlighted thumbnail; this
        // needs a non-empty style list.
        setDataByStyle(styleAdapter.getDataList().get(mSelectedDataStyleIndex).style);

        // color recycler view
        mRvColor.setLayoutManager(new GridLayoutManager(mContext, 6));
        List<PhotoColorItem> colorList = mPresenter.getColorList();
        // The first preset is the default color and must parse; mDataAdapter already exists here,
        // so refreshTextColor can rebind it.
        mTextColor = Color.parseColor(colorList.get(0).colorBg);
        refreshTextColor(mTextColor);
        mColorAdapter = new CommonRecyclerViewAdapter<>(mContext, R.layout.item_color_setting, colorList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, PhotoColorItem entity, int position) {
                TextView view = holder.getView(R.id.tv_color);
                // An entry with an empty color gets no tint; the click handler treats such entries
                // as the way into the color dialog.
                if (!TextUtils.isEmpty(entity.colorBg)) {
                    view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(entity.colorBg)));
                }

                // The overlay marks the selected swatch, and no swatch is marked when mColorIndex
                // is -1.
                holder.getView(R.id.tv_color_bg).setVisibility(mColorIndex == position ? View.VISIBLE : View.GONE);
            }
        };
        mColorAdapter.setOnItemClickListener((view1, holder, position) -> {
            if (mColorIndex == position) {
                return;
            }

            PhotoColorItem entity = mColorAdapter.getDataList().get(position);
            // A real preset is applied and selected; an entry without a color opens the dialog and
            // leaves the selection to onColorSelected.
            if (entity != null && !TextUtils.isEmpty(entity.colorBg)) {
                refreshTextColor(Color.parseColor(entity.colorBg));
                int oldIndex = mColorIndex;
                mColorIndex = position;
                if (oldIndex >= 0) {
                    mColorAdapter.notifyItemChanged(oldIndex);
                }
                mColorAdapter.notifyItemChanged(mColorIndex);
            } else {
                showColorPickerDialog();
            }
        });
        mRvColor.setAdapter(mColorAdapter);

        // share recycler view
        float shareItemWidth = DensityUtil.getScreenWidth(mContext) / 4.5F;
        mRvSharePlatform.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mShareAdapter = new CommonRecyclerViewAdapter<SharePlatform>(getContext(), R.layout.item_share_platform, mPresenter.getSharePlatformList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SharePlatform item, int position) {
                ViewGroup layout = holder.getView(R.id.layout_root);
                layout.getLayoutParams().width = (int) shareItemWidth;
                holder.setImageResource(R.id.iv_icon, item.iconRes);
                AutomaticTextView tv = holder.getView(R.id.tv_name);
                tv.setText(item.name);
            }
        };
        mShareAdapter.setOnItemClickListener((view1, holder, position) -> click2Share(position));
        mRvSharePlatform.setAdapter(mShareAdapter);
    }

    private void showColorPickerDialog() {
        // The dialog is built once and reused for later picks.
        if (mColorSelectDialog == null) {
            mColorSelectDialog = ColorSelectDialog.getInstance(false).setOnColorSelectListener(this);
        }
        mColorSelectDialog.show(getParentFragmentManager());
    }

    @Override
    public void onColorSelected(int color) {
        // A custom color matches no preset, so the index goes to -1 and the old swatch is redrawn
        // without its marker.
        int oldIndex = mColorIndex;
        mColorIndex = -1;
        mColorAdapter.notifyItemChanged(oldIndex);
        refreshTextColor(color);
    }

    private void refreshTextColor(int color) {
        // A color value of 0 leaves the current text color unchanged.
        if (color == 0) {
            return;
        }
        mTextColor = color;
        mTvNickname.setTextColor(color);
        mTvNameDate.setTextColor(color);
        mTvDataBig.setTextColor(color);
        mTvUnitBig.setTextColor(color);
        mTvDurationBig.setTextColor(color);

        // Rebinds the data grid, whose convert reads mTextColor.
        mDataAdapter.notifyDataSetChanged();
    }

    private void click2Share(int position) {
        // Guards against a stale position once the list has changed.
        if (position >= mShareAdapter.getDataList().size()) {
            return;
        }
        SharePlatform bean = mShareAdapter.getDataList().get(position);
        if (bean == null) {
            return;
        }

        // Closes a loading dialog left from an earlier tap before a new one is shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        mLoadingDialog = LoadingDialog.getInstance(null, false);
        mLoadingDialog.show(getParentFragmentManager());

        // Shows the strip so it is laid out and part of the capture.
        mLayoutShareCommInfo.setVisibility(View.VISIBLE);

        // The 500 ms delay lets the strip be laid out before the capture; the null check skips the
        // work if the view is gone.
        mLayoutImg.postDelayed(() -> {
            if (mLayoutImg == null) {
                return;
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.dismissAllowingStateLoss();
            }
            // The presenter builds the bitmap from both the card and the info strip.
            Bitmap bmp = mPresenter.screenShotImage(mLayoutImg, mLayoutShareCommInfo);
            // Hides the strip again so the editor preview goes back to how it was.
            mLayoutShareCommInfo.setVisibility(View.GONE);
            if (bean.isSave2Local) {
                // An empty result means the save failed, and that picks the danger color and the
                // failure text for the toast.
                String result = BitmapUtil.saveImage2Gallery(mContext, bmp, FilePathManager.getInstance().getShareFilePath());
                CustomToast.showToast(mContext.getColor(TextUtils.isEmpty(result) ? R.color.primary_danger : R.color.primary_success),
                        mContext.getString(TextUtils.isEmpty(result) ? R.string.save_failed : R.string.has_been_saved_to_the_system_album));
            } else {
                // Other platforms get the bitmap passed to the package and activity class that the
                // entry names.
                ShareHelper.shareImg(mContext, bean.pkgName, bean.classFullName, bmp);
            }
        }, 500);
    }

    /**
     * @param style 样式index
     */
    private void setDataByStyle(int style) {
        // Style codes: 0 and 1 show distance, 6 and 7 show calories, 8 shows duration alone, and
        // the rest show the data grid; only 1 and 7 add the separate duration line.
        mTvDurationBig.setVisibility(style == 1 || style == 7 ? View.VISIBLE : View.GONE);

        if (style == 0 || style == 1) {
            mTvDataBig.setText(mDistanceStr);
            mTvUnitBig.setText(mDistanceUnitStr);

            mTvDataBig.setVisibility(View.VISIBLE);
            mTvUnitBig.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.GONE);
        } else if (style == 6 || style == 7) {
            mTvDataBig.setText(String.valueOf(mSportModel.totalKcal));
            mTvUnitBig.setText(String.format("(%s)", getString(R.string.unit_kcal)));

            mTvDataBig.setVisibility(View.VISIBLE);
            mTvUnitBig.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.GONE);
        } else if (style == 8) {
            // Duration goes in the large field with no unit; the duration line is already hidden
            // because style 8 is neither 1 nor 7.
            mTvDataBig.setText(mDurationStr);
            mTvDataBig.setVisibility(View.VISIBLE);
            mTvUnitBig.setVisibility(View.GONE);
            mRvData.setVisibility(View.GONE);
        } else {
            mTvDataBig.setVisibility(View.GONE);
            mTvUnitBig.setVisibility(View.GONE);

            // Styles 3 and 5 lay the grid out in three columns, and every other grid style uses
            // two.
            mDataLayoutManager.setSpanCount(style == 3 || style == 5 ? 3 : 2);
            // The presenter builds the items for the style in the user's unit system.
            mDataAdapter.setData(mPresenter.getSportDataListByStyle(mSportModel, style, mIsDistanceUnitMetric));
            mRvData.setVisibility(View.VISIBLE);
        }
    }

    // region ====================================================从相册选择图片start======================================================

    private final ActivityResultLauncher<Boolean> mAlbumLauncher = registerForActivityResult(new ActivityResultContract<Boolean, String>() {

        // The boolean from launch is sent as the "TAKE" extra: true for the camera, false for the
        // album.
        @Override
        public Intent createIntent(Context context, Boolean input) {
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            intent.putExtra("TAKE", input);
            return intent;
        }

        @Override
        public String parseResult(int resultCode, Intent intent) {
            // 1004：图片选择结果
            if (resultCode == 1004) {
                if (intent == null) {
                    return null;
                }
                // Only the first path is used, since the picker is limited to one image.
                ArrayList<ImageItem> imageItems = intent.getParcelableArrayListExtra("extra_result_items");
                if (imageItems == null || imageItems.isEmpty()) {
                    return null;
                }
                return imageItems.get(0).path;
            }
            return null;
        }
    }, path -> {
        // Receives the parsed path; null means the user cancelled or no image came back.
        LogUtil.d("onActivityResult : " + path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The decoded photo replaces the background; the index goes to -1 so no preset stays
        // highlighted, and the old thumbnail is redrawn without its border.
        mIvBg.setImageBitmap(BitmapFactory.decodeFile(path));
        int oldIndex = mSelectedBgIndex;
        mSelectedBgIndex = -1;
        mBgAdapter.notifyItemChanged(oldIndex);
    });

    /**
     * 拍照或者从相册选择
     */
    private void clickPhoto() {
        // Both choices in the dialog go through clickTakePhotoOrAlbum, which differs only in the
        // flag.
        PhotoSelectDialog.getInstance(true)
                .setOnAlbumListener(view -> clickTakePhotoOrAlbum(false))
                .setOnTakePhotoListener(view -> clickTakePhotoOrAlbum(true))
                .show(getParentFragmentManager());
    }

    private void clickTakePhotoOrAlbum(boolean isTakePhoto) {
        // The camera and album paths each ask for their own permission set.
        String[] permissions = isTakePhoto ? PermissionUtil.getCameraPermission() : PermissionUtil.getStoragePermission();

        // When the camera set holds more than one permission, the message also explains the album
        // permission.
        String msg = isTakePhoto ?
                (permissions.length > 1
                        ? getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation) + "\n \n" +
                        getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation)
                        : getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation))
                : (getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation));

        // With the permissions granted the picker starts; if a rationale applies, they are
        // requested with code 101 for the camera or 100 for the album and the message is shown;
        // otherwise a dialog points to settings.
        if (checkPermission(permissions)) {
            mAlbumLauncher.launch(isTakePhoto);
        } else {
            if (shouldShowRequestPermissionsRationale(permissions)) {
                // 请求码：101 拍照，100 相册
                requestPermissions(isTakePhoto ? 101 : 100, null, permissions);
                showSnackbar(msg);
            } else {
                showPermissionDialog(isTakePhoto);
            }
        }
    }

    /**
     * Shows the refusal text for the path that was picked, and its right button opens the app's
     * permission settings.
     */
    private void showPermissionDialog(boolean isTakePhoto) {
        CommBottomConfirmDialog.getPermissionDialog(getString(isTakePhoto ? R.string.camera_permission_refuse_tips : R.string.album_permission_refuse_tips), true)
                .setRightClickListener(view -> AppUtil.jump2PermissionSetting(mContext)).show(getParentFragmentManager());
    }
    // endregion ====================================================从相册选择图片end======================================================
}
