package com.cyrolor.business;

import com.cyrolor.basic.utils.BasicConfig;

/**
 * App-wide constants.
 */
public class Constant {

    /** App name sent with account requests; taken from BasicConfig once the app has set it. */
    public static String APP_NAME = BasicConfig.appName;

    /** View {x, y, width, height} of the first static element of a custom video dial, round (equal sides) dial. */
    public static final int[] WH_EQUALITY_STATIC_VIEW = new int[]{0, 0, 240, 240};

    /** View {x, y, width, height} of the first static element of a custom video dial, other shapes (height = 1.18 × width). */
    public static final int[] WH_NO_EQUALITY_STATIC_VIEW = new int[]{0, 0, 240, 284};
}
