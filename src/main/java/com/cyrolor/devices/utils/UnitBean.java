/*
 * Holds a user's unit choices as int codes, and the nested interfaces list the codes each field
 * takes, such as UnitTemp for temp.
 */
package com.cyrolor.devices.utils;

public class UnitBean {
    public int distance;
    public int height;
    public int weight;

    public long strideWalk = 0;
    public long strideRun = 0;

    /**
     * Fahrenheit (1) is the only explicit default, and the other int fields start at 0.
     */
    public int temp = UnitTemp.FAHRENHEIT;
    public int weekStart;

    public interface UnitWeight {
        int KG = 0;
        int LB = 1;
    }

    public interface UnitHeight {
        int CM = 0;
        int FT = 1;
    }

    public interface UnitDistance {
        int KM = 0;
        int MI = 1;
    }

    public interface UnitTemp {
        int CENTIGRADE = 0;
        int FAHRENHEIT = 1;
    }

    public interface UnitWeekStart {
        int SUNDAY = 1;
        int MONDAY = 2;
        int SATURDAY = 7;
    }
}
