/*
 * Dropdown popup with a partial shadow that lists sport groups and reports which one the user
 * picks. onCreate fills a vertical RecyclerView with a fixed set of groups and sends row taps to
 * the listener. setTitle works at any time: before creation it only stores the title for the
 * adapter, and afterwards it pushes the title into the live adapter. The listener is read when a
 * row is tapped, so it can be set before or after the popup is shown.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.SportRecordTypeAdapter;
import com.cyrolor.business.module.sport.entity.SportGroupItem;

import java.util.ArrayList;

public class CustomSportAttachPopup extends PartShadowPopupView {
    /**
     * Kept so that a title set before onCreate still reaches the adapter when it is built.
     */
    private String mTitle;
    /**
     * Null until onCreate runs; setTitle checks it to know whether there are rows to refresh.
     */
    private SportRecordTypeAdapter sportRecordTypeAdapter;

    private OnSportGroupTypeItemClickListener listener;

    public void setListener(OnSportGroupTypeItemClickListener listener) {
        this.listener = listener;
    }

    public CustomSportAttachPopup(@NonNull Context context, String title) {
        super(context);
        this.mTitle = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_sport_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        // Without a context no strings can be resolved, so the list and its click handling are not
        // set up.
        if (context == null) {
            return;
        }

        RecyclerView sportRecordTypeListRCV = findViewById(R.id.rcv_sport_record_type);

        sportRecordTypeListRCV.setLayoutManager(new LinearLayoutManager(context));

        // Group codes are -1 for the all-groups entry, then 0 through 12 for the individual
        // groups, giving fourteen rows in this order.
        ArrayList<SportGroupItem> sportGroupList = new ArrayList<>();
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_all), -1));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_running), 0));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_walking), 1));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_cycling), 2));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_swimming), 3));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_fitness), 4));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_outdoor), 5));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_ball), 6));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_yoga), 7));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_snow), 8));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_dance), 9));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_aquatic), 10));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_leisure), 11));
        sportGroupList.add(new SportGroupItem(context.getString(R.string.sport_group_other), 12));

        sportRecordTypeAdapter = new SportRecordTypeAdapter(context, sportGroupList, mTitle);
        sportRecordTypeListRCV.setAdapter(sportRecordTypeAdapter);
        sportRecordTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (listener != null) {
                    // Sends the group code rather than the row position, e.g. a tap on position 0
                    // sends -1 and a tap on position 1 sends 0.
                    listener.onSportGroupTypeSelected(sportRecordTypeAdapter.getData().get(position).getGroupType());
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
        if (sportRecordTypeAdapter != null){
            sportRecordTypeAdapter.setCurrTitle(mTitle);
            // Redraws every row, since the title change is not tied to a single position.
            sportRecordTypeAdapter.notifyDataSetChanged();
        }
    }

    public interface OnSportGroupTypeItemClickListener {
        void onSportGroupTypeSelected(int groupType);
    }
}
