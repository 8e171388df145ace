package com.norretro.hifitpro.network.bean;

import java.util.List;

/**
 * The server's 7-day weather for a place, kept under key_7_days_weather.
 */
public class NetWeatherBean {

    /** The days of the forecast, today first. */
    private List<DayWeatherBean> list;

    public List<DayWeatherBean> getList() {
        return list;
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
