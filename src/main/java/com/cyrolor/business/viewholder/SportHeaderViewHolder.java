/*
 * Fills the two column headings of the sport history header from string resource IDs carried in
 * ColumnData.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.module.sport.entity.ColumnData;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

/**
 * <p>运动历史卡片表头</p>
 */
public class SportHeaderViewHolder extends MultiTypeViewHolder<ColumnData> {

    private final Context mContext;
    AutomaticTextView mTvColumn1;
    AutomaticTextView mTvColumn2;

    public SportHeaderViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mTvColumn1 = itemView.findViewById(R.id.tv_column_1);
        mTvColumn2 = itemView.findViewById(R.id.tv_column_2);

    }

    @Override
    public void setData(MultiTypeDataModel<ColumnData> model) {
        // model and its data must be non-null, and both fields must be valid string resource IDs,
        // since getString throws Resources.NotFoundException for an unknown ID.
        mTvColumn1.setText(mContext.getString(model.data.Column1NameRes));
        mTvColumn2.setText(mContext.getString(model.data.Column2NameRes));
    }

}
