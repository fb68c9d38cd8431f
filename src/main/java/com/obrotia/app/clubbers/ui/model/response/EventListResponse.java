package com.obrotia.app.clubbers.ui.model.response;

import com.obrotia.app.clubbers.ui.model.EventData;

import java.util.ArrayList;

/**
 * Matches a top-level JSON array; each element becomes one EventData.
 */
public class EventListResponse extends ArrayList<EventData> {

	// This class has nothing to do, it will just allow gson to deserialize the JSON response
	// into an arraylist of "EventData" without any extra configs.

	public EventListResponse() {
		super();
	}

}
