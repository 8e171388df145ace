package com.norretro.hifitpro.network.bean;

/**
 * The server's 7-day weather for a place, kept under key_7_days_weather.
 */
public class NetWeatherBean {
}
