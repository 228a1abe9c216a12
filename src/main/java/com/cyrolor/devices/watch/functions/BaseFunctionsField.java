/*
 * Supplies default watch configuration that subclasses inherit or override: plain public fields
 * for connection, alarm and reminder settings, and methods that return dial, color, language,
 * brightness and limit data. No method here reads the fields or calls another method, so each
 * value stands on its own. Every method that returns a list or object builds a new one on each
 * call, so a caller may change the result without affecting what the next caller gets. A subclass
 * changes behaviour by overriding a method or assigning a field.
 */
package com.cyrolor.devices.watch.functions;

import android.util.SparseArray;

import com.cyrolor.devices.bo.BaseImageParamBean;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.bo.SportTypeBean;
import com.cyrolor.devices.bo.clockdial.BuildColorBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.clockdial.ClockFunctionType;
import com.cyrolor.devices.bo.clockdial.ClockFunctionTypeBean;
import com.cyrolor.devices.bo.clockdial.PhotoColorItem;
import com.cyrolor.devices.bo.clockdial.PhotoColorPositionItem;
import com.cyrolor.devices.bo.gps.GpsMatchBean;
import com.cyrolor.devices.bo.set.CustomChooseBean;
import com.cyrolor.devices.enums.DialStyle;
import com.cyrolor.devices.enums.LanguageType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseFunctionsField {

    /*-----------------------------手表功能特性配置---------------------------------*/

    /**
     * 是否从设备获取初始化参数
     */
    public boolean isInitFromDevice=false;

    /**
     * 连接设备超时时间
     */
    public int connectOutTime=15*1000;
    /**
     * 连接成功后拉取配置
     */
    public boolean isNeedQueryConfig=false;

    /**
     * 是否使用设备的心率区间
     */
    public boolean isUseDeviceRateZone = false;
    /**
     * This is the only boolean field here that defaults to true; the others start false.
     */
    public boolean isSupportDialCustom = true;

    /**
     * 闹钟、提醒的最大数量
     */
    public int alarmMaxCount = 10;
    /**
     * Shares the value 10 with alarmMaxCount, but the two are separate fields, so a subclass can
     * change one without the other.
     */
    public int reminderMaxCount = 10;
    public boolean isReminder = false;

    /**
     * 安装表盘时是否重复推送
     */
    public boolean isInstallRepeatPush() {
        // Defaults to false, so a subclass must override it to turn repeat pushing on.
        return false;
    }

    /**
     * Unlike the values the methods return, this object is created once per instance, so every
     * reader of the same config object sees and changes the same GpsMatchBean.
     */
    public GpsMatchBean gpsMatchBean = new GpsMatchBean();

    public SparseArray<String> getLanguages() {
        // Keys 0 to 5 map to the enum constant names from name(); for example, key 2 gives "ja".
        SparseArray<String> languages = new SparseArray<>();
        languages.put(0, LanguageType.en.name());
        languages.put(1, LanguageType.de.name());
        languages.put(2, LanguageType.ja.name());
        languages.put(3, LanguageType.es.name());
        languages.put(4, LanguageType.fr.name());
        languages.put(5, LanguageType.it.name());
        return languages;
    }

    /**
     * 获取图片参数配置
     */
    public BaseImageParamBean getImageParam() {
        return new BaseImageParamBean();
    }

    /**
     * 表盘
     */
    public List<ClockFaceItem> getClockFaceList() {
        // LinkedList keeps insertion order, so the five faces always come back in the order they
        // are added.
        List<ClockFaceItem> faceList = new LinkedList<>();
        faceList.add(new ClockFaceItem(DialStyle.DialPeace1, 1, "1001"));
        faceList.add(new ClockFaceItem(DialStyle.DialPeace2, 1, "5000"));
        faceList.add(new ClockFaceItem(DialStyle.DialPeace3, 1, "1002"));
        faceList.add(new ClockFaceItem(DialStyle.DialPeace4, 4, "7000"));
        faceList.add(new ClockFaceItem(DialStyle.DialPeace5, 3, "3001"));
        return faceList;
    }

    /**
     * 图片表盘
     */
    public ClockFaceItem getPhotoClockFace() {
        // Builds a fresh item with the same arguments as the fourth entry of getClockFaceList, so
        // the two stay in step only if both are edited together.
        return new ClockFaceItem(DialStyle.DialPeace4, 4, "7000");
    }

    public List<String> getCannotDeleteSkinList() {
        // Empty by default, so nothing appears in this list unless a subclass overrides the
        // method.
        return new ArrayList<>();
    }

    /**
     * 云表盘
     */
    public DialStyle getCloudDialStyle() {
        return DialStyle.DialPeaceCloud;
    }

    public List<ClockFaceItem> getCloudClockFaceItems() {
        // Eight items built with the two-argument constructor, all passing 3 and no DialStyle,
        // unlike the entries in getClockFaceList.
        List<ClockFaceItem> faceList = new LinkedList<>();
        faceList.add(new ClockFaceItem(3, "3001"));
        faceList.add(new ClockFaceItem(3, "3002"));
        faceList.add(new ClockFaceItem(3, "4001"));
        faceList.add(new ClockFaceItem(3, "4002"));
        faceList.add(new ClockFaceItem(3, "2001"));
        faceList.add(new ClockFaceItem(3, "2002"));
        faceList.add(new ClockFaceItem(3, "6001"));
        faceList.add(new ClockFaceItem(3, "6002"));
        return faceList;
    }


    /**
     * 自定义表盘颜色列表
     */
    public List<PhotoColorItem> getPhotoClockFaceColors() {
        // Five colors indexed 0 to 4, with each index matching its position in the list.
        List<PhotoColorItem> colorList = new LinkedList<>();
        colorList.add(new PhotoColorItem(0, "#FFFFFF"));
        colorList.add(new PhotoColorItem(1, "#333333"));
        colorList.add(new PhotoColorItem(2, "#F7B500"));
        colorList.add(new PhotoColorItem(3, "#44D7B6"));
        colorList.add(new PhotoColorItem(4, "#32C5FF"));
        return colorList;
    }

    /**
     * 自定义表盘位置列表
     */
    public List<PhotoColorPositionItem> getPhotoClockFacePositions() {
        List<PhotoColorPositionItem> positionList = new LinkedList<>();
        // Three positions indexed 0 to 2; only the last one passes true.
        positionList.add(new PhotoColorPositionItem(0, false));
        positionList.add(new PhotoColorPositionItem(1, false));
        positionList.add(new PhotoColorPositionItem(2, true));
        return positionList;
    }

    /**
     * 亮度档位列表
     */
    public List<CustomChooseBean> getBrightnessList() {
        // Five entries from 20 to 100 in steps of 20, each with a title equal to its value plus
        // "%". None is selected; only the 100 entry sets hasNext to false, and the other four keep
        // whatever CustomChooseBean gives them by default.
        List<CustomChooseBean> list = new ArrayList<>();
        CustomChooseBean bean20 = new CustomChooseBean();
        bean20.title = "20%";
        bean20.value = 20;
        bean20.selected = false;
        list.add(bean20);

        CustomChooseBean bean40 = new CustomChooseBean();
        bean40.title = "40%";
        bean40.value = 40;
        bean40.selected = false;
        list.add(bean40);

        CustomChooseBean bean60 = new CustomChooseBean();
        bean60.title = "60%";
        bean60.value = 60;
        bean60.selected = false;
        list.add(bean60);

        CustomChooseBean bean80 = new CustomChooseBean();
        bean80.title = "80%";
        bean80.value = 80;
        bean80.selected = false;
        list.add(bean80);

        CustomChooseBean bean100 = new CustomChooseBean();
        bean100.title = "100%";
        bean100.value = 100;
        bean100.selected = false;
        bean100.hasNext = false;
        list.add(bean100);
        return list;
    }

    /**
     * 消息
     */
    public List<String> getNotifySupportApps() {
        // Empty by default, so no app is listed unless a subclass overrides the method.
        return new ArrayList<>();
    }

    public int getInstallDialMaxNum() {
        // Defaults to 1.
        return 1;
    }

    public List<BuildColorBean> getBuildColorFaceList() {

        // Nine entries indexed 0 to 8. The first six share the same first color. Entries 6 to 8
        // each pair the second colors of two consecutive earlier entries; for example, entry 6
        // joins the second colors of entries 1 and 2.
        List<BuildColorBean> colorFaces = new LinkedList<>();
        colorFaces.add(new BuildColorBean(0, "#FFFFFF", "#FFFFFF"));
        colorFaces.add(new BuildColorBean(1, "#FFFFFF", "#EEB95A"));
        colorFaces.add(new BuildColorBean(2, "#FFFFFF", "#F37736"));
        colorFaces.add(new BuildColorBean(3, "#FFFFFF", "#66C7C5"));
        colorFaces.add(new BuildColorBean(4, "#FFFFFF", "#5090CC"));
        colorFaces.add(new BuildColorBean(5, "#FFFFFF", "#5BD03C"));
        colorFaces.add(new BuildColorBean(6, "#EEB95A", "#F37736"));
        colorFaces.add(new BuildColorBean(7, "#F37736", "#66C7C5"));
        colorFaces.add(new BuildColorBean(8, "#66C7C5", "#5090CC"));
        return colorFaces;
    }

    public List<ClockFunctionTypeBean> getClockFunctionTypeList(boolean isTop) {

        // Seven function types in a fixed order, kept by the LinkedList.
        List<ClockFunctionTypeBean> list = new LinkedList<>();
        list.add(new ClockFunctionTypeBean(ClockFunctionType.dayAndWeek));
        list.add(new ClockFunctionTypeBean(ClockFunctionType.mouth));
        list.add(new ClockFunctionTypeBean(ClockFunctionType.energy));
        list.add(new ClockFunctionTypeBean(ClockFunctionType.heartValue));
        list.add(new ClockFunctionTypeBean(ClockFunctionType.execMin));
        list.add(new ClockFunctionTypeBean(ClockFunctionType.activeHour));
        list.add(new ClockFunctionTypeBean(ClockFunctionType.step));

        return list;
    }
    public int getOtaLimitedCharge() {
        // The OTA value (40) is twice the file-transfer value (20) returned below.
        return 40;
    }
    public int getTransFileLimitedCharge() {
        return 20;
    }
    public SportTypeBean getSportTypeBean() {
        // Returns a fresh default bean on every call.
        return new SportTypeBean();
    }

    public List<DeviceWidgetBean> getAllDeviceWidgets() {
        // Empty by default, so no widget is listed unless a subclass overrides the method.
        return new ArrayList<>();
    }

}
