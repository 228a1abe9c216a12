/*
 * Keeps a process-wide list of activities, reached through a lazily created singleton, that
 * callers fill with add and empty with remove. The last entry counts as the top of the stack and
 * the first as the bottom. The close and pop methods find entries by instance, component class
 * name, simple class name or Class, and call finish on the matches. Query methods read the top,
 * the entry below it, the first entry and the size, and getContext falls back to the application
 * when the list is empty.
 */
package com.cyrolor.devices.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.ArrayMap;
import android.view.View;

import com.cyrolor.basic.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActivityControl {
    private static ActivityControl sInstance;

    /**
     * Activities in the order add received them, newest at the end; add does not check for
     * duplicates and accepts null, which the close loops step over.
     */
    private final List<Activity> mList = new ArrayList<Activity>();

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static ActivityControl getInstance() {
        if (sInstance == null) {
            synchronized (ActivityControl.class) {
                if (sInstance == null) {
                    sInstance = new ActivityControl();
                }
            }
        }
        return sInstance;
    }

    public void add(Activity activity) {
        this.mList.add(activity);
    }

    public void remove(Activity activity) {
        this.mList.remove(activity);
    }

    /**
     * Finishes the activity only when it is in the list, so an activity that was never added keeps
     * running.
     */
    public void close(Activity activity) {
        if (this.mList.contains(activity)) {
            this.mList.remove(activity);
            activity.finish();
        }
    }

    public void closeAll() {
        // A failure partway through, for example from finish, is printed and ends the loop,
        // leaving the later entries in place.
        try {
            // Each removal shifts the remaining entries left, so i-- makes the next pass read the
            // same index again: with [A, B] index 0 is read twice and the list ends empty.
            for (int i = 0; i < this.mList.size(); i++) {
                Activity activity = mList.get(i);
                if (null != activity) {
                    mList.remove(activity);
                    activity.finish();
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes and removes every entry except act, compared by identity; with [A, B, C] and act B,
     * only B remains.
     */
    public void closeAll(Activity act) {
        try {
            for (int i = 0; i < this.mList.size(); i++) {
                Activity activity = mList.get(i);
                if (null != activity && activity != act) {
                    mList.remove(activity);
                    activity.finish();
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only activities whose component class name equals activityName ignoring case;
     * component class names are fully qualified, so a simple name keeps nothing and closes every
     * activity.
     */
    public void closeAll(String activityName) {
        try {
            for (int i = 0; i < this.mList.size(); i++) {
                Activity activity = mList.get(i);
                if (null != activity) {
                    if (!activity.getComponentName().getClassName().equalsIgnoreCase(activityName)) {
                        mList.remove(activity);
                        activity.finish();
                        i--;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes and removes the entries whose component class name equals the argument ignoring
     * case, the reverse of closeAll(String); a simple name such as MainActivity never matches a
     * fully qualified one.
     */
    public void closeActivity(String simpleName) {
        try {
            for (int i = 0; i < this.mList.size(); i++) {
                Activity activity = mList.get(i);
                if (null != activity) {
                    if (activity.getComponentName().getClassName().equalsIgnoreCase(simpleName)) {
                        mList.remove(activity);
                        activity.finish();
                        i--;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the single-class version for each class in turn, so every matching activity of every
     * given class is closed.
     */
    public void closeActivityByClass(Class<?>... activityClass) {
        try {
            for (int index = 0; index < activityClass.length; index++) {
                closeActivityByClass(activityClass[index]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeActivityByClass(Class<?> activityClass) {
        try {
            for (int i = 0; i < this.mList.size(); i++) {
                Activity activity = mList.get(i);
                if (null != activity) {
                    if (activity.getComponentName().getClassName().equalsIgnoreCase(activityClass.getName())) {
                        mList.remove(activity);
                        activity.finish();
                        i--;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares simple class names ignoring case, so activities with the same simple name in
     * different packages both match.
     */
    public boolean isClassCreated(String simpleName) {
        for (Activity activity : mList) {
            if (activity.getClass().getSimpleName().equalsIgnoreCase(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * get TopActivityName
     *
     * @return Activity Class Simple Name
     */
    public String getTopActivityName() {
        String simpleName = "";
        try {
            if (null != mList && mList.size() > 0) {
                simpleName = mList.get(mList.size() - 1).getClass().getSimpleName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simpleName;
    }

    /**
     * get TopActivity, the top activity from stack
     *
     * @return The top activity
     */
    public Activity getTopActivity() {
        if (null != mList && mList.size() > 0) {
            return mList.get(mList.size() - 1);
        }
        return null;
    }

    /**
     * Get the top activity in the stack that is not in finishing
     * @return The top activity
     */
    public Activity getTopActivityNotInFinishing(){
        // Walks from the top down, logging each entry's state, and returns the first one that is
        // neither finishing nor destroyed; with [A, B] where B is finishing it returns A.
        if (null != mList && mList.size() > 0) {
            for (int index = mList.size() -1 ; index >= 0; index--) {
                Activity activity = mList.get(index);
                boolean bFinishing = activity.isFinishing();
                boolean bDestroy = activity.isDestroyed();
                LogUtil.iSave("当前的activity栈---> "+activity.getClass().getName()+"--- isFinishing : " +bFinishing+" --- isDestroyed : "+bDestroy);
                if(!bFinishing && !bDestroy)
                    return activity;
            }
        }
        return null;
    }

    /**
     * Calls finish on the top entry and leaves the list as it is; returns false only when the list
     * is empty.
     */
    public boolean popActivity() {
        if (null != mList && mList.size() > 0) {
            mList.get(mList.size() - 1).finish();
            return true;
        }
        return false;
    }

    /**
     * When an entry with this simple name exists, finishes entries from the top down until it
     * reaches the nearest match, which is kept: with [A, B, C] and "a" it finishes C and B and
     * returns true. An empty name or no match returns false; finished entries stay in the list.
     */
    public boolean popActivity(String simpleName) {
        if (!TextUtils.isEmpty(simpleName)) {
            if (isClassCreated(simpleName)) {
                for (int i = mList.size() - 1; i >= 0; i--) {
                    Activity activity = mList.get(i);
                    if (activity.getClass().getSimpleName().equalsIgnoreCase(simpleName)) {
                        return true;
                    }
                    activity.finish();
                }
            } else {
                LogUtil.iSave("popActivity");
            }
        }
        return false;
    }

    public Activity getPreActivity() {
        if (null != mList && mList.size() > 1) {
            return mList.get(mList.size() - 2);
        }
        return null;
    }

    public Activity getFirstActivity() {
        if (null != mList && mList.size() >= 1) {
            return mList.get(0);
        }
        return null;
    }

    /**
     * Removes the activity's decor view from TransitionManager's running transitions,
     * accessed through reflection.
     */
    public void removeActivityFromTransitionManager(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // If the field is missing or cannot be read, the error is printed and nothing is changed.
        try {
            // sRunningTransitions is a static ThreadLocal, so only the calling thread's map of
            // running transitions is seen and changed.
            final Field transitionManagerFields = TransitionManager.class.getDeclaredField("sRunningTransitions");
            transitionManagerFields.setAccessible(true);
            ThreadLocal<WeakReference<ArrayMap<View, ArrayList<Transition>>>> runningTransitions = (ThreadLocal<WeakReference<ArrayMap<View, ArrayList<Transition>>>>) transitionManagerFields
                    .get(TransitionManager.class);
            if (runningTransitions.get() == null || runningTransitions.get().get() == null) {
                return;
            }
            ArrayMap<View, ArrayList<Transition>> map = runningTransitions.get().get();
            View decorView = activity.getWindow().getDecorView();
            if (map.containsKey(decorView)) {
                map.remove(decorView);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public int getActivitiesSize() {
        return null != mList ? mList.size() : 0;
    }

    public void print() {
        for (int index = 0; index < mList.size(); index++) {
            Activity activity = mList.get(index);
            if (null != activity) {
                LogUtil.iSave("ActivityControl:" + activity.getClass().getSimpleName());
            }
        }
    }

    /**
     * Gives the top activity when one is registered, otherwise the application from CountryUtil,
     * so callers always receive a Context.
     */
    public Context getContext() {
        Activity topActivity = getTopActivity();
        return topActivity == null ? CountryUtil.getApplication() : topActivity;
    }

    public boolean isActivityListEmpty() {
        if (mList.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change what every other method
     * sees.
     */
    public List<Activity> getActivityList() {
        return mList;
    }

}
