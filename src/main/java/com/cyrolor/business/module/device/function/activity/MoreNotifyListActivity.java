/*
 * Shows the notification list for the apps returned by DeviceSetActions.getSupportApps, loaded
 * once when the content views are set up. initContentViews attaches an empty adapter and a
 * vertical layout, hides the list behind a loading view, and builds the data on a background task
 * through CommonObservable.runInTask. That task reads the cached status map and calls
 * NotificationTools.getNotifyList with the user id, the supported apps and the app name and icon
 * maps from ObtainImageOrNameUtil. It then passes the result back on the main thread to refresh
 * the adapter and swap the loading view for the list.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.adapter.MoreNotifyAdapter;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityMoreNotifyListBinding;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.NotificationTools;
import com.cyrolor.devices.utils.NotifyStatusListBean;

import java.util.Map;

public class MoreNotifyListActivity extends BaseCommTitleActivity {

    private static final String TAG = MoreNotifyListActivity.class.getSimpleName();
    private RecyclerView recyclerViewNotifyList;
    private MoreNotifyAdapter deviceNotifyAdapter;
    private CommLoadingView mCommLoadingView;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_more_notify_list;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityMoreNotifyListBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.more_notification_alerts));
    }

    @Override
    protected void initContentViews(View view) {
        recyclerViewNotifyList = (RecyclerView) findViewById(R.id.recycler_view_notify_list);
        mCommLoadingView = (CommLoadingView) findViewById(R.id.comm_loading_view);
        // Starts with an empty NotifyStatusListBean so the RecyclerView has an adapter before the
        // background load finishes; the loaded bean replaces it later through refresh.
        deviceNotifyAdapter = new MoreNotifyAdapter(this, new NotifyStatusListBean());
        recyclerViewNotifyList.setAdapter(deviceNotifyAdapter);
        LinearLayoutManager linearLayoutManager_notify = new LinearLayoutManager(this);
        linearLayoutManager_notify.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewNotifyList.setLayoutManager(linearLayoutManager_notify);

        // The list stays hidden and the loading view stays shown until the main-thread callback
        // below swaps them back.
        recyclerViewNotifyList.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.VISIBLE);
        CommonObservable.runInTask(NotifyStatusListBean.class, mainThread -> {
            Map<Integer, Boolean> map = getMap();//从缓存中拿到选中的列表
            // Key 2 feeds the isRead flag and key 1 the isRead_ANCS flag; a missing key gives
            // null, which the null checks in the next call turn into false, so no null Boolean is
            // unboxed.
            Boolean isRead = map.get(2);
            Boolean isRead_ANCS = map.get(1);
            // Both maps from ObtainImageOrNameUtil are built here on the background thread,
            // together with the list itself.
            NotifyStatusListBean notifyStatusBean = NotificationTools.getNotifyList(DeviceSetActions.getUserId(), null != isRead_ANCS && isRead_ANCS, null != isRead && isRead, true, DeviceSetActions.getSupportApps(), ObtainImageOrNameUtil.getAppNameByPackageNameMap(this), ObtainImageOrNameUtil.getAppIconByPackageNameMap(this));
            mainThread.mainAction(() -> {
                // The background task can finish after the user has left; returning here keeps the
                // adapter and views of a destroyed activity from being touched.
                if (this.isDestroyed())
                    return;
                deviceNotifyAdapter.refresh(notifyStatusBean);
                mCommLoadingView.setVisibility(View.GONE);
                recyclerViewNotifyList.setVisibility(View.VISIBLE);
            });
        });
    }

    private void refreshView() {
        getMap();
        if (!deviceNotifyAdapter.hasInitData()) {
            CommonObservable.runInTask(NotifyStatusListBean.class, new CommonObservable.CommonObservableBaseCallBack() {
                @Override
                public void doAction(CommonObservable.MainThread mainThread) {
                    Map<Integer, Boolean> map = getMap();
                    Boolean isRead = map.get(2);
                    Boolean isRead_ANCS = map.get(1);
                    NotifyStatusListBean statusListBean = NotificationTools.getNotifyList(DeviceSetActions.getUserId(), isRead_ANCS, isRead, true, DeviceSetActions.getSupportApps(), ObtainImageOrNameUtil.getAppNameByPackageNameMap(MoreNotifyListActivity.this), ObtainImageOrNameUtil.getAppIconByPackageNameMap(MoreNotifyListActivity.this));
                    mainThread.mainAction(new CommonObservable.MainThreadCallBack() {
                        @Override
                        public void runMainThread() {
                            if (MoreNotifyListActivity.this.isDestroyed()) return;
                            deviceNotifyAdapter.refresh(statusListBean);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Status map read from DeviceSetActions; the lookups in initContentViews expect Integer keys 1
     * and 2 mapped to Boolean values.
     */
    private Map<Integer, Boolean> getMap() {
        return DeviceSetActions.getNotifyListStatus();
    }

    private void saveMap(Map<Integer, Boolean> map) {
        DeviceSetActions.saveNotifyListStatus(map);
    }


}
