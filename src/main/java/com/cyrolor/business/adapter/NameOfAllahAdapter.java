/*
 * Shows entries with their id and a name, plus a favorite toggle. The name is in Arabic,
 * Indonesian or English, chosen by the device language setting. Taps on the toggle are reported to
 * an OnClickListener as adapter positions.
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

public class NameOfAllahAdapter extends BaseQuickAdapter<MuslimAllahInfo, BaseViewHolder> {

    private List<MuslimAllahInfo> mDataList;
    private Context mContext;
    private OnClickListener mClickListener;


    public NameOfAllahAdapter(Context context, List<MuslimAllahInfo> items) {
        super(R.layout.item_name_of_allah, items);
        mContext = context;
        mDataList = items;
    }

    @Override
    protected void convert(BaseViewHolder helper, MuslimAllahInfo info) {
        // The number shown is the entry's own id, not its row position.
        helper.setText(R.id.tv_id, info.getId() + "");
        // Read on every bind, so a language change shows once rows are redrawn; any language other
        // than ar or id falls back to English.
        LanguageType language = DeviceSetActions.getLanguage();
        if (language.equals(LanguageType.ar)) {
            helper.setText(R.id.tv_name, info.getArabicName());
        } else if (language.equals(LanguageType.id)) {
            helper.setText(R.id.tv_name, info.getIndonesianName());
        } else {
            helper.setText(R.id.tv_name, info.getEnglishName());
        }
        ToggleButton toggleFavorite = helper.getView(R.id.btn_favorite);
        // The toggle's state comes from the model on each bind; a tap only reports the position
        // and leaves the model update to the listener.
        toggleFavorite.setChecked(info.isFavorite());

        toggleFavorite.setOnClickListener(v->{
            if (mClickListener != null) {
                // The position is looked up at tap time rather than captured at bind, so it
                // follows rows that moved after this bind.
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
