/*
 * Plain data holder for a location's weather: every setter stores its argument as given and every
 * getter returns the stored value, with no checks, copying or derived fields. The outer object
 * keeps current conditions, and its two lists hold nested entries that are filled in separately
 * from the outer fields. Of the integer condition constants, only UNKNOWN is used in this code, as
 * the starting value for UV index fields, so a caller can tell an index that was never set from
 * one set to zero. Each of the three classes gets its serialization version from its own field
 * layout, so adding, removing or retyping a field stops older serialized data from loading. Each
 * toString prints only part of its fields.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds current conditions for one location plus two forecast lists: per-day entries in
 * FutureWeather and per-hour entries in Future24HoursWeather. Implements Serializable, and so do
 * the two nested classes, so an instance with either list populated can be serialized.
 */
public class WeatherEntity implements Serializable {
    /**
     * Condition codes run from 0 to 47 in steps of one, with UNKNOWN at -1 below that range;
     * setIconCode and setIconCodeNight accept any int, so nothing here keeps an icon code inside
     * this set.
     */
    public static final int TORNADO = 0;
    public static final int TROPICAL_STORM = 1;
    public static final int HURRICANE = 2;
    public static final int STRONG_STORMS = 3;
    public static final int THUNDERSTORMS = 4;
    public static final int RAIN_SNOW = 5;
    public static final int RAIN_SLEET = 6;
    public static final int WINTRY_MIX = 7;
    public static final int FREEZING_DRIZZLE = 8;
    public static final int DRIZZLE = 9;
    public static final int FREEZING_RAIN = 10;
    public static final int SHOWERS = 11;
    public static final int RAIN = 12;
    public static final int FLURRIES = 13;
    public static final int SNOW_SHOWERS = 14;
    public static final int BLOWING_DRIFTING_SNOW = 15;
    public static final int SNOW = 16;
    public static final int HAIL = 17;
    public static final int SLEET = 18;
    public static final int BLOWING_DUST_SANDSTORM = 19;
    public static final int FOGGY = 20;
    public static final int HAZE = 21;
    public static final int SMOKE = 22;
    public static final int BREEZY = 23;
    public static final int WINDY = 24;
    public static final int FRIGID_ICE_CRYSTALS = 25;
    public static final int CLOUDY = 26;
    public static final int MOSTLY_CLOUDY_NIGHT = 27;
    public static final int MOSTLY_CLOUDY_DAY = 28;
    public static final int PARTLY_CLOUDY_NIGHT = 29;
    public static final int PARTLY_CLOUDY_DAY = 30;
    public static final int CLEAR_NIGHT = 31;
    public static final int SUNNY_DAY = 32;
    public static final int FAIR_MOSTLY_CLEAR = 33;
    public static final int FAIR_MOSTLY_SUNNY = 34;
    public static final int MIXED_RAIN_AND_HAIL = 35;
    public static final int HOT = 36;
    public static final int ISOLATED_THUNDERSTORMS = 37;
    public static final int SCATTERED_THUNDERSTORMS_DAY = 38;
    public static final int SCATTERED_SHOWERS_DAY = 39;
    public static final int HEAVY_RAIN = 40;
    public static final int SCATTERED_SNOW_SHOWERS_DAY = 41;
    public static final int HEAVY_SNOW = 42;
    public static final int BLIZZARD = 43;
    /**
     * NOT_AVAILABLE (44) lies inside the 0 to 47 range and is a separate value from UNKNOWN (-1),
     * so a check for one does not catch the other.
     */
    public static final int NOT_AVAILABLE = 44;
    public static final int SCATTERED_SHOWERS_NIGHT = 45;
    public static final int SCATTERED_SNOW_SHOWERS_NIGHT = 46;
    public static final int SCATTERED_THUNDERSTORMS_NIGHT = 47;
    /**
     * Starting value for uvIndex here and for uvIndexDay and uvIndexNight in FutureWeather; the
     * hourly entry does not use it, so its uvIndex starts at 0.
     */
    public static final int UNKNOWN = -1;

    /**
     * Starts at 0 like the other int fields, so callers see an unset wind and a reading of 0 as
     * the same value.
     */
    private int wind;

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    /**
     * Both lists stay null until a setter runs, so callers must check for null before iterating;
     * an unset list and an empty list are different states.
     */
    private List<FutureWeather> futureWeatherInfo;
    private List<Future24HoursWeather> future24HoursWeatherInfo;

    private String dayOfWeek;
    private long validTimeUtc;
    private String displayName;
    private int iconCode;
    /**
     * Stored and read separately from iconCode; the outer toString prints iconCode only.
     */
    private int iconCodeNight;
    private int relativeHumidity;
    private int temperature;
    private int temperatureMax24Hour;
    private int temperatureMin24Hour;
    private String uvDescription;
    /**
     * Unlike temperature and relativeHumidity, which start at 0, this starts at UNKNOWN; e.g. a
     * new instance returns -1 from getUvIndex but 0 from getTemperature.
     */
    private int uvIndex = UNKNOWN;
    private String wxPhraseLong;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getIconCode() {
        return iconCode;
    }

    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }

    public int getIconCodeNight() {
        return iconCodeNight;
    }

    public void setIconCodeNight(int iconCodeNight) {
        this.iconCodeNight = iconCodeNight;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getTemperatureMax24Hour() {
        return temperatureMax24Hour;
    }

    public void setTemperatureMax24Hour(int temperatureMax24Hour) {
        this.temperatureMax24Hour = temperatureMax24Hour;
    }

    public int getTemperatureMin24Hour() {
        return temperatureMin24Hour;
    }

    public void setTemperatureMin24Hour(int temperatureMin24Hour) {
        this.temperatureMin24Hour = temperatureMin24Hour;
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public void setUvDescription(String uvDescription) {
        this.uvDescription = uvDescription;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getWxPhraseLong() {
        return wxPhraseLong;
    }

    public void setWxPhraseLong(String wxPhraseLong) {
        this.wxPhraseLong = wxPhraseLong;
    }

    /**
     * This pair and the getFutureWeatherInfo/setFutureWeatherInfo pair read and write the same
     * field, so a list set through either one is returned by both getters.
     */
    public List<FutureWeather> getFutureWeatherInfoList() {
        return futureWeatherInfo;
    }

    public void setFutureWeatherInfoList(List<FutureWeather> futureWeatherInfoList) {
        // Keeps the caller's list reference, so later additions to that list show up through both
        // getters.
        this.futureWeatherInfo = futureWeatherInfoList;
    }

    public List<FutureWeather> getFutureWeatherInfo() {
        return futureWeatherInfo;
    }

    public void setFutureWeatherInfo(List<FutureWeather> futureWeatherInfo) {
        this.futureWeatherInfo = futureWeatherInfo;
    }

    public List<Future24HoursWeather> getFuture24HoursWeatherInfo() {
        return future24HoursWeatherInfo;
    }

    public void setFuture24HoursWeatherInfo(List<Future24HoursWeather> future24HoursWeatherInfo) {
        // Keeps the reference as given; passing null puts the hourly forecast back into its unset
        // state.
        this.future24HoursWeatherInfo = future24HoursWeatherInfo;
    }

    public long getValidTimeUtc() {
        return validTimeUtc;
    }

    public void setValidTimeUtc(long validTimeUtc) {
        this.validTimeUtc = validTimeUtc;
    }

    @Override
    public String toString() {
        // Prints one field per line; wind, iconCodeNight, uvIndex and the hourly list are left
        // out, and the daily list goes through List.toString, which calls FutureWeather.toString
        // on each element, or prints null when the list is unset.
        return "WeatherEntity\n{\n" +
                "    dayOfWeek='" + dayOfWeek + '\'' +
                ",\n    validTimeUtc=" + validTimeUtc +
                ",\n    displayName='" + displayName + '\'' +
                ",\n    iconCode=" + iconCode +
                ",\n    relativeHumidity=" + relativeHumidity +
                ",\n    temperature=" + temperature +
                ",\n    temperatureMax24Hour=" + temperatureMax24Hour +
                ",\n    temperatureMin24Hour=" + temperatureMin24Hour +
                ",\n    uvDescription='" + uvDescription + '\'' +
                ",\n    wxPhraseLong='" + wxPhraseLong + '\'' +
                ",\n    futureWeatherInfoDtoList=" + futureWeatherInfo + "\n}";
    }

    /**
     * Hourly forecast entry with one icon, temperature, UV index and humidity; every numeric field
     * starts at 0, uvIndex included, unlike the UNKNOWN start used by the outer class and
     * FutureWeather.
     */
    public static class Future24HoursWeather implements Serializable {
        private long validTimeUtc;
        private int wind;
        private int iconCode;
        private int temperature;
        private int uvIndex;
        private int relativeHumidity;

        public int getWind() {
            return wind;
        }

        public void setWind(int wind) {
            this.wind = wind;
        }

        public long getValidTimeUtc() {
            return validTimeUtc;
        }

        public void setValidTimeUtc(long validTimeUtc) {
            this.validTimeUtc = validTimeUtc;
        }

        public int getIconCode() {
            return iconCode;
        }

        public void setIconCode(int iconCode) {
            this.iconCode = iconCode;
        }

        public int getTemperature() {
            return temperature;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public int getUvIndex() {
            return uvIndex;
        }

        public void setUvIndex(int uvIndex) {
            this.uvIndex = uvIndex;
        }

        public int getRelativeHumidity() {
            return relativeHumidity;
        }

        public void setRelativeHumidity(int relativeHumidity) {
            this.relativeHumidity = relativeHumidity;
        }

        @Override
        public String toString() {
            // Leaves wind out of the text, so two entries that differ only in wind print the same.
            return "Future24HoursWeather{" +
                    "validTimeUtc=" + validTimeUtc +
                    ", iconCode=" + iconCode +
                    ", temperature=" + temperature +
                    ", uvIndex=" + uvIndex +
                    ", relativeHumidity=" + relativeHumidity +
                    '}';
        }
    }

    /**
     * Daily forecast entry that splits icon, UV index and humidity into day and night values, but
     * keeps a single max/min temperature pair for the whole day.
     */
    public static class FutureWeather implements Serializable {
        private String dayOfWeek;
        private int wind;
        private int iconCode;
        private int iconCodeNight;
        private int temperatureMax24Hour;
        private int temperatureMin24Hour;
        /**
         * Both UV indexes start at UNKNOWN, so a day whose night value was never set reports -1
         * for it rather than 0.
         */
        private int uvIndexDay = UNKNOWN;
        private int uvIndexNight = UNKNOWN;
        private long validTimeUtc;
        private int relativeHumidityDay;
        private int relativeHumidityNight;

        public int getWind() {
            return wind;
        }

        public void setWind(int wind) {
            this.wind = wind;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public int getIconCode() {
            return iconCode;
        }

        public void setIconCode(int iconCode) {
            this.iconCode = iconCode;
        }

        public int getIconCodeNight() {
            return iconCodeNight;
        }

        public void setIconCodeNight(int iconCodeNight) {
            this.iconCodeNight = iconCodeNight;
        }

        public int getTemperatureMax24Hour() {
            return temperatureMax24Hour;
        }

        public void setTemperatureMax24Hour(int temperatureMax24Hour) {
            this.temperatureMax24Hour = temperatureMax24Hour;
        }

        public int getTemperatureMin24Hour() {
            return temperatureMin24Hour;
        }

        public void setTemperatureMin24Hour(int temperatureMin24Hour) {
            this.temperatureMin24Hour = temperatureMin24Hour;
        }

        public int getUvIndexDay() {
            return uvIndexDay;
        }

        public void setUvIndexDay(int uvIndexDay) {
            this.uvIndexDay = uvIndexDay;
        }

        public int getUvIndexNight() {
            return uvIndexNight;
        }

        public void setUvIndexNight(int uvIndexNight) {
            this.uvIndexNight = uvIndexNight;
        }

        public long getValidTimeUtc() {
            return validTimeUtc;
        }

        public void setValidTimeUtc(long validTimeUtc) {
            this.validTimeUtc = validTimeUtc;
        }

        public int getRelativeHumidityDay() {
            return relativeHumidityDay;
        }

        public void setRelativeHumidityDay(int relativeHumidityDay) {
            this.relativeHumidityDay = relativeHumidityDay;
        }

        public int getRelativeHumidityNight() {
            return relativeHumidityNight;
        }

        public void setRelativeHumidityNight(int relativeHumidityNight) {
            this.relativeHumidityNight = relativeHumidityNight;
        }

        @Override
        public String toString() {
            // Leaves wind out, as the hourly toString does.
            return "FutureWeather{" +
                    "dayOfWeek='" + dayOfWeek + '\'' +
                    ", iconCode=" + iconCode +
                    ", iconCodeNight=" + iconCodeNight +
                    ", temperatureMax24Hour=" + temperatureMax24Hour +
                    ", temperatureMin24Hour=" + temperatureMin24Hour +
                    ", uvIndexDay=" + uvIndexDay +
                    ", uvIndexNight=" + uvIndexNight +
                    ", validTimeUtc=" + validTimeUtc +
                    ", relativeHumidityDay=" + relativeHumidityDay +
                    ", relativeHumidityNight=" + relativeHumidityNight +
                    '}';
        }
    }
}
