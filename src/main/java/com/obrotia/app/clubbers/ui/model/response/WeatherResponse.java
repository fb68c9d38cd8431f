package com.obrotia.app.clubbers.ui.model.response;

/**
 * Answer of WeatherApi.getWeatherDetails. Nothing reads it, so it maps no field.
 */
public class WeatherResponse {

}
