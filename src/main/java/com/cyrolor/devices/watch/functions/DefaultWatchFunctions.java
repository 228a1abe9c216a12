/*
 * Fallback feature set held as a single shared instance. Every abstract flag of BaseWatchFunctions
 * returns false here, except isSportShowFixed, which returns true. The inherited non-abstract
 * defaults are left unchanged apart from isNotifyAppsUnfold and contactsMaximumLimit. Inherited
 * answers such as isSupportOpenBlePhone, isSupportExerciseHeartRateWarning and the goal flags
 * therefore still return true.
 */
package com.cyrolor.devices.watch.functions;

/**
 * 默认手表功能：未开放的特性均不支持
 */

public final class DefaultWatchFunctions extends BaseWatchFunctions {

    /**
     * Null until the first getInstance call, then holds the one instance for the life of the
     * class.
     */
    private static DefaultWatchFunctions instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * private constructor and the final class leave this as the only way to get an instance.
     */
    public static DefaultWatchFunctions getInstance() {
        if (null == instance) {
            instance = new DefaultWatchFunctions();
        }
        return instance;
    }

    /*-------------底层硬件特性--------------*/

    private DefaultWatchFunctions() {
        super();
    }

    /**
     * The only override here that returns true.
     */
    public boolean isSportShowFixed() {
        return true;
    }
    public boolean isSupportGoal() {
        return false;
    }
    public boolean isSupportHIDBle() {
        return false;
    }
    public boolean isSupportBlePhone() {
        return false;
    }
    public boolean isSupportCloseBlePhone() {
        return false;
    }
    public boolean isSupportWeather() {
        return false;
    }
    public boolean isSupportReminderLongSit() {
        return false;
    }
    public boolean isSupportSportType() {
        return false;
    }
    public boolean isSupportSportAutoStart() {
        return false;
    }
    public boolean isSupportSportAutoPause() {
        return false;
    }
    public boolean isSupportReminderDrinkWater() {
        return false;
    }
    public boolean isSupportReminderWashHand() {
        return false;
    }
    public boolean isSupportFindWear() {
        return false;
    }
    public boolean isSupportFindPhone() {
        return false;
    }
    public boolean isSupportMuslimFunction() {
        return false;
    }
    public boolean isSupportContacts() {
        return false;
    }
    public boolean isSupportFavoriteContacts() {return false;}
    public boolean isSupportDialMarket() {
        return false;
    }
    public boolean isSupportEmergencyContact() {return false;}
    public boolean isSupportLanguage() {
        return false;
    }
    public boolean isSupportAlarm() {
        return false;
    }
    public boolean isSupportQuickReply() {
        return false;
    }
    public boolean isSupportHeartRateMonitor() {
        return false;
    }
    public boolean isSupportContinuousBloodOxygen() {
        return false;
    }

    public boolean isSupportBluetoothSettings() {
        return false;
    }
    public boolean isSupportREM() {return false;}
    public boolean isSupportReboot() {return false;}
    public boolean isSupportVolumeControl() {
        return false;
    }
    public boolean isSupportRestingHeartRateWarning() {return false;}
    public boolean isSupportSmallFunction() {return false;}
    public boolean isSupportWorldClock() {return false;}
    public boolean isSupportNotify() {return false;}
    public boolean isSupportRemoteCamera() {return false;}

    /**
     * Turns the base default of true into false.
     */
    public boolean isNotifyAppsUnfold() {
        return false;
    }
    public boolean isSupportDialDelete() {
        return false;
    }
    /**
     * Lowers the base limit of 100 to 10 for this fallback model.
     */
    public int contactsMaximumLimit() {
        return 10;
    }

}
