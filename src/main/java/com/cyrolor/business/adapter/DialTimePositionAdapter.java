/*
 * Shows dial time-position choices as a grid of cards, each holding the entity's icon, with a size
 * derived from a quarter of the screen width and colours taken from the entity's selected flag.
 * Card and image sizes follow the bound device's dial shape from DeviceCache. The colour scheme
 * follows the isCircle flag passed to the constructor, so the two decisions come from separate
 * sources. Each bind also writes the computed card width into the shared CacheDataHelper, and the
 * size is read back from there.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.entity.DialTimePositionEntity;
import com.cyrolor.business.utils.UIUtil;
import com.cyrolor.business.widget.CornerImageView;
import com.cyrolor.devices.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

public class DialTimePositionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and getData
     * share one list object with the caller.
     */
    private List<DialTimePositionEntity> dialTimePositionEntities = new ArrayList<>();
    /**
     * Both params objects are shared by every row: each getView resets their size and gravity and
     * hands the same two instances to that row's card and image.
     */
    FrameLayout.LayoutParams layoutParams =   new FrameLayout.LayoutParams(-1, -1);
    FrameLayout.LayoutParams layoutParamsBorder =  new FrameLayout.LayoutParams(-1, -1);
    private boolean mIsCircle;

    public DialTimePositionAdapter(Context context, List<DialTimePositionEntity> dialTimePositions, boolean isCircle){
        this.mContext = context;
        this.dialTimePositionEntities = dialTimePositions;
        this.mIsCircle = isCircle;
    }


    @Override
    public int getCount() {
        return dialTimePositionEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity; the entity itself is reached through
        // getData().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is inflated only when no recycled view is offered; recycled views carry
        // their ViewHolder in the tag, so the findViewById lookups happen once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dial_time_position, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        layoutParamsBorder.gravity = Gravity.CENTER;
        layoutParams.gravity = Gravity.CENTER;
        // The image is made 2dp smaller than its card in each dimension, so the card shows as a
        // 2dp-wide frame around it.
        int strBorderWidth = (int)UIUtil.dip2px(2.0f);
        // Width is a quarter of the screen minus 12dp, recomputed on every bind. For example, a
        // 1080px screen at density 3 gives (int)(270 - 36) = 234px.
        CacheDataHelper.INSTANCE.setMeasureWidth((int)(UIUtil.getScreenWidth() / 4 - UIUtil.dip2px(12f)));
        // Round dials get square cells: with a 234px width and a 6px border, the card is 234x234
        // and the image 228x228.
        if(DeviceCache.getBindDevice().isCircleDial()){
            int widthSize = CacheDataHelper.INSTANCE.getMeasureWidth();
            int imgSize = widthSize - strBorderWidth;
            layoutParams.width = imgSize;
            layoutParams.height = imgSize;
            layoutParamsBorder.width = widthSize;
            layoutParamsBorder.height = widthSize; //计算出高度
            holder.rl_item_dial_parent.setLayoutParams(layoutParamsBorder);
            holder.niv_item_dial_time_pos.setLayoutParams(layoutParams);
        }else {
            int widthSize =CacheDataHelper.INSTANCE.getMeasureWidth();
            // Non-round dials are taller than wide by a factor of 1.21875: a 234px width gives
            // (int)285.1875 = 285px, so the card is 234x285 and the image 228x279.
            int heightSize = (int) (CacheDataHelper.INSTANCE.getMeasureWidth() * 1.21875F);
            layoutParams.width = widthSize - strBorderWidth;
            layoutParams.height = heightSize - strBorderWidth; //计算出高度
            layoutParamsBorder.width = widthSize;
            layoutParamsBorder.height = heightSize; //计算出高度
            holder.rl_item_dial_parent.setLayoutParams(layoutParamsBorder);
            holder.niv_item_dial_time_pos.setLayoutParams(layoutParams);
        }
        DialTimePositionEntity mData = dialTimePositionEntities.get(position);
        holder.niv_item_dial_time_pos.setImageResource(mData.positionIcon);
        // In the circle style the card stays transparent, and selection is shown only by swapping
        // the image's background drawable.
        if(mIsCircle){
            holder.rl_item_dial_parent.setCardBackgroundColor(mContext.getColor(R.color.translate));
            holder.niv_item_dial_time_pos.setBorderColor(mContext.getColor(R.color.translate));
            holder.niv_item_dial_time_pos.setBackgroundResource(mData.isSelected?
                    R.drawable.shape_dial_default_bg_circle :R.drawable.shape_circle_3b3a3a);
        }else {

           // In the rectangular style selection shows as a white image border on a
           // primary-coloured card; unselected items get a transparent border on a gray card.
           holder.niv_item_dial_time_pos.setBorderColor(
                     mData.isSelected? mContext.getColor(R.color.white_color): mContext.getColor(R.color.translate));
          holder.rl_item_dial_parent.setCardBackgroundColor(
                     mData.isSelected? mContext.getColor(R.color.primary) : mContext.getColor(R.color.primary_gray_3));
          holder.niv_item_dial_time_pos.isCircle(mIsCircle);
          holder.niv_item_dial_time_pos.setBackgroundColor(mContext.getColor(R.color.translate));
        }
        return convertView;
    }

    public List<DialTimePositionEntity> getData(){
        return dialTimePositionEntities;
    }

    /**
     * Caches the rounded image and its surrounding card for one row view so rebinding skips the
     * view lookups.
     */
    class ViewHolder {
        private CornerImageView niv_item_dial_time_pos;
        private CardView rl_item_dial_parent;

        public ViewHolder(View view) {
            this.niv_item_dial_time_pos = view.findViewById(R.id.niv_item_dial_time_pos);
            this.rl_item_dial_parent =  view.findViewById(R.id.rl_item_dial_parent);
        }
    }
}
