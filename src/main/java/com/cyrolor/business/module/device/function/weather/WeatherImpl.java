/*
 * Fetches weather for the phone's current location, turns the server reply into a
 * DeviceWeatherBean, and keeps that bean in SPManager storage under a key built from the bound
 * device's MAC, telling registered listeners of changes. startGetWeatherData first checks that a
 * bound device supports weather, then asks Locator for an address. A changed city clears the
 * stored forecast and requests at once, while an unchanged city requests only when
 * canStartGetServerData allows. A reply goes through MyWeatherRequestCallback, which builds a
 * WeatherEntity and merges it into the stored bean before saving. Each refusal or request error
 * reports onGetWeatherFailed to all listeners.
 */
package com.cyrolor.business.module.device.function.weather;

import android.location.Address;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.WeatherEntity;
import com.cyrolor.data.model.sj.WeatherBeanNew;
import com.cyrolor.devices.bo.weather.DeviceWeatherBean;
import com.cyrolor.devices.bo.weather.DeviceWeatherItemBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.location.LatLon;
import com.cyrolor.devices.location.LocationAddressCallback;
import com.cyrolor.devices.location.Locator;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.TemperatureUtil;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeatherImpl {
    private static final String TAG = "WeatherImpl";

    /**
     * Shared by every notify loop in this class and in its inner callback; listeners are called in
     * the order they were added.
     */
    private List<WeatherChangeListener> callBacks = new ArrayList<>();

    //单例
    private static WeatherImpl weatherImpl;

    /**
     * The instance is created lazily on the first call, and later calls return that same object.
     */
    public static WeatherImpl getInstance() {
        if (weatherImpl == null) {
            synchronized (WeatherImpl.class) {
                weatherImpl = new WeatherImpl();
            }
        }
        return weatherImpl;
    }

    public void addListener(WeatherChangeListener weatherChangeListener) {
        LogUtil.iSave("WeatherManager addListener " + weatherChangeListener);
        // Null and already-registered listeners (by equals) are skipped, so each listener gets one
        // call per event.
        if (weatherChangeListener != null && !callBacks.contains(weatherChangeListener)) {
            callBacks.add(weatherChangeListener);
        }
    }

    public void removeListener(WeatherChangeListener weatherChangeListener) {
        LogUtil.iSave("WeatherManager removeListener " + weatherChangeListener);
        // Removing a null or unregistered listener leaves the list as it was.
        if (callBacks != null) {
            callBacks.remove(weatherChangeListener);
        }

    }

    /**
     * isBindOrUnit is only passed on to canStartGetServerData, where true lets a same-city request
     * go ahead even with the weather switch off.
     */
    public void startGetWeatherData(boolean isBindOrUnit) {

        boolean canStartLocation = canStartLocation();
        // With no bound, weather-capable device, no location lookup starts and listeners hear of
        // the failure at once.
        if (!canStartLocation) {
            LogUtil.iSave("WeatherImplstartGetWeatherData no need");
            if (callBacks != null && callBacks.size() > 0) {
                for (int i = 0; i < callBacks.size(); i++) {
                    callBacks.get(i).onGetWeatherFailed();
                }
            }
            return;
        }
        LogUtil.iSave("WeatherImplstartGetWeatherData");
        // The address arrives later through this callback, so everything below runs after this
        // method has returned.
        Locator.getLocationAddress(new LocationAddressCallback() {
            @Override
            public void onLocationAddressChanged(Address address) {
                if (address != null) {
                    LogUtil.printObject("WeatherImplonLocationAddressChanged", address.getLocality());
                    // The position is stored before any decision, so it is kept even when no
                    // request follows.
                    SPManager.saveLatLon(new LatLon(address.getLatitude(), address.getLongitude()));
                    //城市信息不为空,判断是否可以去拉取服务器数据
                    String cityCache = getWeatherCityCacheKey(address);
                    DeviceWeatherBean deviceWeatherBean = getWeatherData();
                    String weatherCity = getWeatherCityCache();

                    if (!weatherCity.equals(cityCache)) {
                        //城市的名称发生了变化
                        saveWeatherCityCache(cityCache);
                        deviceWeatherBean.addressName = address.getLocality();
                        deviceWeatherBean.areaName = getWeatherAreaName(address);
                        // The old city's forecast and today entry are cleared and written straight
                        // to storage without onWeatherChange, so the stale forecast is no longer
                        // kept under the new name.
                        deviceWeatherBean.hourlyList = null;
                        deviceWeatherBean.todayWeather = null;
                        deviceWeatherBean.weatherList = null;
                        SPManager.put(getWeatherDataKey(), new Gson().toJson(deviceWeatherBean));
                        LogUtil.iSave("WeatherImpl城市发生变化，去请求");
                        // A city change requests without going through canStartGetServerData, so
                        // the weather switch is not checked on this path.
                        getServerWeatherData(address);
                        return;
                    }

                    // For the same city, the request runs only when binding, support and the
                    // switch (or isBindOrUnit) allow it.
                    if (canStartGetServerData(address, isBindOrUnit)) {
                        getServerWeatherData(address);
                    } else {
                        LogUtil.iSave("WeatherImplCan not StartGetServerData");
                        if (callBacks != null && callBacks.size() > 0) {
                            for (int i = 0; i < callBacks.size(); i++) {
                                callBacks.get(i).onGetWeatherFailed();
                            }
                        }
                    }
                } else {
                    //地址信息无法获取
                    getServerWeatherData(null);

                }

            }
        });
    }

    public DeviceWeatherBean getWeatherData() {
        // A missing or unparsable stored value gives a fresh bean, so callers never get null.
        String deviceWeatherBeanStr = (String) SPManager.get(getWeatherDataKey(), "");
        DeviceWeatherBean deviceWeatherBean = null;
        if (!TextUtils.isEmpty(deviceWeatherBeanStr)) {
            deviceWeatherBean = GsonUtil.fromJson(deviceWeatherBeanStr, DeviceWeatherBean.class);
        }
        if (deviceWeatherBean == null) {
            deviceWeatherBean = new DeviceWeatherBean();
        }
        //根据语言设置 tempType
        Locale locale = Locale.getDefault();
        // An unset tempType becomes 0 under a Chinese default locale and 1 otherwise; the
        // filled-in value is returned but not written back here.
        if(deviceWeatherBean.tempType == -1){//如果值为-1，表示未没有初始化
            if(DateTimeUtil.isLocaleLanguageEqual(locale, Locale.CHINESE)) {
                deviceWeatherBean.tempType = 0;

            }else {
                deviceWeatherBean.tempType = 1;
            }
        }

        return deviceWeatherBean;
    }

    /**
     * A null bean is ignored with no save and no callback. notifyCallbacks false saves quietly,
     * which is how WeatherManager saves.
     */
    public void saveWeatherData(DeviceWeatherBean deviceWeatherBean, boolean notifyCallbacks) {
        if (deviceWeatherBean == null)
            return;
        // The whole bean is overwritten as JSON, and listeners receive the same object that was
        // saved.
        SPManager.put(getWeatherDataKey(), new Gson().toJson(deviceWeatherBean));
        if (callBacks != null && callBacks.size() > 0 && notifyCallbacks) {
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onWeatherChange(deviceWeatherBean);
            }
        }

    }

    /**
     * This overload always notifies listeners; the server reply path uses it.
     */
    public void saveWeatherData(DeviceWeatherBean deviceWeatherBean) {
        saveWeatherData(deviceWeatherBean, true);
    }

    public void getServerWeatherData(Address address) {
        if (address == null) {
            HttpUtils.requestWeather(null, null, new MyWeatherRequestCallback(null));
            return;
        }
        // an address the geocoder could not name carries only the position: the reply then names the place
        HttpUtils.requestWeather(address.getLatitude() + "", address.getLongitude() + "",
                new MyWeatherRequestCallback(TextUtils.isEmpty(address.getLocality()) ? null : address));

    }

    /**
     * Each request gets its own instance carrying that request's address, while callBacks and the
     * storage helpers come from the enclosing WeatherImpl.
     */
    class MyWeatherRequestCallback implements HttpUtils.HttpCallBack<WeatherBeanNew> {
        /** Where the phone is, as its geocoder names it; null when its position or place is unknown. */
        private final Address address;

        MyWeatherRequestCallback(Address address) {
            this.address = address;
        }

        @Override
        public void before() {
        }

        @Override
        public void success(WeatherBeanNew wbn) {
            // The entity is built first and stored on its own by SPManager.saveWeather before the
            // device bean is derived from it.
            WeatherEntity we = buildWeatherEntity(wbn);
            LogUtil.printObject("WeatherImplgetWeatherData", we);

            SPManager.saveWeather(we);
            // The place is the phone's address when its geocoder named it, else the reply's display name
            // (and no area name).
            DeviceWeatherBean deviceWeatherBean = buildDeviceWeatherBean(we, address, getWeatherData());

            // The request time is stamped only on success; error leaves it as it was.
            SPManager.put("weather_data_last_req_time", System.currentTimeMillis());
            // Saving this way notifies every listener with onWeatherChange.
            saveWeatherData(deviceWeatherBean);
        }

        private WeatherEntity buildWeatherEntity(WeatherBeanNew wbn) {
            WeatherEntity we = new WeatherEntity();
            // With null or empty results the entity keeps its default values, and
            // buildDeviceWeatherBean still turns it into a today entry.
            if (wbn.getResults() != null && wbn.getResults().size() > 0) {
                WeatherBeanNew.ResultsBean resultBean = wbn.getResults().get(0);
                // The first daily entry is treated as today, and entries from index 1 onward
                // become the future list.
                WeatherBeanNew.ResultsBean.DailyBean firstDayWeather = resultBean.getDaily().get(0);
                Calendar calendar = DateUtil.parseDate(firstDayWeather.getDate(), "yyyy-MM-dd");
                // The date is parsed as yyyy-MM-dd and stored in seconds, e.g. 86,400,000 ms
                // becomes 86,400; buildDeviceWeatherBean multiplies by 1000 to get back to
                // milliseconds.
                we.setValidTimeUtc(calendar.getTimeInMillis() / 1000);
                we.setDayOfWeek(calendar.getFirstDayOfWeek() + "");
                we.setDisplayName(wbn.getResults().get(0).getLocation().getName());
                // Wind and humidity come as strings, so text that is not an integer throws
                // NumberFormatException inside success.
                we.setWind(Integer.valueOf(wbn.getResults().get(0).getDaily().get(0).getWind_scale()));
                we.setIconCode(convertWeatherCode(firstDayWeather.getCode_day()));
                we.setIconCodeNight(convertWeatherCode(firstDayWeather.getCode_night())); 
                we.setRelativeHumidity(Integer.parseInt(firstDayWeather.getHumidity()));

                LogUtil.d(TAG, "firstDayWeather.getHigh() = " + firstDayWeather.getHigh()
                        + ", firstDayWeather.getLow() = " + firstDayWeather.getLow());

                // Integer division truncates toward zero: high 9 and low 4 give 6, high -1 and low
                // -4 give -2.
                int temperature = (firstDayWeather.getHigh() + firstDayWeather.getLow()) / 2;
                we.setTemperature(temperature);
                we.setTemperatureMax24Hour(firstDayWeather.getHigh());
                we.setTemperatureMin24Hour(firstDayWeather.getLow());
                we.setWxPhraseLong(firstDayWeather.getText_day());

                List<WeatherEntity.FutureWeather> futureWeatherList = new ArrayList<>();
                // Starting at 1 skips today, so three daily entries give two future items.
                for (int i = 1; i < resultBean.getDaily().size(); i++) {
                    WeatherBeanNew.ResultsBean.DailyBean dailyWeather = resultBean.getDaily().get(i);
                    WeatherEntity.FutureWeather item = new WeatherEntity.FutureWeather();
                    // The future item's day-of-week field holds the raw date string.
                    item.setDayOfWeek(dailyWeather.getDate());
                    item.setIconCode(convertWeatherCode(dailyWeather.getCode_day()));
                    item.setIconCodeNight(convertWeatherCode(dailyWeather.getCode_night()));
                    item.setTemperatureMax24Hour(dailyWeather.getHigh());
                    item.setTemperatureMin24Hour(dailyWeather.getLow());
                    item.setValidTimeUtc(DateUtil.parseDate(dailyWeather.getDate(), "yyyy-MM-dd").getTimeInMillis() / 1000);
                    item.setRelativeHumidityDay(Integer.parseInt(dailyWeather.getHumidity()));
                    // The reply has one humidity per day, so it fills both the day and night
                    // values.
                    item.setRelativeHumidityNight(Integer.parseInt(dailyWeather.getHumidity()));
                    item.setWind(Integer.parseInt(dailyWeather.getWind_scale()));
                    futureWeatherList.add(item);
                }
                we.setFutureWeatherInfoList(futureWeatherList);
            }
            return we;
        }

        /**
         * 将服务器返回的天气code转换为现有code
         */
        private int convertWeatherCode(int code) {
            // Several server codes collapse to one app code, e.g. 0 and 2 both return 32 and 15
            // through 18 all return 40; any code not listed, negatives included, returns -1.
            switch (code) {
                case 0:
                case 2:
                    return 32;
                case 4:
                case 9:
                    return 26;
                case 1:
                case 3:
                    return 31;
                case 7:
                    return 28;
                case 8:
                    return 27;
                case 13:
                    return 9;
                case 14:
                    return 12;
                case 15:
                case 16:
                case 17:
                case 18:
                    return 40;
                case 12:
                    return 35;
                case 22:
                case 23:
                case 24:
                    return 16;
                case 11:
                    return 4;
                case 10:
                    return 11;
                case 5:
                    return 30;
                case 6:
                    return 29;
                case 19:
                    return 10;
                case 30:
                    return 20;
                case 31:
                    return 21;
                case 37:
                    return 25;
                case 20:
                    return 6;
                case 21:
                    return 14;
                case 34:
                    return 2;
                case 35:
                    return 1;
                case 32:
                case 33:
                    return 24;
                case 38:
                    return 36;
                case 25:
                    return 42;
                case 26:
                case 27:
                case 28:
                case 29:
                    return 19;
                case 36:
                    return 0;
                default:
                    return -1; // 不知道
            }
        }

        /**
         * 当天气预报的数据错误的时候会回调这个方法
         */
        @Override
        public void error(int errorCode, String errorMsg) {
            // Stored data is left unchanged, and every listener gets onGetWeatherFailed.
            LogUtil.iSave("WeatherImplgetWeatherData onFail code " + errorCode + " message " + errorMsg);
            if (callBacks != null && callBacks.size() > 0) {
                for (int i = 0; i < callBacks.size(); i++) {
                    callBacks.get(i).onGetWeatherFailed();
                }
            }
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * 返回适合保存在手环的数据
     */
    private DeviceWeatherBean buildDeviceWeatherBean(WeatherEntity we, Address address, DeviceWeatherBean deviceWeatherBean) {
        // A null base bean is replaced by a new one; fields below overwrite the stored bean's
        // fields rather than building from scratch.
        if (deviceWeatherBean == null) {
            deviceWeatherBean = new DeviceWeatherBean();
        }
        // A null entity returns the base bean unchanged.
        if (we != null) {
            if (address != null) {
                deviceWeatherBean.addressName = address.getLocality();
                deviceWeatherBean.areaName = getWeatherAreaName(address);
            } else {
                deviceWeatherBean.addressName = we.getDisplayName();
                deviceWeatherBean.areaName = "";
            }
            List<WeatherEntity.FutureWeather> comingDayWeathers = we.getFutureWeatherInfoList();
            // An empty or null future list keeps the previously stored weatherList instead of
            // clearing it.
            if (comingDayWeathers != null && !comingDayWeathers.isEmpty()) {
                deviceWeatherBean.weatherList = new ArrayList<>();
                for (WeatherEntity.FutureWeather futureWeather : comingDayWeathers) {
                    DeviceWeatherItemBean item = new DeviceWeatherItemBean();
                    // Seconds are turned back into milliseconds and kept as a decimal string.
                    item.date = futureWeather.getValidTimeUtc() * 1000L + "";
                    item.setMaxTemp(TemperatureUtil.celsiusToKelvin(futureWeather.getTemperatureMax24Hour()));
                    item.setMinTemp(TemperatureUtil.celsiusToKelvin(futureWeather.getTemperatureMin24Hour()));
                    // buildWeatherEntity sets no UV index, so these carry whatever WeatherEntity
                    // holds by default.
                    item.ultraviolet_rays = futureWeather.getUvIndexDay();
                    item.pm_ultraviolet_rays = futureWeather.getUvIndexNight();
                    item.wind = futureWeather.getWind();
                    item.weatherType = futureWeather.getIconCode();
                    item.weatherTypeN = futureWeather.getIconCodeNight();
                    item.humidity = futureWeather.getRelativeHumidityDay();
                    item.relativeHumidityNight = futureWeather.getRelativeHumidityNight();
                    deviceWeatherBean.weatherList.add(item);
                }
            }

                //保存24小时
                List<WeatherEntity.Future24HoursWeather> filter24Hour = we.getFuture24HoursWeatherInfo();
                // buildWeatherEntity sets no 24-hour list, so on the reply path hourlyList keeps
                // its stored value unless the entity supplies one.
                if (filter24Hour != null && !filter24Hour.isEmpty()) {
                    deviceWeatherBean.hourlyList = new ArrayList<>();
                    for (WeatherEntity.Future24HoursWeather filterDeviceBean : filter24Hour) {
                        DeviceWeatherItemBean item = new DeviceWeatherItemBean();
                        item.date = filterDeviceBean.getValidTimeUtc() * 1000L + "";
                        item.setTemp(TemperatureUtil.celsiusToKelvin(filterDeviceBean.getTemperature()));
                        item.ultraviolet_rays = filterDeviceBean.getUvIndex();
                        item.humidity = filterDeviceBean.getRelativeHumidity();
                        item.weatherType = filterDeviceBean.getIconCode();
                        item.wind = filterDeviceBean.getWind();
                        deviceWeatherBean.hourlyList.add(item);
                    }
                }

            // Today's entry is replaced whenever the entity is non-null, even when the reply had
            // no results.
            DeviceWeatherItemBean item = new DeviceWeatherItemBean();
            item.date = we.getValidTimeUtc() * 1000L + "";
            item.setMaxTemp(TemperatureUtil.celsiusToKelvin(we.getTemperatureMax24Hour()));
            item.setMinTemp(TemperatureUtil.celsiusToKelvin(we.getTemperatureMin24Hour()));
            item.setTemp(TemperatureUtil.celsiusToKelvin(we.getTemperature()));
            item.humidity = we.getRelativeHumidity();
            item.weatherType = we.getIconCode();
            item.weatherTypeN = we.getIconCodeNight();
            item.ultraviolet_rays = we.getUvIndex();
            // Both UV fields take the same single value for today.
            item.pm_ultraviolet_rays = we.getUvIndex();
            item.wind = we.getWind();
            deviceWeatherBean.todayWeather = item;
        }
        LogUtil.printObject("WeatherImplbuildDeviceWeatherBean", deviceWeatherBean);
        return deviceWeatherBean;
    }

    /**
     * @return 不能拉取数据返回false 反之
     */
    private boolean canStartGetServerData(Address address, boolean isBindOrUnit) {
        // The checks run in order: bound, weather support, then the switch, which isBindOrUnit
        // true bypasses.
        if (!DeviceCache.isBinded(DeviceCache.getBindMac())) {
            //设备没有绑定，不去更新数据
            return false;
        }
        //设备是否支持天气
        if (!DeviceSetActions.getWatchFunctions().isSupportWeather()) {
            return false;
        }
        //天气开关是否被打开
       if (!getWeatherData().isOpen && !isBindOrUnit) {
           LogUtil.iSave("WeatherImpl开关没有打开");
            return false;
        }

        String weatherCity = getWeatherCityCache();
        String cityCache = getWeatherCityCacheKey(address);
        // The city comparison only logs and does not change the result.
        if (!weatherCity.equals(cityCache)) {
            //城市的名称发生了变化
            LogUtil.iSave("WeatherImpl城市发生变化，去请求");
        }
        return true;
    }

    /**
     * 保存到sp的key
     */
    private String getWeatherDataKey() {
        // Prefixing the bound MAC gives each device its own stored bean, whereas the city key
        // below is one shared entry.
        return DeviceCache.getBindMac() + "device_weather_data";
    }

    /**
     * 最新的城市缓存
     */
    private String getWeatherCityCache() {
        return (String) SPManager.get("weather_data_city", "");
    }

    /**
     * The argument is the full city key from getWeatherCityCacheKey, and listeners get that same
     * string through onCityChange.
     */
    private void saveWeatherCityCache(String subLocality) {
        SPManager.put("weather_data_city", subLocality);
        if (callBacks != null && callBacks.size() > 0) {
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).onCityChange(subLocality);
            }
        }
    }

    /**
     * 获取城市名称
     */
    private String getWeatherCityCacheKey(Address address) {
        // The address must be non-null; both callers in this class pass only a located address.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getLocality())) {
            builder.append(address.getLocality());
        }
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            builder.append(address.getSubLocality());
        } else if (!TextUtils.isEmpty(address.getSubAdminArea())) {
            builder.append(address.getSubAdminArea());
        }
        return builder.toString();
    }

    private String getWeatherAreaName(Address address) {
        // This gives the sub-locality, else the sub-admin area, else nothing; a null address also
        // gives nothing.
        if (address == null) return "";
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            builder.append(address.getSubLocality());
        } else if (!TextUtils.isEmpty(address.getSubAdminArea())) {
            builder.append(address.getSubAdminArea());
        }
        return builder.toString();
    }


    /**
     * @return 能发送天气数据给设备返回true 否则false
     */
    public boolean canPushWeather() {
        // Unlike canStartGetServerData, this checks for an update in progress and has no bypass
        // for the weather switch.
        if(DeviceBindActions.isUpdate()){//如果正在升级，不允许发送天气
           return false;
        }
        if (!DeviceSetActions.getWatchFunctions().isSupportWeather()) {
            //设备是否支持天气
            return false;
        }
        if (!DeviceCache.isBinded(DeviceCache.getBindMac())) {
            //设备没有绑定，不进行同步
            return false;
        }
        if (!getWeatherData().isOpen) {
            //天气开关是否被打开
            return false;
        }
        return true;
    }

    private boolean canStartLocation() {
        // These are the first two checks of canStartGetServerData without the switch check, so
        // location may run while weather is off.
        if (!DeviceCache.isBinded(DeviceCache.getBindMac())) {
            //设备没有绑定，不去更新数据
            return false;
        }
        //设备支不支持天气
        if (!DeviceSetActions.getWatchFunctions().isSupportWeather()) {
            return false;
        }
        return true;
    }

}
