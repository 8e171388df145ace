package com.norretro.hifitpro.network.bean;

import java.util.List;

/**
 * The server's weather for a place: the 7-day forecast (kept under key_7_days_weather) or today.
 */
public class NetWeatherBean {

    /** The days of the forecast, today first. */
    private List<DayWeatherBean> list;

    public List<DayWeatherBean> getList() {
        return list;
    }

    /** Today at the place (the by-coordinates answer): icon code, lowest and highest in Celsius, city. */
    private String icon;
    private double temp_min;
    private double temp_max;
    private String city_name;

    public String getIcon() {
        return icon;
    }

    public double getTemp_min() {
        return temp_min;
    }

    public double getTemp_max() {
        return temp_max;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /** One day of the forecast: the icon code and the lowest and highest temperature in Celsius. */
    public static class DayWeatherBean {
        private String icon;
        private double temp_min;
        private double temp_max;

        public String getIcon() {
            return icon;
        }

        public double getTempMin() {
            return temp_min;
        }

        public double getTempMax() {
            return temp_max;
        }
    }
}
