/*
 * Shows a watch-face preview built from a ClockFaceItem and an optional ClockDialBean. setData
 * stores both, drops the cached text views, then inflates one of three layouts: photo or video
 * faces, cloud faces, or a default. initView sizes the inflated view from the item. Photo layouts
 * also get a live time and date overlay. Its colour, visibility, position and scaled size come
 * from the bean and from the device image parameters fetched through WatchSdkManagement. The
 * background is then loaded from a file, a URL via GlideUtil, or a drawable resource. The shared
 * fields item, clockDialBean, view, imgTheme and cropWidth tie these steps together, so setData
 * must run before the public load and setter methods.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.FileUtils;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.vdial.DataProcessingUtils;
import com.cyrolor.business.utils.ViewUtils;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.BaseImageParamBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.enums.DialStyle;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.DeviceTypeDef;
import com.cyrolor.devices.utils.StringUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

public class CustomDialView extends FrameLayout {

    /**
     * Flag returned by isSelected(). Only setSelected(ClockFaceItem) writes it;
     * setSelected(boolean) changes the border and leaves this flag alone.
     */
    private boolean isSelected = false;

    private ClockFaceItem item;
    /**
     * Looked up again on every initView call, so a reference kept from before a re-inflation
     * points at a detached view.
     */
    private CornerImageView imgTheme;
    /**
     * These three views exist only after the photo layout is inflated; otherwise they stay null
     * and the text setters return without doing anything.
     */
    private LinearLayout ll_custom_time_postion_parent;
    private TextView tv_custom_time_postion;
    private TextView tv_custom_date_postion;
    private Context mContext;
    private View view;
    private File lastFile;
    private ClockDialBean clockDialBean;
    public String subStyle;
    /**
     * Screen width minus 32dp, in pixels, set in initView. The overlay methods divide by the item
     * width in pixels to get their scale. Example: 1080px at density 3 gives 1080 - 96 = 984.
     */
    private int cropWidth;
    /**
     * Selects which expression builds the subStyle key for the bundled fallback image in
     * loadCloudImg; setData(item, bean) passes true.
     */
    private boolean needPick;
    /**
     * Device image parameters, read when the view is inflated; setTextTimePostion uses them for
     * the gravity of the inner text block.
     */
    private BaseImageParamBean imageParamBean;

    public CustomDialView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the default layout right away so imgTheme exists before setData. item is still null
     * here, so the view gets -1 by -1 (MATCH_PARENT) params.
     */
    public CustomDialView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView(R.layout.layout_custom_dial_first);
    }

    private void initView(int layoutResId) {
        // Clears the previous layout so a second inflation replaces it rather than stacking on top
        // of it.
        removeAllViews();

        imageParamBean = WatchSdkManagement.getInstance().getWatchFunctions().getImageParam();
        // Inflated without a root; the size is supplied by the LayoutParams built below.
        this.view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        imgTheme = view.findViewById(R.id.img_theme);
        // -1 is LayoutParams.MATCH_PARENT and stays in use when there is no item or a side is not
        // positive. Example: width 180 dp at density 2 gives 360 px.
        int realWidth = -1;
        int realHeight = -1;
        if (item != null) {
            if(item.width > 0){
                realWidth = DensityUtil.dip2px(item.width);
            }
            if(item.height > 0){
                realHeight = DensityUtil.dip2px(item.height);
            }
        }
        LayoutParams layoutParams = new LayoutParams(realWidth, realHeight);
        this.addView(view, layoutParams);
        // The mask is cleared only for faces that are neither photo nor cloud. A bgImgId of 0
        // leaves the layout's default image in place.
        if (item != null && imgTheme != null) {
            imgTheme.isCircle(item.isRound);
            if (!item.isPhotoFace() && !item.isCloudFaceOrInsertCloudFace()) {
                imgTheme.setMaskColor(0);
            }
            if (item.bgImgId != 0) {
                imgTheme.setImageResource(item.bgImgId);
            }

        }

        // property[0] is used as the screen width; a null or empty result leaves cropWidth at its
        // previous value (0 at first), which disables scaling.
        int[] property = ViewUtils.getAndroidScreenProperty(mContext);
        if (property != null) {
            if (property.length != 0) {
                int width = property[0];
                int realW = width - DensityUtil.dip2px(32);
                cropWidth = realW;
            }
        }
    }

    public void setData(ClockFaceItem item, ClockDialBean clockDialBean) {
        setData(item, clockDialBean, true);
    }

    /**
     * Fields are assigned first because initView reads item for sizing and initDialLayout reads
     * clockDialBean. item must be non-null, since item.subStyle is read.
     */
    public void setData(ClockFaceItem item, ClockDialBean clockDialBean, boolean needPick) {
        this.needPick = needPick;
        this.item = item;
        this.clockDialBean = clockDialBean;
        // Drops the text view references so a non-photo layout does not keep views from an earlier
        // photo layout.
        clearView();
        subStyle = item.subStyle;
        initDialLayout(item.index);
    }

    /**
     * Picks the layout from the item kind. Photo and video are checked before cloud, and any other
     * kind gets the default layout.
     */
    private void initDialLayout(DialStyle dialType) {
        if (item.isPhotoOrVideoFace()) {
            initView(R.layout.layout_custom_dial_photo);
            ll_custom_time_postion_parent = view.findViewById(R.id.ll_custom_time_postion_parent);
            tv_custom_time_postion = view.findViewById(R.id.tv_custom_time_postion);
            tv_custom_date_postion = view.findViewById(R.id.tv_custom_date_postion);
            if (ll_custom_time_postion_parent == null) {
                ll_custom_time_postion_parent = view.findViewById(R.id.ll_custom_time_postion_parent);
            }
            if (tv_custom_time_postion == null) {
                tv_custom_time_postion = view.findViewById(R.id.tv_custom_time_postion);
            }
            if (tv_custom_date_postion == null) {
                tv_custom_date_postion = view.findViewById(R.id.tv_custom_date_postion);
            }
            // Time and date text are filled before positioning because setTextTimePostion measures
            // their current strings. Color.parseColor throws IllegalArgumentException for an
            // unparsable colorRes.
            if (clockDialBean != null) {
                setTimeTextColor(Color.parseColor(clockDialBean.colorRes));
                setDateWeekVisible(clockDialBean.isDateWeekOpen);
                setTextTimePostion(clockDialBean.textPosition);
            }
            // The background is loaded after initView, because only then does imgTheme point to
            // the photo layout's view.
            loadPhotoImg(item);
        } else if (item.isCloudFaceOrInsertCloudFace()) {
            initView(R.layout.layout_custom_dial_cloud);
            CardView cardView = view.findViewById(R.id.card_view);
            // Round cloud faces get a transparent card without elevation, so only the circular
            // image is visible.
            if (item.isRound) {
                cardView.setCardBackgroundColor(0);
                cardView.setCardElevation(0);
            }
            loadCloudImg(item);
        } else {
            initView(R.layout.layout_custom_dial_first);
        }
    }

    /**
     * Resolves the cloud preview image. Items that are not cloud faces, or calls with no bean,
     * show the photo or video cover with 25dp corners when customDialInfo exists, else bgImgId.
     * Cloud faces with an image URL go to loadCloudImgFromUrl. Otherwise a bundled image is
     * matched by subStyle, with item.bgImgId as the last fallback.
     */
    public void loadCloudImg(ClockFaceItem item) {
        imgTheme.isCircle(item.isRound);
        if (!item.isCloudFaceOrInsertCloudFace() || clockDialBean == null) {
            if (item.isPhotoOrVideoFace()) {
                //表盘预览加载裁剪图
                if (item.customDialInfo != null) {
                    GlideUtil.loadImgFillet(imgTheme, item.customDialInfo.coverPath, DensityUtil.dip2px(25), R.drawable.shape_rectangle_corners_15_3b3a3a);

                }
            } else {
                imgTheme.setImageResource(item.bgImgId);
            }
        } else {
            //如果有url存在
            if (item.clockCloudItem != null && StringUtil.isNotNullStr(item.clockCloudItem.imgs)) {
                loadCloudImgFromUrl(item, imgTheme);
            } else {
                //如果无url存在，但是包含 bgImgId
                String selectedSubStyle = needPick ? clockDialBean.subStyle : String.valueOf(clockDialBean.subStyle);

                // 0 means no cloud item matched; the item's own background is then tried.
                int selectImgId = getSelectedImgIdBySubtyle(selectedSubStyle);
                if (selectImgId != 0) {
                    imgTheme.setImageResource(selectImgId);
                } else {
                    if (item.bgImgId != 0) {
                        imgTheme.setImageResource(item.bgImgId);
                    }
                }

            }
        }

    }

    /**
     * 设置 图片样式
     *
     * @param item
     * @param mImgTheme
     */
    private void loadCloudImgFromUrl(ClockFaceItem item, CornerImageView mImgTheme) {
        // The tag holds the last requested URL, so a repeated call with the same URL returns
        // before starting another Glide load. The tag is written only after a load has been
        // issued.
        mImgTheme.setMaskColor(0);
        String url = item.clockCloudItem.imgs;
        if (mImgTheme.getTag() != null && TextUtils.equals(url, mImgTheme.getTag().toString())) {
            return;
        }

        int placeholderResId = R.drawable.shape_rectangle_corners_15_3b3a3a;
        // Round faces use the circle placeholder for every format. Non-round faces use the rounded
        // rectangle, except GIFs, which get the circle placeholder. Non-round static images load
        // with a corner radius of 0.
        if (item.isRound) {
            placeholderResId = R.drawable.shape_circle_3b3a3a;
            // The extension check ignores case: "face.WEBP" goes to loadWebp and "face.Gif" goes
            // to loadGif. Anything else, including an empty URL, falls to the static loader.
            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith("webp")) {
                GlideUtil.loadWebp(mImgTheme, url, placeholderResId);
            } else if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith("gif")) {
                GlideUtil.loadGif(mImgTheme, url, placeholderResId);
            } else {
                GlideUtil.loadImgCircle(mImgTheme, url, placeholderResId);
            }
        } else {
            if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith("webp")) {
                GlideUtil.loadWebp(mImgTheme, url, placeholderResId);
            } else if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith("gif")) {
                GlideUtil.loadGif(mImgTheme, url, R.drawable.shape_circle_3b3a3a);
            } else {
                GlideUtil.loadImgFillet(mImgTheme, url, 0, placeholderResId);
            }
        }
        mImgTheme.setTag(url);
    }

    /**
     * Scans the cloud face items in order and returns the bgImgId of the first whose subStyle, as
     * a string, equals the key. Example: key "3" matches an item whose subStyle is 3. Returns 0 if
     * none match. The key must be non-null because equals is called on it.
     */
    public  int getSelectedImgIdBySubtyle(String subStyle) {

        List<ClockFaceItem> data = DeviceSetActions.getCloudClockFaceItems();
        int index =0;

        while (index < data.size()){
            ClockFaceItem clockFaceItem = data.get(index);
            if(subStyle.equals(String.valueOf(clockFaceItem.subStyle))){
                return clockFaceItem.bgImgId;
            }
            index++;
        }

        return 0;
    }

    private void clearView() {

        ll_custom_time_postion_parent = null;
        tv_custom_date_postion = null;
        tv_custom_time_postion = null;
    }

    /**
     * Replaces the bean and reapplies text colour, date visibility and position. It does not
     * reload the background, and the text steps do nothing while the current layout has no
     * overlay.
     */
    public void setClockDial(ClockDialBean clockDialBean) {
        this.clockDialBean = clockDialBean;
        if (clockDialBean != null) {
            setTimeTextColor(Color.parseColor(clockDialBean.colorRes));
            setDateWeekVisible(clockDialBean.isDateWeekOpen);
            setTextTimePostion(clockDialBean.textPosition);
        }
    }

    /**
     * Photo faces whose bean has a non-empty file path load that file, round or with 25dp corners,
     * clear the border and return. All other cases, including video faces, fall through to a gray
     * mask over bgImgId. The 25 passed to setCornerRadius is a raw value, not converted from dp.
     */
    public void loadPhotoImg(ClockFaceItem item) {
        imgTheme.setCornerRadius(25);
        imgTheme.isCircle(item.isRound);
        //如果是照片表盘
        if (item.isPhotoFace()) {
            if (clockDialBean != null && clockDialBean.dialCustomBean != null && !TextUtils.isEmpty(clockDialBean.dialCustomBean.getFilePath())) {
                imgTheme.setBorderColor(0);
                if (item.isRound) {
                    //表盘预览加载完整图
                    GlideUtil.loadImgCircle(imgTheme, FileUtils.getFileByPath(clockDialBean.dialCustomBean.getFilePath()), R.drawable.shape_circle_3b3a3a);
                } else {
                    //表盘预览加载完整图
                    GlideUtil.loadImgFillet(imgTheme, FileUtils.getFileByPath(clockDialBean.dialCustomBean.getFilePath()), DensityUtil.dip2px(25), R.drawable.shape_rectangle_corners_15_3b3a3a);
                }
                lastFile = FileUtils.getFileByPath(clockDialBean.dialCustomBean.getFilePath());
                return;
            }
        }
        imgTheme.setMaskColor(getContext().getColor(R.color.primary_gray_3));
        imgTheme.setImageResource(item.bgImgId);
    }


    /**
     * Records selection from the item without changing the border; setSelected(boolean) is what
     * restyles it.
     */
    public void setSelected(ClockFaceItem item) {
        if (item == null) {
            return;
        }
        isSelected = item.isSelect;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }


    /**
     * Positions the time and date block inside its RelativeLayout parent; the cast needs the
     * block's params to be RelativeLayout.LayoutParams. textPosition 0, 1 and 2 place the block at
     * top, middle and bottom. Returns early when the layout has no overlay.
     */
    public void setTextTimePostion(int textPosition) {
        if (ll_custom_time_postion_parent == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_custom_time_postion_parent.getLayoutParams();
        LinearLayout inner_ll_custom_time_postion_parent = null;
        if (view != null) {
            inner_ll_custom_time_postion_parent = view.findViewById(R.id.ll_custom_time_postion_parent_ll);
        }
        if (inner_ll_custom_time_postion_parent != null) {
            // INVISIBLE hides the inner block for TS devices but keeps its space in the layout.
            // getBindDevice() must return a device here.
            inner_ll_custom_time_postion_parent.setVisibility(DeviceTypeDef.isTSDevice(DeviceSetActions.getBindDevice().deviceType) ? View.INVISIBLE : View.VISIBLE);
        }
        if (item != null && item.isRound) {
            if (inner_ll_custom_time_postion_parent != null) {
                inner_ll_custom_time_postion_parent.setGravity(Gravity.CENTER);
            }
            // Old rules are removed first so a new position does not combine with a previous one.
            // Values other than 0 to 2 leave the block with no vertical rule.
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            switch (textPosition) {
                case 0:
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case 1:
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                case 2:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
            }
        } else {

            // Horizontal placement comes from the bean: 1 centres, 2 aligns right, and any other
            // value aligns left. For these verbs RelativeLayout only checks that the passed id is
            // non-zero.
            if (clockDialBean != null) {
                {
                    //时间文本水平方向的排列
                    layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    switch (clockDialBean.textHorizontalPosition) {
                        default: //左
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.ll_custom_time_postion_parent);
                            break;
                        case 1://中
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.ll_custom_time_postion_parent);
                            break;
                        case 2: //右
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ll_custom_time_postion_parent);
                            break;
                    }
                    // Text alignment inside the block follows the device's dateTimeTextGravity;
                    // values outside 0 to 2 keep the current gravity.
                    BaseImageParamBean imageParamBean = this.imageParamBean;
                    if (inner_ll_custom_time_postion_parent != null && imageParamBean!=null) {
                        //时间文本居左 居中 居右
                        switch (imageParamBean.dateTimeTextGravity){
                            case 0:
                                inner_ll_custom_time_postion_parent.setGravity(Gravity.START);
                                break;
                            case 1:
                                inner_ll_custom_time_postion_parent.setGravity(Gravity.CENTER_HORIZONTAL);
                                break;
                            case 2:
                                inner_ll_custom_time_postion_parent.setGravity(Gravity.END);
                                break;
                        }

                    }
                }
            }

            // Writing the rules array directly clears the vertical rules; textPosition 0 then
            // leaves the block at the top.
            layoutParams.getRules()[RelativeLayout.CENTER_VERTICAL] = 0;
            layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
            switch (textPosition) {
                case 0:
                    break;
                case 1:
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.ll_custom_time_postion_parent);
                    break;
                case 2:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_custom_time_postion_parent);
                    break;
            }
        }

        // Setting the params again makes the changed rules take effect.
        ll_custom_time_postion_parent.setLayoutParams(layoutParams);

        //照片表盘的时间字体大小

        if(this.item!=null && this.item.photoTimeTextSize>0){
            BaseImageParamBean imageParamBean = DeviceSetActions.getWatchFunctions().getImageParam();
            int distLeft = DensityUtil.dip2px(16);
            int distTop = DensityUtil.dip2px(16);
            int distRight =  DensityUtil.dip2px(16);
            int distBottom = DensityUtil.dip2px(16);
            float curTextSize = this.item.photoTimeTextSize;
            int dateOffset = DensityUtil.dip2px(16);
            int timeOffset = DensityUtil.dip2px(16);
            Paint dataPaint = new Paint();
            dataPaint.setTextSize(DensityUtil.dip2px(imageParamBean.photoDateTextSize));
            Rect fontRect = new Rect();
            dataPaint.getTextBounds(tv_custom_date_postion.getText().toString(),0,tv_custom_date_postion.getText().toString().length(), fontRect);

            Paint.FontMetrics dateFontMetrics = dataPaint.getFontMetrics();
            // Date height is 30dp in pixels plus the font's bottom metric; the measured bounds in
            // fontRect are not used in it.
            int dateFontHeight = (int) (DensityUtil.dip2px(30) + dateFontMetrics.bottom);

            Paint timePaint = new Paint();
            timePaint.setTextSize(DensityUtil.dip2px(imageParamBean.photoTimeTextSize));
            Rect timeFontRect = new Rect();
            timePaint.getTextBounds(tv_custom_time_postion.getText().toString(),0,tv_custom_time_postion.getText().toString().length(), timeFontRect);
            timePaint.getFontMetrics();
            // Time height is the measured text bounds height plus 30dp.
            int timeFontHeight = timeFontRect.height() + DensityUtil.dip2px(30);

            //当前区域宽度
            int cropWidth = this.cropWidth;

            // Without a crop width the scale stays 1, the offsets keep their unscaled heights, and
            // the text uses the item's own size. With a crop width, the device's size is used
            // instead.
            float scale = 1;
            if(cropWidth>0){
                scale = cropWidth/(DensityUtil.dip2px(this.item.width)+0f);

                curTextSize = imageParamBean.photoTimeTextSize/scale;
                dateOffset = (int) (dateFontHeight/scale);
                timeOffset = (int) (timeFontHeight/scale);

            }
            tv_custom_time_postion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, curTextSize);
            // Measured after setTextSize, so the padding limit reflects the new size.
            Rect rectTxt = ViewUtils.getTextRect(tv_custom_time_postion.getText().toString(),tv_custom_time_postion.getTextSize());

            // item.width is in dp, so it is converted to pixels to match rectTxt, which is measured
            // from getTextSize(). The result is the largest side padding that still leaves room
            // for the time text, and both offsets are clamped to it.
            int maxPadding = (int) ((DensityUtil.dip2px(this.item.width) - rectTxt.width())/2f);
            // Example: a 720 px item with text 300 px wide gives maxPadding 210, so an offset of
            // 250 is cut to 210.
            if(dateOffset>maxPadding){
                dateOffset = maxPadding;
            }
            if(timeOffset>maxPadding){
                timeOffset = maxPadding;
            }
            // Uses the device's textHorizontalPosition rather than the bean's. Left and right both
            // use 30dp/scale on each side, and centre uses the smaller offset. Any other value
            // keeps 16dp on all four sides.
            switch (imageParamBean.textHorizontalPosition) {
                case 0: //左
                    distLeft = (int) (DensityUtil.dip2px(30)/scale);
                    distRight = (int) (DensityUtil.dip2px(30)/scale);
                    distTop = timeOffset;
                    distBottom = dateOffset;

                    break;
                case 1: //中

                    distLeft = Math.min(dateOffset, timeOffset);
                    distRight = Math.min(dateOffset, timeOffset);
                    distTop = timeOffset;
                    distBottom = dateOffset;

                    break;
                case 2: //右边

                    distRight = (int) (DensityUtil.dip2px(30)/scale);
                    distLeft = (int) (DensityUtil.dip2px(30)/scale);
                    distTop = timeOffset;
                    distBottom = dateOffset;

                    break;
            }

            ll_custom_time_postion_parent.setPadding(distLeft,distTop,distRight,distBottom);

        }

        if(ll_custom_time_postion_parent!=null) {
            ll_custom_time_postion_parent.requestLayout();
        }
    }

    /**
     * Fills the date view with the current date as "MM/dd" plus the weekday. GONE removes its
     * space when the option is off. Its size is scaled like the time text: device size divided by
     * cropWidth over item width.
     */
    public void setDateWeekVisible(boolean isDateWeekOpen) {
        if (tv_custom_date_postion != null) {
            Date date = new Date();
            tv_custom_date_postion.setText(String.format("%s %s", DateTimeUtil.date2Str(date, "MM/dd"), DateTimeUtil.getWeekDayForTime(date, false)));
            tv_custom_date_postion.setVisibility(isDateWeekOpen ? View.VISIBLE : View.GONE);
            //照片表盘的日期字体大小
            if(this.item!=null && this.item.photoDateTextSize>0){
                BaseImageParamBean imageParamBean = DeviceSetActions.getWatchFunctions().getImageParam();
                float curTextSize = this.item.photoDateTextSize;

                //当前区域宽度
                int cropWidth = this.cropWidth;
                float scale = 1;
                if(cropWidth>0){
                    scale = cropWidth/(DensityUtil.dip2px(this.item.width)+0f);

                    curTextSize = imageParamBean.photoDateTextSize/scale;
                }
                tv_custom_date_postion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, curTextSize);
            }

        }
    }

    /**
     * @param color 字体颜色
     */
    public void setTimeTextColor(int color) {
        if (tv_custom_time_postion != null) {
            Date date = new Date();
            tv_custom_time_postion.setText(DataProcessingUtils.getDateToStrByHours(date, getContext(), false, false, false));
            tv_custom_time_postion.setTextColor(color);
        }
        if (tv_custom_date_postion != null) {
            tv_custom_date_postion.setTextColor(color);
        }

    }

    /**
     * Only restyles the image border, green at width 2 when selected and gray at width 1
     * otherwise. The View's own selected state and isSelected() are left unchanged.
     */
    @Override
    public void setSelected(boolean isSelected) {
        imgTheme.setBorderColor(getContext().getColor(isSelected ? R.color.primary_success : R.color.primary_gray_6));
        imgTheme.setBorderWidth(isSelected ? 2 : 1);
    }

    /**
     * Returns the current image view, which is replaced whenever the layout is re-inflated.
     */
    public ImageView getImgTheme() {
        return imgTheme;
    }

}
