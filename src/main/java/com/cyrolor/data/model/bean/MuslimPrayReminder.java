/*
 * Immutable bundle of a version number, an int main switch and the list of per-prayer switches.
 * The list reference is stored and returned as given, so later changes to it by the caller show
 * through here, and null is accepted.
 */
package com.cyrolor.data.model.bean;

import java.util.List;

/**
 * The prayer reminders of the watch: version, main switch and one switch per prayer.
 */
public class MuslimPrayReminder {

    private int version;
    private int switchState;
    private List<MuslimPrayRemind> prayReminds;

    public MuslimPrayReminder(int version, int switchState, List<MuslimPrayRemind> prayReminds) {
        this.version = version;
        this.switchState = switchState;
        this.prayReminds = prayReminds;
    }

    public int getVersion() {
        return version;
    }

    public int getSwitchState() {
        return switchState;
    }

    public List<MuslimPrayRemind> getPrayReminds() {
        return prayReminds;
    }

}
