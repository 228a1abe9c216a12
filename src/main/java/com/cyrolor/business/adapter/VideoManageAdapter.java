/*
 * Lists video files with a name, a size and a check icon, reusing the music-manage row layout with
 * a fixed video icon. The check is on when a video has already been sent or is currently selected,
 * and off otherwise. getSelectedDatas scans all the data and collects the selected entries.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoManageAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    private Context mContext;

    public VideoManageAdapter(Context context, List<VideoBean> data) {
        super(R.layout.item_music_manage, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, VideoBean videoBean) {
        baseViewHolder.setText(R.id.tv_item_music_name, videoBean.getFileName());
        // A null or empty size shows blank text.
        baseViewHolder.setText(R.id.tv_item_music_size,TextUtils.isEmpty(videoBean.getSize()) ? "" :videoBean.getSize());
        baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.ic_book_video_40);

        int id = R.mipmap.ic_check_off_18;
        // A sent video shows as checked whatever its selection flag says.
        if (videoBean.isSent()) {
            id = R.mipmap.ic_check_on_18;
        } else {
            if (videoBean.isSelected()) {
                id = R.mipmap.ic_check_on_18;
            } else {
                int size = getSelectedDatas().size();
                id = R.mipmap.ic_check_off_18;
            }
        }

        baseViewHolder.setImageResource(R.id.iv_item_music_check, id);
    }

    public List<VideoBean> getSelectedDatas() {
        List<VideoBean> selectedDatas = new ArrayList<>();
        // Only the selected flag counts, so a sent video that is not selected is left out even
        // though its row shows a check.
        for (int i = 0; i < getData().size(); i++) {
            VideoBean music = getData().get(i);
            if (music.isSelected()) {
                selectedDatas.add(music);
            }
        }
        return selectedDatas;
    }
}
