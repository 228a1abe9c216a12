/*
 * Shows music rows with a name, a size and a check icon whose image reflects transfer and
 * selection state. getSelectedDatas collects the selected songs.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class MusicManageAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    private Context mContext;

    public MusicManageAdapter(Context context, List<MusicBean> dataList) {
        super(R.layout.item_music_manage, dataList);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, MusicBean musicBean) {
        holder.setText(R.id.tv_item_music_name, musicBean.musicName);
        // An empty or null size shows blank text.
        holder.setText(R.id.tv_item_music_size, TextUtils.isEmpty(musicBean.size) ? "" : musicBean.size);

        int selectPicRes;
        // Transferred takes priority over selected, so a song with both flags shows the checked
        // menu icon.
        if (musicBean.isTransferred) {
            selectPicRes = R.mipmap.ic_menu_checked;
        } else if (musicBean.isSelected) {
            selectPicRes = R.mipmap.ic_check_on_18;
        } else {
            getSelectedDatas().size();
            selectPicRes = R.mipmap.ic_check_off_18;
        }
        holder.setImageResource(R.id.iv_item_music_check, selectPicRes);
    }

    /**
     * Returns a new list in display order; a transferred song is included if its isSelected is
     * still set.
     */
    public List<MusicBean> getSelectedDatas() {
        List<MusicBean> selectedDatas = new ArrayList<MusicBean>();
        for (int i = 0; i < getData().size(); i++) {
            MusicBean musicBean = getData().get(i);
            if (musicBean.isSelected) {
                selectedDatas.add(musicBean);
            }
        }
        return selectedDatas;
    }

}
