/*
 * Fetches the watch's sport-type configuration, rebuilds it as a SortBean list for the view, and
 * writes the user's edited order back. getSportTypeList asks DeviceSetActions for the data and, in
 * the callback, reads it from getWatchFunctions().getSportTypeBean(). It then passes the data
 * through formatSportTypeList. sendSportType2Device unwraps each SortBean's data, sends the items
 * to the device, and reports the success flag to the view.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.device.function.view.SportTypeView;
import com.cyrolor.business.widget.recyclerview.sort.SortBean;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.SportTypeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SportTypePresenter extends BasePresenter<SportTypeView> {

    public void getSportTypeList(){
        DeviceSetActions.getSportTypeBean((success, result) -> {
            // The callback's own result and success flag are not used. The data is read back from
            // the watch-function holder, and formatting runs even if the view has gone.
            SportTypeBean sportTypeBean = DeviceSetActions.getWatchFunctions().getSportTypeBean();
            List<SortBean<SportTypeBean.SportTypeBeanItem>> sportTypeBeanList = formatSportTypeList(sportTypeBean);
            if (isViewExits()) {
                getView().onGetSportTypeList(sportTypeBeanList);
            }
        });
    }

    private List<SortBean<SportTypeBean.SportTypeBeanItem>> formatSportTypeList(SportTypeBean bean){
        if (bean == null) return null;

        List<SortBean<SportTypeBean.SportTypeBeanItem>> sportTypeBeanList = new ArrayList<>();
        
        // Holds the ids of shown items, so that an item present in both lists appears only once,
        // in the shown group.
        Set<Integer> typeIds = new HashSet<>();
        // 添加"已显示在设备中"的选项
        if (bean.shownList != null) {
            for (SportTypeBean.SportTypeBeanItem item : bean.shownList) {
                if (item == null) continue;
                typeIds.add(item.id);
                // The extra true argument marks the entry as shown on the device. Items from
                // allOtherList use the two-argument form.
                sportTypeBeanList.add(new SortBean<>(
                            true,
                            ObtainImageOrNameUtil.getSportTypeNameBySportType(BusinessApp.getInstance(), item.id),
                            item
                        )
                );
            }
        }

        // 添加其余未显示的选项
        if (bean.allOtherList != null) {
            for (SportTypeBean.SportTypeBeanItem item : bean.allOtherList) {
                // Example: shown ids 3 and 5 plus other ids 5 and 7 give 3 and 5, flagged as
                // shown, followed by 7.
                if (item == null || typeIds.contains(item.id)) continue;
                sportTypeBeanList.add(new SortBean<>(
                        ObtainImageOrNameUtil.getSportTypeNameBySportType(BusinessApp.getInstance(), item.id),
                        item
                ));
            }
        }

        return sportTypeBeanList;
    }

    public void sendSportType2Device(List<SortBean<SportTypeBean.SportTypeBeanItem>> changedSportTypeList){
        // A null list counts as nothing changed, so success is reported at once and nothing is
        // sent to the device.
        if (changedSportTypeList == null) {
            getView().onSetCompleted(true);
            return;
        }
        List<SportTypeBean.SportTypeBeanItem> itemList = new ArrayList<>();
        for (SortBean<SportTypeBean.SportTypeBeanItem> sportTypeBean : changedSportTypeList) {
            if (sportTypeBean == null || sportTypeBean.data == null) continue;
            itemList.add(sportTypeBean.data);
        }
        DeviceSetActions.setSportTypeIconList(itemList, (success, result) -> {
            if (!isViewExits()) {
                return;
            }
            getView().onSetCompleted(success == 1);
        });
    }

}
