/*
 * Mirrors the nesting of the forecast answer: a list of results, each with a location name and a
 * list of days. Each day holds the text, day and night codes, high and low temperatures, humidity
 * and wind scale. Every level is a plain Serializable holder whose getters return the stored list
 * or object itself, not a copy, so edits made through a getter change this object. Lists and
 * Strings stay null until set.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;
import java.util.List;

/**
 * The weather service's daily forecast answer: one result with its location and days.
 */
public class WeatherBeanNew implements Serializable {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }
    /**
     * Static nested, so a ResultsBean can be built without a WeatherBeanNew instance; the same
     * holds for LocationBean and DailyBean.
     */
    public static class ResultsBean implements Serializable {
        private LocationBean location;
        private List<DailyBean> daily;

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public List<DailyBean> getDaily() {
            return daily;
        }

        public void setDaily(List<DailyBean> daily) {
            this.daily = daily;
        }
        public static class LocationBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class DailyBean implements Serializable {
            private String date;
            private String text_day;
            /**
             * code_day, code_night, high and low are primitive ints, so a day where they were
             * never set reads 0, which cannot be told apart from a real 0.
             */
            private int code_day;
            private int code_night;
            private int high;
            private int low;
            /**
             * Humidity and wind scale are kept as Strings, unlike the int temperatures, so any
             * numeric use must parse them and handle null.
             */
            private String humidity;
            private String wind_scale;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getText_day() {
                return text_day;
            }

            public void setText_day(String text_day) {
                this.text_day = text_day;
            }

            public int getCode_day() {
                return code_day;
            }

            public void setCode_day(int code_day) {
                this.code_day = code_day;
            }

            public int getCode_night() {
                return code_night;
            }

            public void setCode_night(int code_night) {
                this.code_night = code_night;
            }

            public int getHigh() {
                return high;
            }

            public void setHigh(int high) {
                this.high = high;
            }

            public int getLow() {
                return low;
            }

            public void setLow(int low) {
                this.low = low;
            }

            public String getHumidity() {
                return humidity;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }

            public String getWind_scale() {
                return wind_scale;
            }

            public void setWind_scale(String wind_scale) {
                this.wind_scale = wind_scale;
            }
        }
    }
}
