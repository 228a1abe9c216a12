/*
 * Lists sport group names and highlights the selected one in the success colour, using one layout
 * for all rows. The selection is the name in mCurrTitle, set at construction or by setCurrTitle.
 * When that name is empty, the first row is highlighted instead. The divider is hidden under the
 * last row only.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.business.module.sport.entity.SportGroupItem;

import java.util.List;

public class SportRecordTypeAdapter extends BaseQuickAdapter<SportGroupItem, BaseViewHolder> {

    private Context mContext;
    /**
     * Compared to item names with equals. setCurrTitle does not notify the adapter, so rows
     * repaint only after the caller refreshes them.
     */
    private String mCurrTitle;

    public void setCurrTitle(String currTitle) {
        mCurrTitle = currTitle;
    }

    public SportRecordTypeAdapter(Context context, List<SportGroupItem> data, String title) {
        super(R.layout.item_sport_record_type, data);
        mContext = context;
        mCurrTitle = title;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SportGroupItem sportGroupItem) {
        TextView sportType = baseViewHolder.getView(R.id.tv_sport_record_type_name);
        sportType.setText(sportGroupItem.getName());
        //默认选第一个运动项目
        if (TextUtils.isEmpty(mCurrTitle) && getItemPosition(sportGroupItem) == 0) {
            sportType.setTextColor(mContext.getColor(R.color.primary_success));
        } else if (sportGroupItem.getName().equals(mCurrTitle)) {
            sportType.setTextColor(mContext.getColor(R.color.primary_success));
        } else {
            // Any row that is not selected is reset to black, so a recycled view never keeps an
            // earlier highlight.
            sportType.setTextColor(mContext.getColor(R.color.black_color));
        }


        // Comparing with size - 1 singles out the last row; every other row sets its divider
        // visible again for the same recycling reason.
        if (getItemPosition(sportGroupItem) == getData().size() - 1) {
            baseViewHolder.setVisible(R.id.view_divider, false);
        } else {
            baseViewHolder.setVisible(R.id.view_divider, true);
        }
    }
}
