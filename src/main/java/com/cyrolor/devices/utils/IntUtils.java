/*
 * Static arithmetic helpers for guarded division, percent and ceiling strings, decimal rounding,
 * averaging and chart axis scaling, with no shared state. Zero denominators give 0 or "0" instead
 * of an exception, and most of those paths log a message first, while div2 returns 0 without
 * logging. div2, mul2 and the one-argument radixPoint all round through radixPoint's BigDecimal
 * half-up step. getDivRounding builds a ceiling division from remainder and div.
 */
package com.cyrolor.devices.utils;

import android.text.TextUtils;

import com.cyrolor.basic.utils.log.LogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IntUtils {

  /**
   * Divides as floats and formats with no fraction digits, rounding away from zero: 7/2 = 3.5
   * gives "4" and -7/2 gives "-4". The English format also adds grouping, so 12345/1 gives
   * "12,345".
   */
  public static String getUpValue(double molecular, double denominator) {
    String upValue;
    if (denominator == 0) {
      upValue = "0";
      LogUtil.iSave("分母不能为0");
    } else {
      NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
      format.setRoundingMode(RoundingMode.UP);
      format.setMaximumFractionDigits(0);
      upValue = format.format(((float) molecular / (float) denominator));
    }
    return upValue;
  }

  /**
   * Scales the float ratio to a percent and truncates toward zero: 1/3 gives 33.33 and "33", and
   * 2/3 gives "66".
   */
  public static String getPercent(int molecular, int denominator) {
    String percentStr;
    if (denominator == 0) {
      percentStr = "0";
      LogUtil.iSave("分母不能为0");
    } else {
      NumberFormat nt = NumberFormat.getInstance(Locale.ENGLISH);
      nt.setRoundingMode(RoundingMode.DOWN);
      nt.setMaximumFractionDigits(0);
      percentStr = nt.format(((float)molecular / (float)denominator) * 100);
    }
    return percentStr;
  }

  /**
   * Java integer division truncates toward zero, so 7/2 is 3 and -7/2 is -3.
   */
  public static int div(int  molecular, int  denominator) {
    int value;
    if (denominator == 0) {
      LogUtil.iSave("分母不能为0");
      value = 0;
    } else {
      value = molecular / denominator;
    }
    return value;
  }

  /**
   * The numerator is narrowed to float before dividing, and the quotient is then rounded to two
   * places: 2/3 gives 0.67.
   */
  public static double div2(double  molecular, double  denominator) {
    if(denominator == 0){
      return 0;
    }else {
      return  radixPoint((float) molecular / denominator,2);
    }
  }

  public static double mul2(double  multiplicand, double  multiplier) {
    return radixPoint((float) multiplicand * multiplier,2);
  }

  public static long div(long molecular, long denominator) {
    long value;
    if (denominator == 0) {
      LogUtil.iSave("分母不能为0");
      value = 0;
    } else {
      value = molecular / denominator;
    }
    return value;
  }

  public static long remainder(long molecular, long denominator) {
    long value;
    if (denominator == 0) {
      LogUtil.iSave("分母不能为0");
      value = 0;
    } else {
      value = molecular % denominator;
    }
    return value;
  }

  /**
   * Ceiling division for a positive remainder: 7 and 2 leave remainder 1, so the result is 3 + 1 =
   * 4, while 6 and 2 give 3. A zero n makes both helpers return 0, so the result is 0.
   */
  public static long getDivRounding(long m, long n) {
    long v = remainder(m, n);
    if (v > 0) {
      return div(m, n) + 1;
    } else {
      return div(m, n);
    }
  }

  /**
   * BigDecimal(double) keeps the exact binary value, so a decimal that binary cannot hold exactly,
   * such as 2.675, rounds to 2.67 at two places.
   */
  public static double radixPoint(double number, int decimalPlace) {
    BigDecimal b = new BigDecimal(number);
    return b.setScale(decimalPlace,BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * Rounds to a whole number, with ties going away from zero: 2.5 gives 3.0 and -2.5 gives -3.0.
   */
  public static double radixPoint(double number) {
    return radixPoint(number, 0);
  }

  /**
   * Returns 0 for a null map, a null or empty key, or a key that is absent.
   */
  public static int getIntFromMap(String key, Map<String, Integer> map) {
    if (map == null || TextUtils.isEmpty(key)) {
      return 0;
    }
    if (!map.containsKey(key)) {
      return 0;
    }
    return map.get(key);
  }

  public static float avg(List<Integer> list) {
    return avg(list, false);
  }

  /**
   * All values are summed. When isExcludeZeroValue is set, each value at or below 0 is left out of
   * the count, so [4, 0, 2] gives 6/2 = 3.0 instead of 2.0. If every value is excluded, the result
   * is 0.
   */
  public static float avg(List<Integer> list, boolean isExcludeZeroValue) {
    if (list == null || list.size() == 0) return 0f;
    int validCount = list.size();
    float sum = 0f;
    for (Integer v : list) {
      sum = sum + (float)v;
      if (isExcludeZeroValue && v <= 0) validCount--;
    }
    if (validCount <= 0) return 0f;
    return sum / validCount;
  }

  /**
   * Returns a multiple of maxYText for the top of a chart axis. With no standard line, or when the
   * data reaches it, the data maximum gets 10% headroom: 50, 120, 0 gives ceil(132/50) = 3 and so
   * 150. Otherwise the line sets the scale: 50, 120, 200 gives ceil(200/50) = 4 and so 200.
   */
  public static int getChartYAxisValue(int maxYText, float maxYValue, float standardLine) {
    if (maxYValue <= 0f) return maxYText;
    float extendedYMax = 1.1f;
    double multiplier = 0f;
    if (standardLine == 0f) {
      multiplier = Math.ceil(extendedYMax * maxYValue / maxYText);
    } else if (maxYValue >= standardLine) {
      multiplier = Math.ceil(extendedYMax * maxYValue / maxYText);
    } else {
      multiplier = Math.ceil(standardLine / maxYText);
    }
    return (int)(multiplier * maxYText);
  }

  public static long add(long a, long b) {
    return a + b;
  }

  public static long sub(long a, long b) {
    return new BigDecimal(a).subtract(new BigDecimal(b)).longValue();
  }
}
