/*
 * Static helpers that turn device settings into display data: localized sport and widget names,
 * 12- or 24-hour time strings, alarm repeat labels, world-clock offsets, UTC-offset strings, and
 * the phone contact list with device selections marked. Several methods fill in fields of the list
 * they are given instead of returning copies, and makeWidgetList also removes entries. No method
 * keeps state between calls; results depend on the device locale, the 24-hour setting, the stored
 * user info and the phone's contacts.
 */
package com.cyrolor.business.module.device.vdial;

import android.content.Context;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.entity.ContactEntity;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.utils.ContactUtils;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.bo.DeviceWorldClockBean;
import com.cyrolor.devices.bo.SportTypeBean;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.ListUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class DataProcessingUtils {

    //转换运动
    public static void makeFixedSportTypeList(Context context, List<SportTypeBean.SportTypeBeanItem> mSportTypeBeanList) {
        if (ListUtils.isEmpty(mSportTypeBeanList)) {
            return;
        }
        for (int i = 0; i < mSportTypeBeanList.size(); i++) {
            SportTypeBean.SportTypeBeanItem widgetBean = mSportTypeBeanList.get(i);
            widgetBean.name = ObtainImageOrNameUtil.getSportTypeNameByValue(context, widgetBean.id);
        }

    }

    public static String getDateToStrByHours(Date date, Context context) {
        return getDateToStrByHours(date, context, false);
    }

    public static String getDateToStrByHours(Date date, Context context, boolean isSecond) {
        return getDateToStrByHours(date, context, isSecond, false);
    }

    public static String getDateToStrByHours(Date date, Context context, boolean isSecond, boolean isAddSpace) {
        return getDateToStrByHours(date, context, isSecond, isAddSpace, true);
    }

    /**
     * The overload chain defaults to no seconds, no space and an attached morning or afternoon
     * label. In 24-hour mode the label and space flags are ignored and the time is formatted
     * directly, so 13:05 stays 13:05.
     */
    public static String getDateToStrByHours(Date date, Context context, boolean isSecond, boolean isAddSpace, boolean isMorningandAfternoon) {
        if (!DateTimeUtil.is24(context)) {
            return getTimeTo12Hour(date, isMorningandAfternoon, context, isSecond, isAddSpace);
        } else {
            return DateTimeUtil.date2Str(date, isSecond ? "HH:mm:ss" : "HH:mm");
        }
    }

    /**
     * Maps hours onto the 12-hour clock by shifting the Date. 13:05 becomes 01:05 with the
     * afternoon string, 12:30 stays 12:30 with afternoon, 00:15 becomes 12:15 with morning, and
     * 09:40 stays 09:40 with morning. The HH pattern keeps the leading zero, and the label follows
     * an optional single space.
     */
    public static String getTimeTo12Hour(Date date, boolean isMorningandAfternoon, Context context, boolean isSecond, boolean isAddSpace) {
        String strTime;
        String addSpace = isAddSpace ? " " : "";
        String dataFormat = isSecond ? "HH:mm:ss" : "HH:mm";
        if (DateTimeUtil.getHoursFromDateFor24(date) >= 12) {
            if (DateTimeUtil.getHoursFromDateFor24(date) == 12) {
                strTime = DateTimeUtil.date2Str(date, dataFormat);
            } else {
                DateTime dateTime = new DateTime(date.getTime());
                strTime = DateTimeUtil.date2Str(dateTime.minusHours(12).toDate(), dataFormat);
            }

            if (isMorningandAfternoon) {
                strTime = strTime + addSpace + context.getString(R.string.afternoon);
            }
        } else {
            if (DateTimeUtil.getHoursFromDateFor24(date) < 1) {
                DateTime dateTime = new DateTime(date.getTime());
                strTime = DateTimeUtil.date2Str(dateTime.plusHours(12).toDate(), dataFormat);
            } else {
                strTime = DateTimeUtil.date2Str(date, dataFormat);
            }
            if (isMorningandAfternoon) {
                strTime = strTime + addSpace + context.getString(R.string.morning);
            }
        }
        return strTime;
    }

    /**
     * Returns a string resource id, not text: hours 12 through 23 give the afternoon id, and 0
     * through 11 give the morning id.
     */
    public static int getDateAMOrPMStr(int hour, int minute) {
        return getDateAMOrPMStr(DateTimeUtil.setHoursAndMinutesForDate(hour, minute));
    }

    public static int getDateAMOrPMStr(Date date) {
        if (DateTimeUtil.getHoursFromDateFor24(date) >= 12) {
            return R.string.afternoon;
        } else {
            return R.string.morning;
        }
    }

    /**
     * weekRepeat is indexed from Monday at 0 through Sunday at 6, mapped onto the 1-based short
     * weekday names where 1 is Sunday and 7 is Saturday. Any length other than seven reads as a
     * one-time alarm. The stored week start day only reorders the names: 1 starts on Monday, 6 on
     * Saturday, and anything else on Sunday. Each name is followed by a space, so repeats on
     * Monday and Sunday give Mon Sun with a trailing space when the week starts on Monday, and Sun
     * Mon otherwise.
     */
    public static String getAlarmRepeatStr(AlarmBean alarmBean, Context context) {
        if(alarmBean.weekRepeat.length!=7){
            return context.getString(R.string.once);
        }
        int weekStartDay = DeviceSetActions.getDeviceUserInfo().weekStartDay;
        String[] weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        StringBuilder stringBuilder = new StringBuilder();
        if (weekStartDay == 1) {//支持周一、周六、周日
            if (alarmBean.weekRepeat[0]) {
                stringBuilder.append(weekdays[2]).append(" ");//周一
            }
            if (alarmBean.weekRepeat[1]) {
                stringBuilder.append(weekdays[3]).append(" ");//周二
            }
            if (alarmBean.weekRepeat[2]) {
                stringBuilder.append(weekdays[4]).append(" ");//周三
            }
            if (alarmBean.weekRepeat[3]) {
                stringBuilder.append(weekdays[5]).append(" ");//周四
            }
            if (alarmBean.weekRepeat[4]) {
                stringBuilder.append(weekdays[6]).append(" ");//周五
            }
            if (alarmBean.weekRepeat[5]) {
                stringBuilder.append(weekdays[7]).append(" ");//周六
            }
            if (alarmBean.weekRepeat[6]) {
                stringBuilder.append(weekdays[1]).append(" ");//周日
            }
        } else if (weekStartDay == 6) {
            if (alarmBean.weekRepeat[5]) {
                stringBuilder.append(weekdays[7]).append(" ");//周六
            }
            if (alarmBean.weekRepeat[6]) {
                stringBuilder.append(weekdays[1]).append(" ");//周日
            }

            if (alarmBean.weekRepeat[0]) {
                stringBuilder.append(weekdays[2]).append(" ");//周一
            }
            if (alarmBean.weekRepeat[1]) {
                stringBuilder.append(weekdays[3]).append(" ");//周二
            }
            if (alarmBean.weekRepeat[2]) {
                stringBuilder.append(weekdays[4]).append(" ");//周三
            }
            if (alarmBean.weekRepeat[3]) {
                stringBuilder.append(weekdays[5]).append(" ");//周四
            }
            if (alarmBean.weekRepeat[4]) {
                stringBuilder.append(weekdays[6]).append(" ");//周五
            }
        } else {
            if (alarmBean.weekRepeat[6]) {
                stringBuilder.append(weekdays[1]).append(" ");//周日
            }
            if (alarmBean.weekRepeat[0]) {
                stringBuilder.append(weekdays[2]).append(" ");//周一
            }

            if (alarmBean.weekRepeat[1]) {
                stringBuilder.append(weekdays[3]).append(" ");//周二
            }
            if (alarmBean.weekRepeat[2]) {
                stringBuilder.append(weekdays[4]).append(" ");//周三
            }
            if (alarmBean.weekRepeat[3]) {
                stringBuilder.append(weekdays[5]).append(" ");//周四
            }
            if (alarmBean.weekRepeat[4]) {
                stringBuilder.append(weekdays[6]).append(" ");//周五
            }
            if (alarmBean.weekRepeat[5]) {
                stringBuilder.append(weekdays[7]).append(" ");//周六
            }
        }
        // The count decides the result after the names are built: no day set gives the one-time
        // label, and all seven give the every-day label, discarding the built names.
        int count = 0;
        for (boolean week : alarmBean.weekRepeat) {
            if (week) {
                count += 1;
            }
        }
        if (count == 0) {
            return context.getString(R.string.once);//一次性
        } else if (count == 7) {

            return context.getString(R.string.everyday);//每天
        }
        return stringBuilder.toString();
    }

    public static int getAlarmIcon(AlarmBean alarmBean){
        return 0;
    }

    /**
     * Widgets of type 18 are removed when a stored user exists with gender 1; every other widget
     * gets its title and icon from its type. Removal happens in place during the loop.
     */
    public static void makeWidgetList(Context context, List<DeviceWidgetBean> mListWidget) {
        if (ListUtils.isEmpty(mListWidget)) {
            return;
        }
        UserInfo userInfo = SPManager.getUserInfo();
        for (int i = 0; i < mListWidget.size(); i++) {
            DeviceWidgetBean widgetBean = mListWidget.get(i);
            if (widgetBean.type == 18 && userInfo != null && userInfo.getGender() == 1) {
                mListWidget.remove(i);
                // Steps the index back so the element shifted into slot i is not skipped.
                i -= 1;
            } else {
                String name = ObtainImageOrNameUtil.getWidgetName(context, widgetBean.type);
                int icon = ObtainImageOrNameUtil.getWidgetIcon(widgetBean.type);
                widgetBean.title = name;
                widgetBean.icon = icon;
            }
        }

    }

    /**
     * Keeps, in their original order, the entries of the full list that the selected list does not
     * contain by equals. Neither input list is changed.
     */
    public static List<DeviceWidgetBean> weedOutDeviceWidgetBeanList(List<DeviceWidgetBean> mListAllWidget, List<DeviceWidgetBean> mListSelectedWidget) {
        List<DeviceWidgetBean> mListWidgets = new ArrayList<>();
        for (int i = 0; i < mListAllWidget.size(); i++) {
            DeviceWidgetBean widgetBean = mListAllWidget.get(i);
            if (!mListSelectedWidget.contains(widgetBean)) {
                mListWidgets.add(widgetBean);

            }
        }
        return mListWidgets;
    }

    /**
     * Applies the same filtering to sport items, returning the unselected ones in the order of
     * allSportList.
     */
    public static List<SportTypeBean.SportTypeBeanItem> weedOutSportTypeBeanItemList(List<SportTypeBean.SportTypeBeanItem> allSportList, List<SportTypeBean.SportTypeBeanItem> selectSportList) {
        List<SportTypeBean.SportTypeBeanItem> sportList = new ArrayList<>();
        for (int i = 0; i < allSportList.size(); i++) {
            SportTypeBean.SportTypeBeanItem item = allSportList.get(i);
            if (!selectSportList.contains(item)) {
                sportList.add(item);
            }
        }
        return sportList;
    }

    /**
     * city_array and time_zone are parallel arrays. Each city entry is split on '*' and its second
     * part becomes the name, so x*Paris gives Paris; with no '*' the name is left unset. A missing
     * zone falls back to the default time zone, and an unknown zone id resolves to GMT with offset
     * 0. Offsets are stored in minutes, so a zone 5 h 30 min ahead gives 330.
     */
    public static ArrayList<DeviceWorldClockBean> makeWorldClockRegionList(String[] city_array, String[] time_zone) {
        ArrayList<DeviceWorldClockBean> clockList = new ArrayList<>();
        for (int i = 0; i < city_array.length; i++) {
            String region = city_array[i];
            String zone = null;
            if (time_zone.length > i) {
                zone = time_zone[i];
            }
            String[] split = region.split("\\*");
            DeviceWorldClockBean clockBean = new DeviceWorldClockBean();
            if (split.length >= 2) {
                clockBean.city_name = split[1];
            }
            TimeZone timeZone = zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zone);
            // The daylight check uses the shifted date from getGreenDate. During daylight time the
            // full offset, including the daylight saving amount, is stored; otherwise the raw
            // standard offset is stored.
            if (timeZone.inDaylightTime(getGreenDate())) {
                clockBean.offset = timeZone.getOffset(getGreenDate().getTime()) / (60 * 1000);
            } else {
                clockBean.offset = timeZone.getRawOffset() / (60 * 1000);
            }
            clockList.add(clockBean);
        }

        return clockList;
    }

    /**
     * Drops the sign and parses the rest as HH:mm, so +05:30 and -05:30 give the same Date. A
     * string with neither sign returns the current time.
     */
    public static Date toTimezone(String strTime) {
        Date date = new Date();
        if (strTime.contains("+")) {
            date = DateTimeUtil.str2Date(strTime.replace("+", ""), "HH:mm");
        } else if (strTime.contains("-")) {
            date = DateTimeUtil.str2Date(strTime.replace("-", ""), "HH:mm");
        }
        return date;
    }


    /**
     * Turns an offset string into signed minutes: +05:30 gives 330, -03:00 gives -180, and a
     * string with no sign gives 0. A string holding both signs takes the plus branch.
     */
    public static int toTimezoneInt(String strTime) {
        int minutes = 0;
        if (strTime.contains("+")) {
            Date date = DateTimeUtil.str2Date(strTime.replace("+", ""), "HH:mm");
            minutes = date.getHours() * 60 + date.getMinutes();
        } else if (strTime.contains("-")) {
            Date date = DateTimeUtil.str2Date(strTime.replace("-", ""), "HH:mm");
            minutes = -(date.getHours() * 60 + date.getMinutes());
        }
        return minutes;
    }

    /**
     * Formats now in GMT and parses that text back as local time, so the Date's local fields read
     * the current GMT wall clock. At 10:00 local in a zone 8 h ahead, the text is 02:00 and the
     * returned Date shows 02:00 local. If parsing fails, the current time is returned.
     */
    public static Date getGreenDate() {
        TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmtDateFormat.setTimeZone(gmtTimeZone);
        Date date = new Date();
        String gmtTimeString = gmtDateFormat.format(date);
        SimpleDateFormat localFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date gmtDate = new Date();
        try {
            gmtDate = localFormatter.parse(gmtTimeString);
        } catch (ParseException e) {
        }
        return gmtDate;

    }

    /**
     * Examples, with h and min standing for the unit strings: 0 gives 0 h, 45 gives 45 min, 120
     * gives 2 h, and 135 gives 2 h 15 min. -90 gives -1 h 30 min because the sign is removed first
     * and added back at the end.
     */
    public static String getHoursAndMinutes(int minutes, Context context) {
        boolean isLess = false;
        if (minutes < 0) {
            minutes = -minutes;
            isLess = true;
        }
        String hours = "";
        if (minutes == 0) {
            hours = "0 " + context.getString(R.string.unit_hour);
        } else if (minutes < 60) {
            hours += (minutes + " " + context.getString(R.string.unit_min));
        } else {
            int hour = minutes / 60;
            int min = minutes % 60;
            if (min == 0) {
                hours = hour + " " + context.getString(R.string.unit_hour);
            } else {
                hours = hour + " " + context.getString(R.string.unit_hour) + " " + min + " " + context.getString(R.string.unit_min);
            }
        }
        if (isLess) {
            hours = "-" + hours;
        }
        return hours;
    }

    /**
     * Returns one entry per phone contact, in the phone's order; device contacts missing from the
     * phone do not appear. A phone contact is marked selected at the first device contact whose
     * number is exactly equal and whose name loosely matches. The names match when either contains
     * the other, or when the phone name contains the device name minus its last character, so
     * device Bob1 matches phone Bob2.
     */
    public static List<DeviceContactBean> makeDeviceContactList(Context context, List<DeviceContactBean> mListContact) {
        ArrayList<ContactEntity> allContacts = ContactUtils.getAllContacts(context);
        List<DeviceContactBean> list = new ArrayList<>();
        if (!ListUtils.isEmpty(allContacts)) {
            for (int i = 0; i < allContacts.size(); i++) {
                ContactEntity contactEntity = allContacts.get(i);
                DeviceContactBean deviceContactBean = new DeviceContactBean();
                deviceContactBean.contacts_name = contactEntity.name;
                deviceContactBean.contacts_number = contactEntity.phone;
                for (DeviceContactBean bean : mListContact) {
                    if ((bean.contacts_name.contains(deviceContactBean.contacts_name) ||
                            deviceContactBean.contacts_name.contains(bean.contacts_name)||deviceContactBean.contacts_name.contains(bean.contacts_name.substring(0,bean.contacts_name.length()-1)))
                            && bean.contacts_number.equals(deviceContactBean.contacts_number)) {
                        deviceContactBean.isSelected = true;
                        break;
                    }
                }
                LogUtil.d("makeDeviceContactList", "deviceContactBean: "+deviceContactBean);
                list.add(deviceContactBean);
            }

        }
        return list;
    }
}
