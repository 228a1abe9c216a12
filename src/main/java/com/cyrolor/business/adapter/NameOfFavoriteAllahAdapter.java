/*
 * Uses the same row layout, language choice and favorite toggle as the full names list. Rows are
 * numbered by position, not by id, so the favorites read 1, 2, 3 whatever their ids are.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.MuslimAllahInfo;
import com.cyrolor.devices.enums.LanguageType;

import java.util.List;

public class NameOfFavoriteAllahAdapter extends BaseQuickAdapter<MuslimAllahInfo, BaseViewHolder> {

    private List<MuslimAllahInfo> mDataList;
    private Context mContext;
    private OnClickListener mClickListener;


    public NameOfFavoriteAllahAdapter(Context context, List<MuslimAllahInfo> items) {
        super(R.layout.item_name_of_allah, items);
        mContext = context;
        mDataList = items;
    }

    @Override
    protected void convert(BaseViewHolder helper, MuslimAllahInfo info) {
        // Example: the third row shows 3 even if its entry id is 40. Numbers are set only when a
        // row is bound, so after a removal the later rows keep their old numbers until they are
        // rebound.
        int position = getItemPosition(info);
        helper.setText(R.id.tv_id, (position+1) + "");
        // Read on every bind; any language other than ar or id falls back to English.
        LanguageType language = DeviceSetActions.getLanguage();
        if (language.equals(LanguageType.ar)) {
            helper.setText(R.id.tv_name, info.getArabicName());
        } else if (language.equals(LanguageType.id)) {
            helper.setText(R.id.tv_name, info.getIndonesianName());
        } else {
            helper.setText(R.id.tv_name, info.getEnglishName());

        }
        ToggleButton toggleFavorite = helper.getView(R.id.btn_favorite);
        // State comes from the model on each bind; the tap itself only reports the position.
        toggleFavorite.setChecked(info.isFavorite());

        toggleFavorite.setOnClickListener(v->{
            if (mClickListener != null) {
                // Position is looked up at tap time, so it follows rows that shifted after this
                // bind.
                mClickListener.onFavoriteClick(getItemPosition(info));
            }
        });

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void setFavoriteListener(OnClickListener listener) {
        mClickListener = listener;
    }

    public interface OnClickListener {
        void onFavoriteClick(int position);
    }
}
