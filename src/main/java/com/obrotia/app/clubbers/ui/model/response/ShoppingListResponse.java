package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.ShoppingData;

import java.util.ArrayList;

/**
 * Matches a top-level JSON array; each element becomes one ShoppingData.
 */
public class ShoppingListResponse extends ArrayList<ShoppingData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "ShoppingData" without any extra configs.

	public ShoppingListResponse() {
		super();
	}

}
