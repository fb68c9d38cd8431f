/*
 * Maps URIs under one authority onto tables of the SQLite database that ClubberDBHelper's shared
 * instance opens. A static UriMatcher turns each path into an int code, and query, insert, update
 * and delete each switch on that code to pick a table name. Any code a method doesn't handle
 * leaves the name null, and the method throws NullPointerException. Query paths ending in a number
 * add a filter on townId, rssType or type, joined to the caller's selection by appendWhere. Insert
 * and update accept a "__sql_insert_or_replace__" key in the values, strip it before writing, and
 * only insert acts on it.
 */
package com.obrotia.app.clubbers.ui.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.obrotia.app.clubbers.base.common.log.HLog;

/**
 * 
 * Content provider class
 */
public class ClubberProvider extends ContentProvider {
	/**
	 * Tag for every HLog call in this class.
	 */
	private static final String TAG = "TUNT";
	/**
	 * Every pattern in the static block is registered under this authority, so a URI with any
	 * other authority gets no match and every operation throws.
	 */
	private static final String AUTHORITY = "com.obrotia.app.clubbers.provider";

	/**
	 * Codes are grouped by tens per table. Each must be distinct, since the four switch statements
	 * tell operations apart only by these values.
	 */
	protected static final int MATCH_TOWNS = 10;
	protected static final int MATCH_TOWN_BY_TOWN_ID = 11;
	protected static final int MATCH_TOWN_INSERT = 12;
	protected static final int MATCH_TOWN_UPDATE = 13;

	protected static final int MATCH_CLUBS = 20;
	protected static final int MATCH_CLUBS_BY_TOWN_ID = 21;
	protected static final int MATCH_CLUB_INSERT = 22;
	protected static final int MATCH_CLUB_UPDATE = 23;

	protected static final int MATCH_SHOPPINGS = 30;
	protected static final int MATCH_SHOPPINGS_BY_TOWN_ID = 31;
	protected static final int MATCH_SHOPPINGS_BY_TOWN_ID_AND_CATEGORY_ID = 32;
	protected static final int MATCH_SHOPPING_INSERT = 33;
	protected static final int MATCH_SHOPPING_UPDATE = 34;

	protected static final int MATCH_RESTAURANTS = 40;
	protected static final int MATCH_RESTAURANTS_BY_TOWN_ID = 41;
	protected static final int MATCH_RESTAURANTS_BY_TOWN_ID_AND_CATEGORY_ID = 42;
	protected static final int MATCH_RESTAURANT_INSERT = 43;
	protected static final int MATCH_RESTAURANT_UPDATE = 44;

	protected static final int MATCH_PLACES = 50;
	protected static final int MATCH_PLACES_BY_TOWN_ID = 51;
	protected static final int MATCH_PLACE_INSERT = 52;
	protected static final int MATCH_PLACE_UPDATE = 53;

	protected static final int MATCH_THINGS = 60;
	protected static final int MATCH_THINGS_BY_TOWN_ID = 61;
	protected static final int MATCH_THINGS_BY_TOWN_ID_AND_CATEGORY_ID = 62;
	protected static final int MATCH_THING_INSERT = 63;
	protected static final int MATCH_THING_UPDATE = 64;

	protected static final int MATCH_JUST_IN_CASES = 70;
	protected static final int MATCH_JUST_IN_CASES_BY_TOWN_ID = 71;
	protected static final int MATCH_JUST_IN_CASE_INSERT = 72;
	protected static final int MATCH_JUST_IN_CASE_UPDATE = 73;

	protected static final int MATCH_FAVORITES = 80;
	protected static final int MATCH_FAVORITES_BY_TOWN_ID = 81;
	protected static final int MATCH_FAVORITE_INSERT = 82;
	protected static final int MATCH_FAVORITE_UPDATE = 83;
	protected static final int MATCH_FAVORITE_DELETE = 84;

	protected static final int MATCH_RSS = 90;
	protected static final int MATCH_RSS_INSERT = 91;
	protected static final int MATCH_RSS_UPDATE = 92;
	protected static final int MATCH_RSS_DELETE = 93;

	protected static final int MATCH_EVENTS = 100;
	protected static final int MATCH_EVENT_INSERT = 101;
	protected static final int MATCH_EVENT_UPDATE = 102;

	protected static final int MATCH_CATEGORIES = 110;
	protected static final int MATCH_CATEGORIE_INSERT = 111;
	protected static final int MATCH_CATEGORIE_UPDATE = 112;

	/**
	 * Built once in the static block and only read afterwards, so every instance shares the same
	 * routing.
	 */
	static final UriMatcher URI_MATCHER;

	@Override
	public boolean onCreate() {
		// No setup happens here: each operation asks ClubberDBHelper.getInstance(getContext()) for
		// its database when it runs.
		return true;
	}

	static {
		// NO_MATCH is the root code, so an unregistered path returns -1 from match, which no case
		// handles.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

		URI_MATCHER.addURI(AUTHORITY, "towns", MATCH_TOWNS);
		// "#" matches only a run of digits, so query's parseInt always sees digits. A value too
		// large for int, such as 99999999999, still matches and makes parseInt throw
		// NumberFormatException.
		URI_MATCHER.addURI(AUTHORITY, "townByTownId/#", MATCH_TOWN_BY_TOWN_ID);
		URI_MATCHER.addURI(AUTHORITY, "towns/insert", MATCH_TOWN_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "towns/update", MATCH_TOWN_UPDATE);

		URI_MATCHER.addURI(AUTHORITY, "clubs", MATCH_CLUBS);
		URI_MATCHER.addURI(AUTHORITY, "clubsByTownId/#", MATCH_CLUBS_BY_TOWN_ID);
		URI_MATCHER.addURI(AUTHORITY, "clubs/insert", MATCH_CLUB_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "clubs/update", MATCH_CLUB_UPDATE);

		URI_MATCHER.addURI(AUTHORITY, "shoppings", MATCH_SHOPPINGS);
		URI_MATCHER.addURI(AUTHORITY, "shoppingsByTownId/#", MATCH_SHOPPINGS_BY_TOWN_ID);
		// These ...AndCategoryId paths carry no ids, and query adds no filter for them, so the
		// caller's selection must hold the town and category conditions.
		URI_MATCHER.addURI(AUTHORITY, "shoppingsByTownIdAndCategoryId", MATCH_SHOPPINGS_BY_TOWN_ID_AND_CATEGORY_ID);
		URI_MATCHER.addURI(AUTHORITY, "shoppings/insert", MATCH_SHOPPING_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "shoppings/update", MATCH_SHOPPING_UPDATE);

		URI_MATCHER.addURI(AUTHORITY, "restaurants", MATCH_RESTAURANTS);
		URI_MATCHER.addURI(AUTHORITY, "restaurantsByTownId/#", MATCH_RESTAURANTS_BY_TOWN_ID);
		URI_MATCHER.addURI(AUTHORITY, "restaurantsByTownIdAndCategoryId", MATCH_RESTAURANTS_BY_TOWN_ID_AND_CATEGORY_ID);
		URI_MATCHER.addURI(AUTHORITY, "restaurants/insert", MATCH_RESTAURANT_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "restaurants/update", MATCH_RESTAURANT_UPDATE);

		URI_MATCHER.addURI(AUTHORITY, "places", MATCH_PLACES);
		URI_MATCHER.addURI(AUTHORITY, "placesByTownId/#", MATCH_PLACES_BY_TOWN_ID);
		URI_MATCHER.addURI(AUTHORITY, "places/insert", MATCH_PLACE_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "places/update", MATCH_PLACE_UPDATE);

		URI_MATCHER.addURI(AUTHORITY, "things", MATCH_THINGS);
		URI_MATCHER.addURI(AUTHORITY, "thingsByTownId/#", MATCH_THINGS_BY_TOWN_ID);
		URI_MATCHER.addURI(AUTHORITY, "thingsByTownIdAndCategoryId", MATCH_THINGS_BY_TOWN_ID_AND_CATEGORY_ID);
		URI_MATCHER.addURI(AUTHORITY, "things/insert", MATCH_THING_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "things/update", MATCH_THING_UPDATE);

		URI_MATCHER.addURI(AUTHORITY, "justInCases", MATCH_JUST_IN_CASES);
		URI_MATCHER.addURI(AUTHORITY, "justInCasesByTownId/#", MATCH_JUST_IN_CASES_BY_TOWN_ID);
		URI_MATCHER.addURI(AUTHORITY, "justInCases/insert", MATCH_JUST_IN_CASE_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "justInCases/update", MATCH_JUST_IN_CASE_UPDATE);

		URI_MATCHER.addURI(AUTHORITY, "favorites", MATCH_FAVORITES);
		URI_MATCHER.addURI(AUTHORITY, "favoritesByTownId/#", MATCH_FAVORITES_BY_TOWN_ID);
		URI_MATCHER.addURI(AUTHORITY, "favorites/insert", MATCH_FAVORITE_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "favorites/update", MATCH_FAVORITE_UPDATE);
		// favorites/delete and rss/delete are the only paths the delete method accepts.
		URI_MATCHER.addURI(AUTHORITY, "favorites/delete", MATCH_FAVORITE_DELETE);

		// There is no plain "rss" path, so reading rss rows always needs a numeric type.
		// "rss/insert" is not digits, so it never collides with "rss/#".
		URI_MATCHER.addURI(AUTHORITY, "rss/#", MATCH_RSS);
		URI_MATCHER.addURI(AUTHORITY, "rss/insert", MATCH_RSS_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "rss/update", MATCH_RSS_UPDATE);
		URI_MATCHER.addURI(AUTHORITY, "rss/delete", MATCH_RSS_DELETE);

		URI_MATCHER.addURI(AUTHORITY, "events", MATCH_EVENTS);
		URI_MATCHER.addURI(AUTHORITY, "events/insert", MATCH_EVENT_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "events/update", MATCH_EVENT_UPDATE);

		// Like rss, categories are read only by a numeric type segment.
		URI_MATCHER.addURI(AUTHORITY, "categories/#", MATCH_CATEGORIES);
		URI_MATCHER.addURI(AUTHORITY, "categories/insert", MATCH_CATEGORIE_INSERT);
		URI_MATCHER.addURI(AUTHORITY, "categories/update", MATCH_CATEGORIE_UPDATE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String tableName = null;
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		SQLiteDatabase dbRead = ClubberDBHelper.getInstance(getContext()).getReadableDatabase();

		// The caller's selection goes in first so that a URI filter can be appended after it.
		StringBuilder query = new StringBuilder();
		if (selection != null) {
			query.append(selection);
		}

		// Insert, update and delete codes fall through this switch untouched and end in the
		// exception below.
		switch (URI_MATCHER.match(uri)) {
		case MATCH_TOWNS:
			tableName = "town";
			break;

		case MATCH_TOWN_BY_TOWN_ID:
			// For example, townByTownId/7 adds "townId=7". The number is written into the SQL
			// text, not bound, so selectionArgs only fill placeholders in the caller's selection.
			int townId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId" + "="+townId);
			tableName = "town";
			break;

		case MATCH_CLUBS:
			tableName = "club";
			break;

		case MATCH_CLUBS_BY_TOWN_ID:
			int clubTownId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId"+"="+clubTownId);
			tableName = "club";
			break;

		case MATCH_RESTAURANTS:
			tableName = "restaurant";
			break;

		case MATCH_RESTAURANTS_BY_TOWN_ID:
			int restaurantTownId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId" + "="+restaurantTownId);
			tableName = "restaurant";
			break;

		case MATCH_RESTAURANTS_BY_TOWN_ID_AND_CATEGORY_ID:
			tableName = "restaurant";
			break;

		case MATCH_SHOPPINGS:
			tableName = "shopping";
			break;

		case MATCH_SHOPPINGS_BY_TOWN_ID:
			int shoppingTownId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId"+"="+shoppingTownId);
			tableName = "shopping";
			break;

		case MATCH_SHOPPINGS_BY_TOWN_ID_AND_CATEGORY_ID:
			tableName = "shopping";
			break;

		case MATCH_PLACES:
			tableName = "place";
			break;

		case MATCH_PLACES_BY_TOWN_ID:
			int placeTownId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId" + "="+placeTownId);
			tableName = "place";
			break;

		case MATCH_THINGS:
			tableName = "thing";
			break;

		case MATCH_THINGS_BY_TOWN_ID:
			int thingTownId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId"+"="+thingTownId);
			tableName = "thing";
			break;

		case MATCH_THINGS_BY_TOWN_ID_AND_CATEGORY_ID:
			tableName = "thing";
			break;

		case MATCH_JUST_IN_CASES:
			tableName = "justInCase";
			break;

		case MATCH_JUST_IN_CASES_BY_TOWN_ID:
			int justInCaseTownId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId"+"="+justInCaseTownId);
			tableName = "justInCase";
			break;

		case MATCH_FAVORITES:
			tableName = "fav";
			break;

		case MATCH_FAVORITES_BY_TOWN_ID:
			int favoriteTownId = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "townId"+"="+favoriteTownId);
			tableName = "fav";
			break;

		case MATCH_RSS:
			// For example, rss/2 adds "rssType=2".
			int rssType = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "rssType"+"="+rssType);
			tableName = "rss";
			break;

		case MATCH_EVENTS:
			tableName = "event";
			break;

		case MATCH_CATEGORIES:
			// For example, categories/5 adds "type=5".
			int type = Integer.parseInt(uri.getLastPathSegment());
			appendWhere(query, "type"+"="+type);
			tableName = "category";
			break;
		}

		if (tableName == null) {
			throw new NullPointerException("URI "+uri+" not supported");
		}

		queryBuilder.setTables(tableName);
		HLog.e(TAG, "Query: "+query.toString()+", table: "+tableName);
		// No grouping or having is applied, and sortOrder passes through as given.
		Cursor cursorResult = queryBuilder.query(dbRead, projection, query.toString(), selectionArgs, null, null, sortOrder);

		if (cursorResult != null) {
			// Registers the URI for change notices. insert, update and delete here do not call
			// notifyChange, so a notice has to come from elsewhere.
			cursorResult.setNotificationUri(getContext().getContentResolver(), uri);
		}

		return cursorResult;
	}

	/**
	 * Joins a clause onto whatever selection is already in the builder. For example, selection
	 * "name=?" plus townId 3 gives "(name=?) AND townId=3". With an empty builder, only the
	 * statement is written.
	 */
	private static void appendWhere(StringBuilder query, String statement) {
		if (query.length() > 0) {
			// Wrapping keeps an OR in the caller's selection from binding across the AND: "a=1 OR
			// b=2" plus townId 3 becomes "(a=1 OR b=2) AND townId=3".
			query.insert(0, "(").append(") AND ");
		}

		query.append(statement);
	}

	@Override
	public String getType(Uri uri) {
		// Returns no MIME type for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String tableName = null;
		SQLiteDatabase dbWrite = ClubberDBHelper.getInstance(getContext()).getWritableDatabase();

		// Only the .../insert codes set a table here, and read paths such as "towns" fall to the
		// exception.
		switch (URI_MATCHER.match(uri)) {
		case MATCH_TOWN_INSERT:
			tableName = "town";
			break;

		case MATCH_CLUB_INSERT:
			tableName = "club";
			break;

		case MATCH_SHOPPING_INSERT:
			tableName = "shopping";
			break;

		case MATCH_RESTAURANT_INSERT:
			tableName = "restaurant";
			break;

		case MATCH_PLACE_INSERT:
			tableName = "place";
			break;

		case MATCH_THING_INSERT:
			tableName = "thing";
			break;

		case MATCH_JUST_IN_CASE_INSERT:
			tableName = "justInCase";
			break;

		case MATCH_FAVORITE_INSERT:
			tableName = "fav";
			break;

		case MATCH_RSS_INSERT:
			tableName = "rss";
			break;

		case MATCH_EVENT_INSERT:
			tableName = "event";
			break;

		case MATCH_CATEGORIE_INSERT:
			tableName = "category";
			break;
		}

		if (tableName == null) {
			throw new NullPointerException("URI "+uri+" not supported");
		}

		HLog.e(TAG, "Insert: table: "+tableName);
		// The flag defaults to a plain insert when the key is absent.
		boolean insertOrReplace = false;
		if (values.containsKey("__sql_insert_or_replace__")) {
			// If the stored value cannot be read as a Boolean, getAsBoolean gives null and
			// unboxing it throws NullPointerException.
			insertOrReplace = values.getAsBoolean("__sql_insert_or_replace__");

			// Remove flag from values so only actual columns remain
			values = new ContentValues(values);
			// The copy is made before removal, so the caller's ContentValues keeps its key and can
			// be reused.
			values.remove("__sql_insert_or_replace__");
		}

		// replace deletes any row that conflicts on a unique constraint and then inserts. Plain
		// insert returns -1 on a conflict, and both row ids are discarded here.
		if (insertOrReplace) 
			dbWrite.replace(tableName, null, values);
		else 
			dbWrite.insert(tableName, null, values);

		// Always returns null rather than a row URI, so callers cannot learn the new row's id from
		// this call.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String tableName = null;
		SQLiteDatabase dbWrite = ClubberDBHelper.getInstance(getContext()).getWritableDatabase();
		int numberOfRows = 0;

		// Every other code, including matched read, insert and update paths, ends in the exception
		// below.
		switch (URI_MATCHER.match(uri)) {
		case MATCH_FAVORITE_DELETE:
			tableName = "fav";
			break;

		case MATCH_RSS_DELETE:
			tableName = "rss";
			break;
		}

		if (tableName == null) {
			throw new NullPointerException("URI "+uri+" not supported");
		}

		HLog.e(TAG, "Detele: "+selection+", table: "+tableName);
		// The selection is used as given. A null selection deletes every row in the table, and the
		// count of removed rows is returned.
		numberOfRows = dbWrite.delete(tableName, selection, selectionArgs);

		return numberOfRows;
	}

	@Override
	public int update(Uri uri, ContentValues values, String condition, String[] selectionArgs) {
		String tableName = null;
		SQLiteDatabase dbWrite = ClubberDBHelper.getInstance(getContext()).getWritableDatabase();
		int numberOfRows = 0;

		// Only the .../update codes set a table here.
		switch (URI_MATCHER.match(uri)) {
		case MATCH_TOWN_UPDATE:
			tableName = "town";
			break;

		case MATCH_CLUB_UPDATE:
			tableName = "club";
			break;

		case MATCH_SHOPPING_UPDATE:
			tableName = "shopping";
			break;

		case MATCH_RESTAURANT_UPDATE:
			tableName = "restaurant";
			break;

		case MATCH_PLACE_UPDATE:
			tableName = "place";
			break;

		case MATCH_THING_UPDATE:
			tableName = "thing";
			break;

		case MATCH_JUST_IN_CASE_UPDATE:
			tableName = "justInCase";
			break;

		case MATCH_FAVORITE_UPDATE:
			tableName = "fav";
			break;

		case MATCH_RSS_UPDATE:
			tableName = "rss";
			break;

		case MATCH_EVENT_UPDATE:
			tableName = "event";
			break;

		case MATCH_CATEGORIE_UPDATE:
			tableName = "category";
			break;
		}

		if (tableName == null) {
			throw new NullPointerException("URI "+uri+" not supported");
		}

		HLog.e(TAG, "Update: "+condition+", table: "+tableName);
		// Unlike insert, the flag has no effect on the write here: it is logged and stripped so it
		// is not taken as a column.
		if (values.containsKey("__sql_insert_or_replace__")) {
			HLog.e(TAG, "Update: SQL_INSERT_OR_REPLACE");
			// Remove flag from values so only actual columns remain
			values = new ContentValues(values);
			values.remove("__sql_insert_or_replace__");
		}
		// A null condition updates every row in the table. Returns the number of rows changed.
		numberOfRows = dbWrite.update(tableName, values, condition, selectionArgs);

		return numberOfRows;
	}

}
