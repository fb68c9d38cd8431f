package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.ThingData;

import java.util.ArrayList;

/**
 * Gson reads the ThingData element type from this generic superclass.
 */
public class ThingListResponse extends ArrayList<ThingData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "ThingData" without any extra configs.

	public ThingListResponse() {
		super();
	}

}
