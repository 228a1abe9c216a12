/*
 * Profile height and weight limits and defaults in both unit systems. Centimetre values are inches
 * times 2.54, truncated: 69 in becomes 175 cm, 20 in becomes 50 cm, and 95 in becomes 241 cm.
 */
package com.cyrolor.data.constants;

public interface AccountConstant {
    int YEAR_START_DEFAULT = 1900;
    int HEIGHT_IN_MIN = 5 * 4;
    int HEIGHT_IN_MAX = 95;
    int HEIGHT_IN_DEFAULT = 5 * 12 + 9;
    int HEIGHT_CM_MIN = (int) (HEIGHT_IN_MIN * 2.54);
    int HEIGHT_CM_MAX = (int) (HEIGHT_IN_MAX * 2.54);
    int HEIGHT_CM_DEFAULT = (int) (HEIGHT_IN_DEFAULT * 2.54);
    float WEIGHT_KG_MIN = 5;
    float WEIGHT_KG_MAX = 249.9f;
    float WEIGHT_KG_DEFAULT = 70.0f;
    float WEIGHT_LBS_MIN = 11;
    float WEIGHT_LBS_MAX = (float) 550.9;
    float WEIGHT_LBS_DEFAULT = 165.3f;
    int NICKNAME_LENGTH_MAX = 30;
}
