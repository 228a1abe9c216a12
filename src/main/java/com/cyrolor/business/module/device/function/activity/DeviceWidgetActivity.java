/*
 * Edits which widgets the watch shows, and in what order, using three lists: a three-column
 * preview, the widgets currently shown, and the widgets that can still be added. initData reads
 * the current list from DeviceSetActions and the full list from the watch functions, then builds
 * the three adapters. initEvent moves items between the shown and available adapters and keeps the
 * preview in step. initEvent must run after initData, because it uses the adapters that initData
 * creates. The Save action in the title sends the shown adapter's list to the device, and the
 * callback dismisses the loading dialog and finishes the screen.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.adapter.WidgetAddAdapter;
import com.cyrolor.business.adapter.WidgetDisplayAdapter;
import com.cyrolor.business.adapter.WidgetSectionQuickAdapter;
import com.cyrolor.business.databinding.ActivityDeviceWidgetBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.device.entity.DeviceSectionEntity;
import com.cyrolor.business.module.device.vdial.DataProcessingUtils;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.constants.WidgetType;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

import java.util.ArrayList;
import java.util.List;

public class DeviceWidgetActivity extends DeviceConnectResultActivity {
    private RecyclerView recycler_preview_list;
    private RecyclerView recycler_display_list;
    private RecyclerView recycler_add_list;
    private TextView tv_widget_add_del_tips;

    private WidgetSectionQuickAdapter widgetSectionQuickAdapter;
    private WidgetDisplayAdapter widgetDisplayAdapter;
    private WidgetAddAdapter widgetAddAdapter;
    private DeviceSetCallBack deviceSetCallBack;
    /**
     * Created once in initContentViews, shown when Save is pressed, and dismissed by
     * deviceSetCallBack.
     */
    LoadingDialog loadingDialog;

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityDeviceWidgetBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title's right-hand action is the Save text, coloured primary;
        // getTitleRightVisibility keeps it visible.
        initTitle(getString(R.string.widget), getString(R.string.save));
        mTvRight.setTextColor(getColor(R.color.primary));
    }

    @Override
    protected int getTitleRightVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void initContentViews(View contentView) {
        recycler_preview_list = findViewById(R.id.recycler_preview_list);
        recycler_preview_list.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_preview_list.setHasFixedSize(true);
        recycler_preview_list.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycler_display_list = findViewById(R.id.recycler_display_list);
        recycler_display_list.setLayoutManager(manager);
        recycler_display_list.setNestedScrollingEnabled(false);

        LinearLayoutManager addManager = new LinearLayoutManager(this);
        addManager.setOrientation(LinearLayoutManager.VERTICAL);
        addManager.setSmoothScrollbarEnabled(true);
        addManager.setAutoMeasureEnabled(true);

        tv_widget_add_del_tips = findViewById(R.id.tv_widget_add_del_tips);
        recycler_add_list = findViewById(R.id.recycler_add_list);
        recycler_add_list.setNestedScrollingEnabled(false);
        recycler_add_list.setLayoutManager(addManager);
        loadingDialog=LoadingDialog.getInstance("",false);
    }

    @Override
    protected void initData() {
        // The device reply closes the loading dialog, then finishes the screen; a result of 1 is
        // passed on as true and any other value as false.
        deviceSetCallBack = (result, currentFlow) -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            finish(result == 1);
        };
        BaseWatchFunctions bwf = DeviceSetActions.getWatchFunctions();
        List<DeviceWidgetBean> widgetList = DeviceSetActions.getWidgetList();
        // Both the current list and the full list go through the same makeWidgetList step before
        // any adapter uses them.
        DataProcessingUtils.makeWidgetList(this, widgetList);
        List<DeviceWidgetBean> allDeviceWidgets = bwf.getAllDeviceWidgets();
        DataProcessingUtils.makeWidgetList(this, allDeviceWidgets);

        List<DeviceSectionEntity> sectionEntityList = new ArrayList<>();
        // Each current widget becomes a preview entity. The music-control type is built with true
        // and every other type with false.
        for (int i = 0; i < widgetList.size(); i++) {
            DeviceWidgetBean widget = widgetList.get(i);
            // type 1 is the music control widget
            if (widget.type == WidgetType.MUSIC_CONTROL) {
                sectionEntityList.add(new DeviceSectionEntity(true, widget));
            } else {
                sectionEntityList.add(new DeviceSectionEntity(false, widget));
            }
        }
        widgetSectionQuickAdapter = new WidgetSectionQuickAdapter(R.layout.item_widget_nomal, R.layout.item_widget_header, sectionEntityList);
        recycler_preview_list.setAdapter(widgetSectionQuickAdapter);

        widgetDisplayAdapter = new WidgetDisplayAdapter(this, widgetList);
        recycler_display_list.setAdapter(widgetDisplayAdapter);

        List<DeviceWidgetBean> dataList = DataProcessingUtils.weedOutDeviceWidgetBeanList(allDeviceWidgets, widgetList);
        // The add adapter gets a reference to the shown adapter, along with the list that
        // weedOutDeviceWidgetBeanList derives from the full and current lists.
        widgetAddAdapter = new WidgetAddAdapter(this, dataList, widgetDisplayAdapter);
        recycler_add_list.setAdapter(widgetAddAdapter);
        // The hint starts in one of three states: exactly one widget shown gives the "at least
        // one" hint, a full list gives the "maximum" hint, and anything else hides it.
        if (widgetDisplayAdapter.getData().size() == 1) {
            tv_widget_add_del_tips.setVisibility(View.VISIBLE);
            tv_widget_add_del_tips.setText(getString(R.string.widget_add_del_least_tips));
        } else {
            if (!widgetDisplayAdapter.canAddItem()) {
                tv_widget_add_del_tips.setVisibility(View.VISIBLE);
                tv_widget_add_del_tips.setText(getString(R.string.widget_add_del_max_tips));
            } else {
                tv_widget_add_del_tips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Tapping a shown widget moves it back to the available list and drops it from the
        // preview. The tap is refused when one or fewer widgets remain, so at least one widget
        // always stays.
        widgetDisplayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            tv_widget_add_del_tips.setVisibility(View.GONE);
            if (adapter.getData().size() <= 1) {
                tv_widget_add_del_tips.setVisibility(View.VISIBLE);
                tv_widget_add_del_tips.setText(getString(R.string.widget_add_del_least_tips));
                return;
            }
            DeviceWidgetBean removedWidget = widgetDisplayAdapter.getItem(position);
            widgetAddAdapter.addData(removedWidget);
            widgetDisplayAdapter.removeAt(position);
            widgetSectionQuickAdapter.removeBean(removedWidget);
            // After a removal leaves one widget, the "at least one" hint appears at once, before
            // the user tries to remove the last one.
            if (adapter.getData().size() <= 1) {
                tv_widget_add_del_tips.setVisibility(View.VISIBLE);
                tv_widget_add_del_tips.setText(getString(R.string.widget_add_del_least_tips));
            }
            isModified.postValue(true);
        });

        // Tapping an available widget moves it into the shown list and the preview. Nothing moves
        // when canAddItem reports the shown list is full.
        widgetAddAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            tv_widget_add_del_tips.setVisibility(View.GONE);
            if (!widgetDisplayAdapter.canAddItem()) {
                tv_widget_add_del_tips.setVisibility(View.VISIBLE);
                tv_widget_add_del_tips.setText(getString(R.string.widget_add_del_max_tips));
                return;
            }
            DeviceWidgetBean widget = widgetAddAdapter.getItem(position);
            // Music control is refused if it is already shown, or if more than 3 widgets are
            // shown. For example, with 4 widgets shown it shows a toast and nothing changes.
            if (widget.type == WidgetType.MUSIC_CONTROL) {
                if (widgetDisplayAdapter.containMusic()) {
                    CustomToast.showToast(getString(R.string.can_not_add_music_control));
                    return;
                }
                if (widgetDisplayAdapter.getItemCount() > 3) {
                    CustomToast.showToast(getString(R.string.can_not_add_music_control));
                    return;
                }

                widgetSectionQuickAdapter.addData(new DeviceSectionEntity(true, widget));
            } else {
                widgetSectionQuickAdapter.addData(new DeviceSectionEntity(false, widget));
            }

            // The item is added to the shown list before it is removed from the available one,
            // because position refers to the available list.
            widgetDisplayAdapter.addData(widget);
            widgetAddAdapter.removeAt(position);

            if (!widgetDisplayAdapter.canAddItem()) {
                tv_widget_add_del_tips.setVisibility(View.VISIBLE);
                tv_widget_add_del_tips.setText(getString(R.string.widget_add_del_max_tips));
            }
            // Each move marks the screen as modified.
            isModified.postValue(true);
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_widget;
    }

    /**
     * Save stops silently if Bluetooth is off or the device is disconnected, and shows a toast
     * while a data sync runs. Otherwise it sends the shown adapter's list in its current order.
     */
    @Override
    protected void onRightClicked() {
        if (!isBleOpen()) return;
        if (!isDeviceConnected()) return;
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }
        loadingDialog.show(getSupportFragmentManager());
        DeviceSetActions.setWidgetList(widgetDisplayAdapter.getData(), deviceSetCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after teardown so the screen no longer keeps a reference to the callback.
        deviceSetCallBack = null;
    }
}
