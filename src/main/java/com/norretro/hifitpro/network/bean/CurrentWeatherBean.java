package com.norretro.hifitpro.network.bean;

/**
 * Today's weather for a place: the icon code ("01d"...) and the day's range in degrees Celsius.
 */
public class CurrentWeatherBean {

    private String icon;
    private double tempMin;
    private double tempMax;
    private String cityName;

    public String getIcon() {
        return icon;
    }

    public double getTempMin() {
        return tempMin;
    }

    public double getTempMax() {
        return tempMax;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return cityName + " " + icon + " " + tempMin + "~" + tempMax;
    }
}
