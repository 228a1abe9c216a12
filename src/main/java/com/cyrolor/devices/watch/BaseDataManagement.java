/*
 * Supplies fixed default answers for the IDataManagement operations, so a subclass inherits them
 * for any method it does not override. Each method that takes a DeviceSetCallBack calls it, when
 * it is non-null, synchronously before returning, with an empty message and code 0 or 1. Code 0 is
 * used for target, weather, clock face delete and sort, and real-time heart rate, and code 1 for
 * the rest. Getters return new empty lists or beans, 0, or null, and nothing is sent to a device
 * or stored.
 */
package com.cyrolor.devices.watch;

import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceEmergencyContactBean;
import com.cyrolor.devices.bo.DeviceEventEntity;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.bo.DeviceWorldClockBean;
import com.cyrolor.devices.bo.SportTypeBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.devices.bo.weather.DeviceWeatherBean;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.watch.base.IDataManagement;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataManagement implements IDataManagement {
    /**
     * This flag is static, so one value is shared across every subclass and instance; no method
     * here reads or writes it.
     */
    public static boolean isComingCall;

    //设置目标值
    public void setTarget(TargetBean targetBean, DeviceSetCallBack deviceSetCallBack) {
        // Only the callback is touched and targetBean is not read, so a null callback makes the
        // call do nothing.
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(0, "");
        }
    }

    //设置天气
    public void setWeather(DeviceWeatherBean weatherBean, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(0, "");
        }
    }

    public List<DeviceWidgetBean> getDeviceWidgetList() {
        // A new list is made on each call, so a caller that adds to it changes no shared state.
        return new ArrayList<DeviceWidgetBean>();
    }

    public List<DeviceQuickReplyBean> getQuickReplyList(DeviceSetCallBack deviceSetCallBack) {
        // The callback fires with code 1 before the empty list is returned.
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
        return new ArrayList<DeviceQuickReplyBean>();
    }

    public void deleteQuickReply(DeviceQuickReplyBean deviceQuickReplyBean, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    public void setQuickReply(DeviceQuickReplyBean deviceQuickReplyBean, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    /**
     * The list argument is not read, so an empty or null list gives the same code 1.
     */
    public void setQuickReplyList(List<DeviceQuickReplyBean> deviceQuickReplyBeans, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    @Override
    public void setEventList(List<DeviceEventEntity> deviceEventEntitys, DeviceSetCallBack deviceSetCallBack) {
        if(deviceSetCallBack!=null){
            deviceSetCallBack.onResult(1,"");
        }
    }

    @Override
    public List<DeviceEventEntity> getEventList(DeviceSetCallBack deviceSetCallBack) {
        if(deviceSetCallBack!=null){
            deviceSetCallBack.onResult(1,"");
        }
        return null;
    }

    //删除表盘
    public void clockItemDelete(ClockFaceItem clockFaceItem, DeviceSetCallBack deviceSetCallBack) {
        // Code 0 is the same as setTarget and setWeather, whereas the reply, event, world clock
        // and contact methods report 1.
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(0, "");
        }
    }

    //改变表盘的顺序
    public void clockItemListSort(List<ClockFaceItem> clockFaceItems, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(0, "");
        }
    }

    //获取世界时钟列表
    public List<DeviceWorldClockBean> getWorldClockList(DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
        return new ArrayList<DeviceWorldClockBean>();
    }

    //设置世界时钟
    public void setWorldClockList(List<DeviceWorldClockBean> deviceWorldClockBeans, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    //查询设备上联系人列表
    public List<DeviceContactBean> getDeviceContactList(boolean isRdContact, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
        return new ArrayList<DeviceContactBean>();
    }

    //设置联系人
    public void setDeviceContactList(boolean isRdContact, List<DeviceContactBean> deviceContactBeans, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }


    public DeviceEmergencyContactBean getDeviceEmergencyContacts(DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
        // A new empty bean is returned rather than null, after code 1 is reported.
        return new DeviceEmergencyContactBean();
    }

    public void setActualHeartRate(boolean actualHeartRate, DeviceSetCallBack deviceSetCallBack) {
        // Reports 0 whatever actualHeartRate is.
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(0, "");
        }
    }

    //设置紧急联系人 SOS
    public void setDeviceEmergencyContacts(DeviceEmergencyContactBean deviceEmergencyContactBean, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }


    public void setWidgetList(List<DeviceWidgetBean> deviceWidgetBeans, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    /**
     * Both sport-type setters and getSportTypeBean report 1 and change nothing.
     */
    public void setSportTypeIconList(List<SportTypeBean.SportTypeBeanItem> sportTypeBeanItems, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    public void setSportTypeOtherList(List<SportTypeBean.SportTypeBeanItem> sportTypeBeanItems, List<SportTypeBean.SportTypeBeanItem> otherTypes, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    public void getSportTypeBean(DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    @Override
    public void setScreenDuration(int totalSecond, DeviceSetCallBack deviceSetCallBack) {
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
    }

    @Override
    public int getScreenDuration(DeviceSetCallBack deviceSetCallBack) {
        // Code 1 is reported, and then a duration of 0 seconds is returned.
        if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(1, "");
        }
        return 0;
    }

    @Override
    public void queryDeviceStorage(int type, ComCallBack<Long> result) {
        // Reports through ComCallBack instead, passing a storage value of 0L for every type.
        if (null != result) {
            result.onResult(0L);
        }
    }

    /**
     * Returns null for every url, including null, so callers get no parsed fields.
     */
    public String[] parseDeviceQrCode(String url) {
        return null;
    }

}
