package com.obrotia.app.clubbers.ui.http.xml;

import java.util.ArrayList;

/**
 * Base class for parsing data into a list of items.
 *
 */
public abstract class DataParsingHandler<T> {

	/**
	 * parsingData fills the list that getSizeData and getData read afterwards.
	 */
	public abstract ArrayList<T> parsingData();

	public abstract int getSizeData();

	public abstract T getData(int position);

}
