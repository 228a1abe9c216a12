/*
 * Presenter for the binding screens. It hands the server fetch to MainPresenter and reads the
 * model list from DeviceCache as JSON, flattening it for display. After a bind, it copies the
 * saved user profile and goals to the watch through DeviceSetActions.
 */
package com.cyrolor.business.module.device.bind.presenter;

import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.business.base.BaseDevicePresenter;
import com.cyrolor.business.base.BaseNetView;
import com.cyrolor.business.module.main.MainPresenter;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.DeviceType;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.devices.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding screens: the supported device models (from the server, cached) and the user's goals sent
 * to a newly bound watch.
 */
public class DeviceBindPresenter extends BaseDevicePresenter<BaseNetView> {

    /**
     * Fetches the supported device models from the server into DeviceCache, then refreshes the
     * supported-type list (also from the cache alone when the request fails), as the main screen does.
     */
    public void getDeviceTypeList() {
        // A fresh MainPresenter is created for each call and used only for this request.
        new MainPresenter().getDeviceTypeList();
    }

    /**
     * Every cached supported model, in list order, with its front image.
     */
    public List<DeviceType> getSupportDeviceList() {
        List<DeviceType> list = new ArrayList<>();
        // The cache text is parsed as an array of model groups, and each group's devices are added
        // to one flat list.
        List<DeviceModelListBean> groups = GsonUtil.formatJson2List(DeviceCache.getDeviceModelStr(), DeviceModelListBean.class);
        // A null parse result gives an empty list, never null.
        if (groups == null) return list;
        for (DeviceModelListBean group : groups) {
            // Null groups, groups without devices and null items are skipped. For example, groups
            // A:[x, y], B:null and C:[z] give x, y, z.
            if (group == null || group.getDevices() == null) continue;
            for (DeviceModelListBean.DeviceItem item : group.getDevices()) {
                if (item != null) list.add(new DeviceType(item, item.getFrontViewImageUrl()));
            }
        }
        return list;
    }

    /**
     * Hands the logged-in user's profile to the watch's copy and sends it, then the user's goals and goal reminders,
     * to the watch.
     */
    public void setTarget2Device() {
        UserInfo userInfo = SPManager.getUserInfo();
        // With no saved profile nothing is sent, not even the goals.
        if (userInfo == null) return;
        // The profile is stored again, unchanged, before refreshUserInfo runs.
        SPManager.saveUserInfo(userInfo);
        DeviceSetActions.refreshUserInfo();
        TargetBean target = new TargetBean();
        target.calories = userInfo.getTargetCalories();
        target.stepCount = userInfo.getTargetSteps();
        target.exercise = userInfo.getTargetSportDuration();
        target.distanceGoal = userInfo.getTargetDistance();
        // A reminder counts as on only when its stored value is exactly 1; any other value turns
        // it off.
        target.setStepCountOnOff(userInfo.getStepReminder() == 1);
        target.setCaloriesOnOff(userInfo.getCaloriesReminder() == 1);
        target.setExerciseOnOff(userInfo.getActivityDurationReminder() == 1);
        // Nothing here waits for or checks the outcome of the goal write.
        DeviceSetActions.setTarget(target, null);
    }
}
