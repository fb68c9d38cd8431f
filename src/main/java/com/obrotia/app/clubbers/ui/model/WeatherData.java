/*
 * Holds one weather reading with the temperature in Kelvin and an icon code. The getters turn
 * these into a whole-degree Celsius value through Utils and into the full OpenWeatherMap icon URL.
 */
package com.obrotia.app.clubbers.ui.model;

import com.obrotia.app.clubbers.base.common.utility.Utils;

public class WeatherData {

    private double temperature;
    private String icon;

    public int getTemperature() {
        return Utils.convertKelvinToCelsius(temperature);
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getIcon() {
        StringBuilder sbIconUrl =  new StringBuilder();
        sbIconUrl.append("http://openweathermap.org/img/w/").append(icon).append(".png");
        return sbIconUrl.toString();
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
