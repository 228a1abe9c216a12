/*
 * Shows a list of images loaded with Glide from local file paths, each forced to the fixed pixel
 * width given at construction. addItemVideoInfo appends items one at a time and notifies only the
 * new position. clearData empties the list without notifying the view.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.entity.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoEditAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Applied to each image's layout params once, when its holder is created, so all rows share
     * this width.
     */
    private int itemW;
    private LayoutInflater inflater;
    private List<VideoEditInfo> lists = new ArrayList<>();

    public VideoEditAdapter(Context context, int itemW) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemW = itemW;
    }

    public void clearData() {
        lists.clear();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoEditAdapter.EditViewHolder(inflater.inflate(R.layout.video_item, parent, false));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoEditAdapter.EditViewHolder vHolder = (VideoEditAdapter.EditViewHolder) holder;
        Glide.with(context).load("file://" + lists.get(position).path).into(vHolder.img);
    }

    public int getItemCount() {
        return lists.size();
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        lists.add(info);
        // After add, the new item sits at size - 1, so only that one row is inserted.
        notifyItemInserted(lists.size() - 1);
    }

    public String getItemPath(int position){
        // Returns an empty string when the list is empty or the position is past the end.
        if(lists.size()==0||position>=lists.size())
            return "";
        return lists.get(position).path;
    }

    private final class EditViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        EditViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.id_image);
            // This cast requires the image's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
            lp.width = itemW;
            img.setLayoutParams(lp);
        }
    }
}
