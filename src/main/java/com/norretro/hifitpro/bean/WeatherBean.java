package com.norretro.hifitpro.bean;

import com.norretro.hifitpro.network.bean.NetWeatherBean;

/**
 * Today's weather as last fetched, kept under key_last_weather: when it was fetched, for which
 * city, and the day's forecast.
 */
public class WeatherBean {

    private final long timeMillis;
    private final String cityName;
    private final NetWeatherBean.DayWeatherBean weatherBean;

    public WeatherBean(long timeMillis, String cityName, NetWeatherBean.DayWeatherBean weatherBean) {
        this.timeMillis = timeMillis;
        this.cityName = cityName;
        this.weatherBean = weatherBean;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getCityName() {
        return cityName;
    }

    public NetWeatherBean.DayWeatherBean getWeatherBean() {
        return weatherBean;
    }
}
