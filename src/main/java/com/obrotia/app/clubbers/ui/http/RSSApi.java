package com.obrotia.app.clubbers.ui.http;

import com.obrotia.app.clubbers.ui.model.response.xml.Rss;

import retrofit2.http.GET;

import rx.Observable;

/**
 * RSSApi to send get requests for the RSS feeds
 */
public interface RSSApi {

    /**
     * Paths have no leading slash, so they append to the base URL's path.
     */
    @GET("category/events/feed")
    Observable<Rss> getRSSEvents();

    @GET("category/offers/feed")
    Observable<Rss> getRSSOffers();

    @GET("category/news/feed")
    Observable<Rss> getRSSNews();

}
