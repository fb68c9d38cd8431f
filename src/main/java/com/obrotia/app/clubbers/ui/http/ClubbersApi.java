/*
 * Retrofit declaration of the app's REST endpoints: each method maps to a relative path resolved
 * against the base URL of the Retrofit instance that creates it, and returns an RxJava Observable
 * that issues the request when subscribed. The read endpoints are parameterless GETs except the
 * event filter and the town detail lookup, which add query parameters. Restaurant, thing and
 * shopping categories all decode into the same CategoryListResponse type. Device registration is
 * the only POST.
 */
package com.obrotia.app.clubbers.ui.http;

import com.obrotia.app.clubbers.ui.model.BusData;
import com.obrotia.app.clubbers.ui.model.FerryData;
import com.obrotia.app.clubbers.ui.model.TaxiData;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.model.request.RegisterDeviceRequestParams;
import com.obrotia.app.clubbers.ui.model.response.CategoryListResponse;
import com.obrotia.app.clubbers.ui.model.response.ClubListResponse;
import com.obrotia.app.clubbers.ui.model.response.EventListResponse;
import com.obrotia.app.clubbers.ui.model.response.JustInCaseListResponse;
import com.obrotia.app.clubbers.ui.model.response.PlaceListResponse;
import com.obrotia.app.clubbers.ui.model.response.PostRegisterDeviceResponse;
import com.obrotia.app.clubbers.ui.model.response.RestaurantListResponse;
import com.obrotia.app.clubbers.ui.model.response.ShoppingListResponse;
import com.obrotia.app.clubbers.ui.model.response.ThingListResponse;
import com.obrotia.app.clubbers.ui.model.response.TownListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ClubbersApi {
    @GET("api/sa_events_list")
    Observable<EventListResponse> getEventList();

    /**
     * Same path as getEventList, with the club id appended as club_id, e.g.
     * api/sa_events_list?club_id=7.
     */
    @GET("api/sa_events_list")
    Observable<EventListResponse> getEventListById(@Query("club_id") int clubId);

    @GET("api/sa_bus")
    Observable<BusData> getBuses();

    @GET("api/sa_ferry")
    Observable<FerryData> getFerries();

    @GET("api/sa_taxi")
    Observable<TaxiData> getTaxis();

    @GET("api/sa_all_clubs")
    Observable<ClubListResponse> getAllClubs();

    @GET("api/sa_towns_list")
    Observable<TownListResponse> getTownsList();

    @GET("api/sa_restaurant_categories")
    Observable<CategoryListResponse> getRestaurantCategories();

    @GET("api/sa_all_restaurants")
    Observable<RestaurantListResponse> getAllRestaurants();

    @GET("api/sa_all_justincases")
    Observable<JustInCaseListResponse> getAllJustincases();

    @GET("api/sa_all_places")
    Observable<PlaceListResponse> getAllPlaces();

    /**
     * Sends the id as town_id and decodes the reply as a single TownData rather than a list
     * response.
     */
    @GET("api/sa_town_details")
    Observable<TownData> getTownDetails(@Query("town_id") int townId);

    @GET("api/sa_thing_categories")
    Observable<CategoryListResponse> getThingCategories();

    @GET("api/sa_all_things")
    Observable<ThingListResponse> getAllThings();

    @GET("api/sa_shopping_categories")
    Observable<CategoryListResponse> getShoppingCategories();

    @GET("api/sa_all_shoppings")
    Observable<ShoppingListResponse> getAllShoppings();

    /**
     * The request object is serialized as the body by whichever converter the Retrofit instance is
     * built with.
     */
    @POST("api/pn_register_device")
    Observable<PostRegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequestParams body);
}
