package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.JustInCaseData;

import java.util.ArrayList;

/**
 * Matches a top-level JSON array; an empty array gives an empty list.
 */
public class JustInCaseListResponse extends ArrayList<JustInCaseData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "JustInCaseData" without any extra configs.

	public JustInCaseListResponse() {
		super();
	}

}
