/*
 * Retrofit declaration of one GET weather lookup by latitude and longitude, with the app id sent
 * as the appid query parameter.
 */
package com.obrotia.app.clubbers.ui.http;

import com.obrotia.app.clubbers.ui.model.response.WeatherResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WeatherApi {
    @GET("weather")
    Observable<WeatherResponse> getWeatherDetails(@Query("lat") double latitude, @Query("lon") double longitude, @Query("appid") String appId);
}
