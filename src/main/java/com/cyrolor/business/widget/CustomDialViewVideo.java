/*
 * Renders a preview of one watch face: a rounded or circular image, or a video view in its place,
 * with an overlay image showing where the time text sits, tinted in the chosen text color. setData
 * stores the face item and dial settings, re-inflates the layout sized from the item, picks video
 * or image, and applies the time overlay; setClockDial later refreshes only the overlay and
 * background. Both setClockDial and setTextTimePosition read the stored face item, so setData must
 * run first. Video playback is driven from outside through startMedia, pauseMedia and
 * releaseMedia.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.FileUtils;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.cache.DeviceCache;

import java.io.File;

public class CustomDialViewVideo extends FrameLayout {
    private CornerImageView imgTheme;
    private ImageView iv_time_position;
    private Context mContext;
    private View rootView;
    private CustomVideoDialView customVideoDialView;
    private FrameLayout fl_video;
    private ClockFaceItem clockFaceItem;
    private ClockDialBean clockDialBean;
    private File lastFile;
    private CardView layout_custom_dial;
    /**
     * Holds the isSelect flag of the last item given to setSelected(ClockFaceItem);
     * setSelected(boolean) never changes it, so isSelected reports this flag rather than the
     * View's own selected state.
     */
    private boolean isSelected = false;

    public CustomDialViewVideo(Context context) {
        this(context, null);
    }

    public CustomDialViewVideo(Context context, AttributeSet attributeSet) {
        // Field initializers run after super returns and before initView, so each new view reads
        // the bound device's dial shape for the image tables once, at construction.
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }

    /**
     * Plain overlay images in slots 0 to 3: top-left, bottom-left, top-right, bottom-right on
     * square dials; a circle dial puts top and bottom in slots 0 and 1, while slots 2 and 3 stay
     * square.
     */
    private int[] time_position_imgs = new int[]{
            DeviceCache.getBindDevice().isCircleDial() ? R.mipmap.img_dial_textstyle_circle_top : R.mipmap.img_dial_textstyle_square_top_left,
            DeviceCache.getBindDevice().isCircleDial() ? R.mipmap.img_dial_textstyle_circle_bottom : R.mipmap.img_dial_textstyle_square_bottom_left,
            R.mipmap.img_dial_textstyle_square_top_right,
            R.mipmap.img_dial_textstyle_square_bottom_right};

    /**
     * Bordered variants used when no custom photo or video file is set; on a circle dial, slots 0
     * and 1 hold top then bottom, the same order as time_position_imgs.
     */
    private int[] time_position_imgs_default = new int[]{
            DeviceCache.getBindDevice().isCircleDial() ? R.mipmap.img_dial_textstyle_circle_top_border : R.mipmap.img_dial_textstyle_square_top_left_border,
            DeviceCache.getBindDevice().isCircleDial() ? R.mipmap.img_dial_textstyle_circle_bottom_border : R.mipmap.img_dial_textstyle_square_bottom_left_border,
            R.mipmap.img_dial_textstyle_square_top_right_border,
            R.mipmap.img_dial_textstyle_square_bottom_right_border};

    /**
     * Fallback for position pairs the mapping does not match; it starts as square top-left
     * bordered and is overwritten with whichever bordered image was last picked when no custom
     * file is set.
     */
    private int defaultTimePositionImg = R.mipmap.img_dial_textstyle_square_top_left_border;

    private void initView() {
        // initView runs again on every setData, so old content is cleared before the newly
        // inflated root is added.
        removeAllViews();
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_video, null);
        imgTheme = rootView.findViewById(R.id.img_theme);
        iv_time_position = rootView.findViewById(R.id.iv_time_position);
        fl_video = rootView.findViewById(R.id.fl_video);
        layout_custom_dial = rootView.findViewById(R.id.layout_custom_dial);

        // -1 equals LayoutParams.MATCH_PARENT, so until an item with positive dp sizes is set, as
        // at construction when clockFaceItem is still null, the root fills this view.
        int width = -1;
        int height = -1;

        if (clockFaceItem != null) {
            if (clockFaceItem.width > 0)
                width = DensityUtil.dip2px(clockFaceItem.width);
            if (clockFaceItem.height > 0)
                height = DensityUtil.dip2px(clockFaceItem.height);
        }

        LayoutParams layoutParams = new LayoutParams(width, height);
        addView(rootView, layoutParams);

        if (clockFaceItem != null && imgTheme != null) {
            imgTheme.isCircle(clockFaceItem.isRound);

            // If dip2px yields a 400 px height, the card radius is 200, giving a full circle; with
            // height still -1, integer division gives radius 0.
            if (clockFaceItem.isRound)
                layout_custom_dial.setRadius(height / 2);
            else
                layout_custom_dial.setRadius(DensityUtil.dip2px(25.0F));

            // Color 0 is fully transparent, so faces that are neither photo nor cloud faces get no
            // tint over their background.
            if (!clockFaceItem.isPhotoFace() && !clockFaceItem.isCloudFaceOrInsertCloudFace())
                imgTheme.setMaskColor(0);


            // 0 is never a valid resource id, so it means there is no built-in background to show.
            if (clockFaceItem.bgImgId != 0)
                imgTheme.setImageResource(clockFaceItem.bgImgId);
        }
    }

    /**
     * Called from setData once both fields are stored; clockFaceItem is dereferenced here, so a
     * null item throws.
     */
    private void initDialLayout() {
        initView();
        // Video and image are exclusive: a video face shows fl_video and hides the image, any
        // other face the reverse.
        fl_video.setVisibility(clockFaceItem.isVideoFace() ? VISIBLE : GONE);
        imgTheme.setVisibility(clockFaceItem.isVideoFace() ? GONE : VISIBLE);
        if (clockFaceItem.customDialInfo != null) {
            fl_video.removeAllViews();
            // A video view is built whenever customDialInfo exists, even for non-video faces,
            // where it sits inside the hidden fl_video and still answers startMedia and
            // pauseMedia.
            customVideoDialView = new CustomVideoDialView(mContext);
            customVideoDialView.setVideoUri(-1, clockFaceItem.customDialInfo.videoUri,
                    clockFaceItem.customDialInfo.VideoScaleW,
                    clockFaceItem.customDialInfo.VideoScaleH,
                    clockFaceItem.customDialInfo.startVideoTime,
                    clockFaceItem.customDialInfo.endVideoTime,
                    clockFaceItem.customDialInfo.scale,
                    clockFaceItem.customDialInfo.VideoSelectMatrix,
                    clockFaceItem.customDialInfo.marginLeft,
                    clockFaceItem.customDialInfo.marginTop);
            fl_video.addView(customVideoDialView);
        }

        if (clockDialBean != null) {
            setTextTimePosition(clockDialBean);
        }
    }

    /**
     * Exceptions from release are caught and printed; the field is cleared only when release
     * returns, after which startMedia and pauseMedia do nothing until setData builds a new view.
     */
    public void releaseMedia() {
        try {
            if (customVideoDialView != null) {
                customVideoDialView.release();
                customVideoDialView = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void pauseMedia() {
        if (customVideoDialView != null)
            customVideoDialView.pause();
    }

    public void startMedia() {
        if (customVideoDialView != null)
            customVideoDialView.start();
    }

    /**
     * Refreshes only the overlay and background; the face item must already be stored by setData.
     */
    public void setClockDial(ClockDialBean clockDialBean) {
        this.clockDialBean = clockDialBean;
        if (clockDialBean != null) {
            setTextTimePosition(clockDialBean);
        }
    }

    public void setData(ClockFaceItem clockFaceItem, ClockDialBean clockDialBean) {
        this.clockFaceItem = clockFaceItem;
        this.clockDialBean = clockDialBean;
        initDialLayout();
    }

    /**
     * Records the flag only, the border being drawn by setSelected(boolean); a null item leaves
     * the flag unchanged.
     */
    public void setSelected(ClockFaceItem clockFaceItem) {
        if (clockFaceItem == null)
            return;
        this.isSelected = clockFaceItem.isSelect;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Maps (textHorizontalPosition, textPosition) to a slot: (0,0) gives 0, (0,2) gives 1, (2,0)
     * gives 2, (2,2) gives 3, so horizontal 2 with vertical 0 picks top-right. Any other pair,
     * such as one holding a 1, keeps defaultTimePositionImg.
     */
    public void setTextTimePosition(ClockDialBean clockDialBean) {
        int defaultTextTimePosition = defaultTimePositionImg;

        if (clockDialBean.textHorizontalPosition == 0 && clockDialBean.textPosition == 0)
            defaultTextTimePosition = time_position_imgs[0];
        else if (clockDialBean.textHorizontalPosition == 0 && clockDialBean.textPosition == 2)
            defaultTextTimePosition = time_position_imgs[1];
        else if (clockDialBean.textHorizontalPosition == 2 && clockDialBean.textPosition == 0)
            defaultTextTimePosition = time_position_imgs[2];
        else if (clockDialBean.textHorizontalPosition == 2 && clockDialBean.textPosition == 2)
            defaultTextTimePosition = time_position_imgs[3];

        iv_time_position.invalidate();
        imgTheme.invalidate();

        //variable color
        iv_time_position.setColorFilter(Color.parseColor(clockDialBean.colorRes));

        // The tint above uses Color.parseColor, which throws IllegalArgumentException for a string
        // it cannot parse, before any image is set.
        iv_time_position.setImageResource(defaultTextTimePosition);
        imgTheme.setCornerRadius(25);
        imgTheme.isCircle(clockFaceItem.isRound);
        // A custom photo or video file is set: its path comes from the stored bean, not the
        // argument, though setClockDial and setData store the argument first so both match there.
        // Glide loads it with 25 dp corners and the given placeholder drawable.
        if (clockFaceItem.isPhotoOrVideoFace() && this.clockDialBean != null
                && this.clockDialBean.dialCustomBean != null
                && !TextUtils.isEmpty(this.clockDialBean.dialCustomBean.getFilePath())) {
            imgTheme.setBorderColor(0);
            GlideUtil.loadImgFillet(imgTheme, FileUtils.getFileByPath(this.clockDialBean.dialCustomBean.getFilePath()), DensityUtil.dip2px(25.0F), R.drawable.shape_rectangle_corners_15_3b3a3a);
            lastFile = FileUtils.getFileByPath(this.clockDialBean.dialCustomBean.getFilePath());
        } else {
            // No custom file: the bordered overlay replaces the plain one set above, by the same
            // slot mapping, and is kept in defaultTimePositionImg as the later fallback.
            if (clockDialBean.textHorizontalPosition == 0 && clockDialBean.textPosition == 0)
                defaultTimePositionImg = time_position_imgs_default[0];
            else if (clockDialBean.textHorizontalPosition == 0 && clockDialBean.textPosition == 2)
                defaultTimePositionImg = time_position_imgs_default[1];
            else if (clockDialBean.textHorizontalPosition == 2 && clockDialBean.textPosition == 0)
                defaultTimePositionImg = time_position_imgs_default[2];
            else if (clockDialBean.textHorizontalPosition == 2 && clockDialBean.textPosition == 2)
                defaultTimePositionImg = time_position_imgs_default[3];

            iv_time_position.setImageResource(defaultTimePositionImg);
            // A gray mask goes over the built-in background image.
            imgTheme.setMaskColor(getContext().getColor(R.color.primary_gray_3));
            imgTheme.setImageResource(clockFaceItem.bgImgId);
        }
    }

    /**
     * Changes only the border, success color at width 2 when selected, gray at width 1 otherwise;
     * super is not called, so isSelected() still reports the item flag.
     */
    @Override
    public void setSelected(boolean selected) {
        imgTheme.setBorderColor(getContext().getColor(selected ? R.color.primary_success : R.color.primary_gray_6));
        imgTheme.setBorderWidth(selected ? 2 : 1);
    }

    /**
     * Enables the overlay's high-quality drawing cache before handing it out; that cache is what
     * getDrawingCache returns.
     */
    public ImageView getTimePositionImage() {
        iv_time_position.setDrawingCacheEnabled(true);
        iv_time_position.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        return iv_time_position;
    }
}
