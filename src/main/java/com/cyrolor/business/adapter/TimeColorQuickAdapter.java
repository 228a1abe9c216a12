/*
 * Shows colour swatches for a photo clock dial as a sectioned list, giving header and normal items
 * the size passed to setItemSize. Each normal item tints its background drawable from the entry's
 * colour string and shows a marker when the entry is selected. updateData marks an entry selected
 * when its colour index equals the dial bean's textColorPosition, and copies that entry's colour
 * string into the bean's colorRes. getSelectPosition then reports the first selected index.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.entity.PhotoTimeColorEntity;
import com.cyrolor.devices.bo.clockdial.PhotoColorItem;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.StringUtil;

import java.util.List;

public class TimeColorQuickAdapter extends BaseSectionQuickAdapter<PhotoTimeColorEntity, BaseViewHolder> {

    /**
     * Item size in pixels. Zero or less keeps the layout's own dimension. Rows already bound keep
     * their old size until they are bound again.
     */
    private float mWidth, mHeight;
    /**
     * Held by reference, so the colour that updateData writes into it is visible to whoever passed
     * it in.
     */
    private ClockDialBean clockDialBean;
    private Context mContext;

    /**
     * This constructor leaves the context and dial bean null, so updateData only clears nothing
     * and refreshes the list.
     */
    public TimeColorQuickAdapter(int layoutResId, int sectionHeadResId, List<PhotoTimeColorEntity> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    public TimeColorQuickAdapter(Context context, int layoutResId, int sectionHeadResId, List<PhotoTimeColorEntity> data, ClockDialBean bean) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        mContext = context;
        clockDialBean = bean;
    }

    public void setItemSize(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    private void initItemSize(RelativeLayout rlItem) {
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // The float is truncated by the cast, so 120.7 becomes 120 px.
        if (mWidth > 0) {
            params.width = (int) mWidth;
        }
        if (mHeight > 0) {
            params.height = (int) mHeight;
        }
        rlItem.setLayoutParams(params);
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, PhotoTimeColorEntity item) {
        // Headers are only resized; no content is bound to them here.
        RelativeLayout rlItem = helper.getView(R.id.layout_item);
        initItemSize(rlItem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoTimeColorEntity item) {
        RelativeLayout rlItem = helper.getView(R.id.layout_item);
        initItemSize(rlItem);

        PhotoColorItem colorItem = item.data;
        // Entries without a colour string return before tinting, so the swatch and marker keep
        // whatever they showed before.
        if(StringUtil.isNullStr(colorItem.colorBg)){
            return;
        }
        TextView tvColor = helper.getView(R.id.tv_color);
        // The cast requires the tv_color background to be a GradientDrawable. parseColor throws
        // IllegalArgumentException if the string is not a colour it recognises.
        GradientDrawable myGrad = (GradientDrawable) tvColor.getBackground();
        myGrad.setColor(Color.parseColor(colorItem.colorBg));
        helper.setVisible(R.id.tv_color_bg, item.isSelected);
    }

    public int getSelectPosition(){
        List<PhotoTimeColorEntity> datas = getData();
        // Returns 0 both for an empty list and when nothing is selected, so callers cannot tell
        // these cases apart from a real selection at index 0.
        int result = 0;
        if (ListUtils.isEmpty(datas)) {
            return result;
        }
        for (int i = 0; i < datas.size(); i++) {
            PhotoTimeColorEntity data = datas.get(i);
            if (data.isSelected == true) {
                return i;
            }
        }
        return result;
    }

    public void updateData(){
        List<PhotoTimeColorEntity> datas = getData();

        for (int i = 0; i < datas.size(); i++) {
            PhotoTimeColorEntity data = datas.get(i);
            if(clockDialBean!=null){
                // Every entry is marked again, which clears old selections. If several entries
                // share the index, all are selected and colorRes ends with the last one's colour.
                if(clockDialBean.textColorPosition== data.data.index){
                    data.isSelected = true;
                    clockDialBean.colorRes  = data.data.colorBg;
                }
                else{
                    data.isSelected = false;
                }
            }

        }
        // A full refresh is needed because any number of rows may have changed their selection.
        notifyDataSetChanged();
    }
}
