package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.RestaurantData;

import java.util.ArrayList;

/**
 * Matches a top-level JSON array; an empty array gives an empty list.
 */
public class RestaurantListResponse extends ArrayList<RestaurantData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "RestaurantData" without any extra configs.

	public RestaurantListResponse() {
		super();
	}

}
