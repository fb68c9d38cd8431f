package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.PlaceData;

import java.util.ArrayList;

/**
 * Gson reads the PlaceData element type from this generic superclass.
 */
public class PlaceListResponse extends ArrayList<PlaceData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "PlaceData" without any extra configs.

	public PlaceListResponse() {
		super();
	}

}
