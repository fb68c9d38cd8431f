package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.TownData;

import java.util.ArrayList;

/**
 * Matches a top-level JSON array; each element becomes one TownData.
 */
public class TownListResponse extends ArrayList<TownData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "TownData" without any extra configs.

	public TownListResponse() {
		super();
	}

}
