package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.ClubData;

import java.util.ArrayList;

/**
 * Gson reads the ClubData element type from this generic superclass.
 */
public class ClubListResponse extends ArrayList<ClubData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "ClubData" without any extra configs.

	public ClubListResponse() {
		super();
	}

}
