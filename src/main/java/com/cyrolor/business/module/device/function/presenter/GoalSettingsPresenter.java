/*
 * Reads and saves the three daily goals for the goal screens, chosen by type code; any value other
 * than TYPE_STEPS or TYPE_CALORIE takes the active-time branch. getGoal and isReminderOn read the
 * user info stored by SPManager, with defaults when a value is unset. saveGoal writes the new goal
 * into the user info, builds a full TargetBean from it and sends that to the watch. It saves and
 * uploads only when the watch answers with code 1, and the view hears the result either way.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.constants.GoalConstant;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.net.HttpUtils;

/**
 * Step, calorie and active-time goals with their reminders: kept in the user info, sent to the
 * watch with the other goals and reported to the server.
 */
public class GoalSettingsPresenter extends BasePresenter<BaseDeviceSettingView> {

    /**
     * These are the type codes the goal screens pass in; for example, StepsGoalSettingsActivity
     * uses TYPE_STEPS.
     */
    public static final int TYPE_STEPS = 1;
    public static final int TYPE_CALORIE = 2;
    public static final int TYPE_ACTIVE_TIME = 3;

    /** Defaults as shown by the sport and health screen: the watch's step goal, 430 kcal, 30 min. */
    public int getGoal(int type) {
        UserInfo userInfo = SPManager.getUserInfo();
        // A missing user info, or a stored goal of 0 or less, falls through to the default; for
        // example, stored calories of 0 give GoalConstant.Calorie.DEFAULT.
        int goal = userInfo == null ? 0 : type == TYPE_STEPS ? userInfo.getTargetSteps()
                : type == TYPE_CALORIE ? userInfo.getTargetCalories() : userInfo.getTargetSportDuration();
        if (goal > 0) return goal;
        return type == TYPE_STEPS ? DeviceSetActions.getTargetStepCount() : type == TYPE_CALORIE ? GoalConstant.Calorie.DEFAULT : GoalConstant.ActiveTime.DEFAULT;
    }

    public boolean isReminderOn(int type) {
        UserInfo userInfo = SPManager.getUserInfo();
        // With no user info every reminder reads as off, and only a stored value of 1 means on.
        if (userInfo == null) return false;
        return (type == TYPE_STEPS ? userInfo.getStepReminder()
                : type == TYPE_CALORIE ? userInfo.getCaloriesReminder() : userInfo.getActivityDurationReminder()) == 1;
    }

    /**
     * Sends all goals, with this one changed, to the watch; on success saves them in the user info
     * and uploads the changed goal.
     */
    public void saveGoal(int type, int goal, boolean reminderOn) {
        UserInfo userInfo = SPManager.getUserInfo();
        // A fresh user info has the other goals at 0, so they fall back to their getGoal defaults
        // below.
        if (userInfo == null) userInfo = new UserInfo();
        int reminder = reminderOn ? 1 : 0;
        if (type == TYPE_STEPS) {
            userInfo.setTargetSteps(goal);
            userInfo.setStepReminder(reminder);
        } else if (type == TYPE_CALORIE) {
            userInfo.setTargetCalories(goal);
            userInfo.setCaloriesReminder(reminder);
        } else {
            userInfo.setTargetSportDuration(goal);
            userInfo.setActivityDurationReminder(reminder);
        }
        TargetBean target = new TargetBean();
        // setTarget takes every goal in one bean, so the unchanged goals are sent as well. An
        // unset goal of 0 is replaced by its default; for example, changing only calories still
        // sends the stored or default step count.
        target.stepCount = userInfo.getTargetSteps() > 0 ? userInfo.getTargetSteps() : getGoal(TYPE_STEPS);
        target.calories = userInfo.getTargetCalories() > 0 ? userInfo.getTargetCalories() : getGoal(TYPE_CALORIE);
        target.exercise = userInfo.getTargetSportDuration() > 0 ? userInfo.getTargetSportDuration() : getGoal(TYPE_ACTIVE_TIME);
        // Distance is passed as stored, with no default.
        target.distanceGoal = userInfo.getTargetDistance();
        target.setStepCountOnOff(userInfo.getStepReminder() == 1);
        target.setCaloriesOnOff(userInfo.getCaloriesReminder() == 1);
        target.setExerciseOnOff(userInfo.getActivityDurationReminder() == 1);
        // The lambda needs a final reference to the user info.
        final UserInfo saved = userInfo;
        DeviceSetActions.setTarget(target, (code, msg) -> {
            if (code == 1) {
                // The goals are saved only after the watch answers with code 1, and then only the
                // changed goal is uploaded.
                SPManager.saveUserInfo(saved);
                // The server field depends on the type: steps use step_goal, calories use
                // heat_goal, and any other type uses duration_goal.
                String key = type == TYPE_STEPS ? "step_goal" : type == TYPE_CALORIE ? "heat_goal" : "duration_goal";
                HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), key, goal, null);
            }
            // The view may be gone by the time the watch answers.
            if (isViewExits()) getView().onSetCompleted(code == 1);
        });
    }
}
