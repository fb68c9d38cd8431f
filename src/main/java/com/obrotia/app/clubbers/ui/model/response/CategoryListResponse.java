package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.CategoryData;

import java.util.ArrayList;

/**
 * Matches a top-level JSON array; an empty array gives an empty list, not null.
 */
public class CategoryListResponse extends ArrayList<CategoryData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "CategoryData" without any extra configs.

	public CategoryListResponse() {
		super();
	}

}
