package com.obrotia.app.clubbers.ui.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;

import com.obrotia.app.clubbers.ui.model.ClubData;
import com.obrotia.app.clubbers.ui.model.EventData;
import com.obrotia.app.clubbers.ui.model.FavoriteData;
import com.obrotia.app.clubbers.ui.model.RSSItemData;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.util.StringUtils;

import java.util.List;

/**
 * Class that provides access methods to the Sqlite database.
 * 
 */
public class ClubberDB {

	/* Database general data */
	public static final int DATABASE_VERSION = 3;
	public static final String DATABASE_NAME = "ClubbersDatabase";

	/* Database tables names */
	public static final String TABLE_EVENT = "event";
	/**
	 * Each name goes straight into insert, update, delete and query, so it must match the table
	 * name in the schema exactly.
	 */
	public static final String TABLE_FAVORITE = "fav";
	public static final String TABLE_TOWN = "town";
	public static final String TABLE_CLUB = "club";
	public static final String TABLE_RSS = "rss";
	public static final String TABLE_PLACE = "place";
	public static final String TABLE_CATEGORY = "category";
	public static final String TABLE_SHOPPING = "shopping";
	public static final String TABLE_THING = "thing";
	public static final String TABLE_RESTAURANT = "restaurant";
	public static final String TABLE_JUST_IN_CASE = "justInCase";
	
	/* Database handle and its helper */
	private SQLiteDatabase mDb;
	private ClubberDBHelper mDbHelper;

	/* Application Context to access the resolver for notifying URIs */
	private Context mContext;

	/**
	 * ClubberDB: Public constructor to store the application context, if we have the chance that we call any resolver methods.
	 * 
	 * @param context
	 *            - application context.
	 */
	public ClubberDB(Context context) {
		// Keeps the application context rather than the caller's, so holding this object does not
		// keep an activity alive.
		mContext = context.getApplicationContext();
	}

	/**
	 * open: This method is used to open the database for writing. If the Database doesn't exist, it will be created.
	 * 
	 * @return - a ClubberDB instance to utilize its methods. If this database couldn't be opened, it will return Null.
	 * @throws SQLException
	 */
	public ClubberDB open() throws SQLException {
		// Database helper getting instance
		mDbHelper = ClubberDBHelper.getInstance(mContext.getApplicationContext());

		// Database getting writable
		mDb = mDbHelper.getWritableDatabase();
		if (mDb == null) {
			return null;
		}

		// Every data method dereferences mDb, so open() or openToRead() must succeed before any
		// other call.
		return this;
	}

	/**
	 * close: This method is used to close the Database handler.
	 */
	public void close() {
		// mDb is not cleared after closing, so any further data call needs a fresh open() or
		// openToRead() first.
		if (mDb != null) {
			mDb.close();
		}
	}

	/**
	 * openToRead: This method is used to open the database for reading. If the Database doesn't exist, it will be created.
	 * 
	 * @return - a ClubberDB instance to utilize its methods. If this database couldn't be opened, it will return Null.
	 * @throws SQLException
	 */
	public ClubberDB openToRead() throws SQLException {
		// Database helper getting instance
		mDbHelper = ClubberDBHelper.getInstance(mContext.getApplicationContext());

		// Database getting readable
		mDb = mDbHelper.getReadableDatabase();
		// Same contract as open(): on null, no data method may be called on this instance.
		if (mDb == null) {
			return null;
		}

		return this;
	}

	/**
	 * Add favorite on table fav.
	 * 
	 * @param favorite - the fav data to be added.
	 * @param notify - whether to notify the favorite URIs after a successful insertion.
	 * 
	 * @return boolean - This method will return true if the insertion was done smoothly, or it will return false if the insertion wasn't done.
	 */
	public boolean addFavorite(FavoriteData favorite, boolean notify) {
		// There is no lookup before the insert, so adding the same favorite twice creates a second
		// row unless the table forbids it.
		boolean inserted = false;

		// Adding all the data into the ContentValues object, to add to the Database table
		ContentValues initialValues = new ContentValues();
		
		// Column names must match the fav table; insert returns -1 instead of throwing when a
		// column is unknown or a constraint fails.
		initialValues.put("townId", favorite.getTownId());
		initialValues.put("favoriteId", favorite.getFavoriteId());
		initialValues.put("favoriteName", favorite.getFavoriteName());
		initialValues.put("favoriteDescription", favorite.getFavoriteDescription());
		initialValues.put("favoriteImage", favorite.getFavoriteImage());
		initialValues.put("thumbImage", favorite.getThumbImage());
		initialValues.put("favoriteLat", favorite.getFavoriteLat());
		initialValues.put("favoriteLon", favorite.getFavoriteLon());
		initialValues.put("favoritePhone", favorite.getFavoritePhone());
		initialValues.put("shortOverview", favorite.getShortOverview());
		initialValues.put("fullOverview", favorite.getFullOverview());
		initialValues.put("favoriteFeatures", favorite.getFavoriteFeatures());
		initialValues.put("favoriteAddress", favorite.getFavoriteAddress());
		initialValues.put("favoriteEmail", favorite.getFavoriteEmail());
		initialValues.put("favoriteSiteUrl", favorite.getFavoriteSiteUrl());
		initialValues.put("favoriteHeaderTitle", favorite.getFavoriteHeaderTitle());
		initialValues.put("favoriteHeaderDetail", favorite.getFavoriteHeaderDetail());
		initialValues.put("favoriteType", favorite.getFavoriteType());

		// Inserting data and verifying
		inserted = mDb.insert(TABLE_FAVORITE, null, initialValues) != -1;
		// Observers are only notified after a real insert, and only when the caller asks for it.
		if (inserted && notify) {
			// Both the full list and the per-town list of favorites are refreshed.
			mContext.getContentResolver().notifyChange(Imps.Favorite.CONTENT_URI, null);
			mContext.getContentResolver().notifyChange(Imps.Favorite.CONTENT_URI_FAVORITES_BY_TOWN_ID, null);
		}

		return inserted; 
	}

	/**
	 * deleteFavorite: This method deletes the row identified by favoriteId and favoriteType.
	 * 
	 * @param favorite - fav instance with data.
	 * 
	 * @return boolean - This method will return true if the Deletion was done smoothly, or it will return false if the Deletion wasn't done.
	 * 
	 */
	public boolean deleteFavorite(FavoriteData favorite) {
		StringBuilder sb = new StringBuilder();
		// A favorite is identified by the pair (favoriteId, favoriteType); an id on its own may
		// match rows of several types.
		sb.append("favoriteId").append(" = ? AND ").append("favoriteType").append(" = ?");
		int numberRowsAffected = mDb.delete(TABLE_FAVORITE, sb.toString(), new String[] { String.valueOf(favorite.getFavoriteId()), String.valueOf(favorite.getFavoriteType()) });

		// Deleting a favorite that is not stored returns false rather than raising an error.
		return numberRowsAffected != 0;
	}

	/**
	 * getFavorite: This method queries the Database to retrieve a fav data.
	 * 
	 * @return Cursor- The cursor pointing to the desired fav data.
	 */
	public Cursor getFavorite(int favoriteId, int type) {

		StringBuilder sb = new StringBuilder();
		sb.append("favoriteId").append(" = ? AND ").append("favoriteType").append(" = ? ");

		// The caller owns the returned cursor and must close it. It is empty, not null, when
		// nothing matches.
		return mDb.query(TABLE_FAVORITE, null, sb.toString(), new String[] { String.valueOf(favoriteId), String.valueOf(type) }, null, null, null);
	}
	
	
	/**
	 * getAllFavorites: This method queries the Database to retrieve all the favorites stored on the fav table.
	 * 
	 * @return Cursor- The cursor pointing to the first row on the Database.
	 */
	public Cursor getAllFavorites() {

		// No ordering is requested, so the row order is whatever SQLite returns.
		return mDb.query(TABLE_FAVORITE, null, null, null, null, null, null);
	}
	
	public boolean addTowns (List<TownData> towns) {
		for(TownData town : towns) {
			// First writes the full row, including imageGallery, without notifying. Notifications
			// are sent once after the loop.
			addTown(town, false);
			ContentValues initialValues = new ContentValues();


            initialValues.put("townId", town.getTownId());
			initialValues.put("townName", town.getTownName());
			initialValues.put("townDescription", town.getTownDescription());
			initialValues.put("townImage", town.getTownImage());
			initialValues.put("thumbImage", town.getThumbImage());
			initialValues.put("shortOverview", town.getShortOverview());
			initialValues.put("fullOverview", town.getFullOverview());
			initialValues.put("townHeaderTitle", town.getTownHeaderTitle());
			initialValues.put("townHeaderDetail", town.getTownHeaderDetail());

			// After addTown the row normally exists, so this usually takes the update branch. That
			// update leaves imageGallery as addTown wrote it.
			Cursor cur = getTown(town.getTownId());
			if (cur != null && cur.moveToFirst()) {
				StringBuilder sb = new StringBuilder();
				sb.append("townId").append(" = ?");

                mDb.update(TABLE_TOWN, initialValues, sb.toString(), new String[] { String.valueOf(town.getTownId()) });
			} else {
                mDb.insert(TABLE_TOWN, null, initialValues);
			}
			if (cur != null) cur.close();
		}

		// Sent once for the whole list, even when the list is empty or some writes failed.
		mContext.getContentResolver().notifyChange(Imps.Town.CONTENT_URI, null);
		mContext.getContentResolver().notifyChange(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, null);
		// Always true; the results of the individual writes are not checked.
		return true;
	}
	
	/**
	 * addTown: This method adds or updates a row into the town table of the Database.
	 * 
	 * @param town - town instance with the data.
	 * 
	 * @return boolean - This method will return true if the insertion was done smoothly, or it will return false if the insertion wasn't done.
	 */
	public boolean addTown(TownData town, boolean notify) {
		boolean inserted = false;

		// Adding all the data into the ContentValues object, to add to the Database table
		ContentValues initialValues = new ContentValues();
		
		initialValues.put("townId", town.getTownId());
		initialValues.put("townName", town.getTownName());
		initialValues.put("townDescription", town.getTownDescription());
		initialValues.put("townImage", town.getTownImage());
		initialValues.put("thumbImage", town.getThumbImage());	
		initialValues.put("shortOverview", town.getShortOverview());
		initialValues.put("fullOverview", town.getFullOverview());
		// The gallery array is flattened into a single text column.
		initialValues.put("imageGallery", StringUtils.convertArrayToString(town.getImageGallery()));
		initialValues.put("townHeaderTitle", town.getTownHeaderTitle());
		initialValues.put("townHeaderDetail", town.getTownHeaderDetail());

		// Upsert keyed on townId: an existing row is updated in place, otherwise a new row is
		// inserted, so repeated syncs do not duplicate towns.
		Cursor cur = getTown(town.getTownId());
		if(cur != null && cur.moveToFirst()) {
			StringBuilder sb = new StringBuilder();
			sb.append("townId").append(" = ?");

			// update returns the number of rows changed; 0 counts as not inserted.
			inserted = mDb.update(TABLE_TOWN, initialValues, sb.toString(), new String[]{String.valueOf(town.getTownId())}) > 0;
		} else {
			inserted = mDb.insert(TABLE_TOWN, null, initialValues) != -1; 
		}
		if (cur != null) cur.close();
		
		if (inserted && notify) {
			mContext.getContentResolver().notifyChange(Imps.Town.CONTENT_URI, null);
			mContext.getContentResolver().notifyChange(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, null);
		}

		return inserted; 
	}
	
	/**
	 * updateTown: This method update the row identified by town id.
	 * 
	 * @param town - town instance with data.
	 * 
	 * @return boolean - This method will return true if the update was done smoothly, or it will return false if the update wasn't done.
	 * 
	 */
	public boolean updateTown(TownData town, boolean notify) {
		boolean updated = true;
		
		// Adding all the data into the ContentValues object, to add to the Database table
				ContentValues initialValues = new ContentValues();
				
				initialValues.put("townId", town.getTownId());
				initialValues.put("townName", town.getTownName());
				initialValues.put("townDescription", town.getTownDescription());
				initialValues.put("townImage", town.getTownImage());
				initialValues.put("thumbImage", town.getThumbImage());	
				initialValues.put("shortOverview", town.getShortOverview());
				initialValues.put("fullOverview", town.getFullOverview());
				initialValues.put("imageGallery", StringUtils.convertArrayToString(town.getImageGallery()));
				initialValues.put("townHeaderTitle", town.getTownHeaderTitle());
				initialValues.put("townHeaderDetail", town.getTownHeaderDetail());

				StringBuilder sb = new StringBuilder();
				sb.append("townId").append(" = ?");

				// Update only: a townId with no stored row returns false and inserts nothing,
				// unlike addTown.
				updated = mDb.update(TABLE_TOWN, initialValues, sb.toString(), new String[]{String.valueOf(town.getTownId())}) > 0;
				if (updated && notify) {
					mContext.getContentResolver().notifyChange(Imps.Town.CONTENT_URI, null);
					mContext.getContentResolver().notifyChange(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, null);
				}

				return updated; 
	}
	
	/**
	 * deleteTown: This method deletes the row identified by town id.
	 * 
	 * @param townId - town id.
	 * 
	 * @return boolean - This method will return true if the Deletion was done smoothly, or it will return false if the Deletion wasn't done.
	 * 
	 */
	public boolean deleteTown(int townId) {
		StringBuilder sb = new StringBuilder();
		sb.append("townId").append(" = ?");
		int numberRowsAffected = mDb.delete(TABLE_TOWN, sb.toString(), new String[] { String.valueOf(townId) });

		// False when no row had this townId.
		return numberRowsAffected != 0;
	}

	/**
	 * getTown: This method queries the Database to retrieve a town data.
	 * 
	 * @return Cursor- The cursor pointing to the desired town data.
	 */
	public Cursor getTown(int townId) {

		StringBuilder sb = new StringBuilder();
		sb.append("townId").append(" = ?");

		// addTown and addTowns also use this as their existence check.
		return mDb.query(TABLE_TOWN, null, sb.toString(), new String[] { String.valueOf(townId) }, null, null, null);
	}
	
	/**
	 * getAllTowns: This method queries the Database to retrieve all the town stored on the town table.
	 * 
	 * @return Cursor- The cursor pointing to the first row on the Database.
	 */
	public Cursor getAllTowns() {

		return mDb.query(TABLE_TOWN, null, null, null, null, null, null);
	}
	
	/**
	 * addClubs: This method adds the given clubs into the club table of the Database.
	 * 
	 * @param clubs - club list instance with the data.
	 * 
	 * @return boolean - This method always returns true.
	 */
	public boolean addClubs (List<ClubData> clubs) {
		// Each write commits on its own because no transaction is used. The two notifications
		// below are sent once for the batch.
		for(ClubData club : clubs) {
			addClub(club, false);
		}
		
		mContext.getContentResolver().notifyChange(Imps.Club.CONTENT_URI, null);
		mContext.getContentResolver().notifyChange(Imps.Club.CONTENT_URI_CLUBS_BY_TOWN_ID, null);
		
		return true;
	}
	
	/**
	 * addClub: This method adds or updates a row into the club table of the Database.
	 * 
	 * @param club - club instance with the data.
	 * 
	 * @return boolean - This method will return true if the insertion was done smoothly, or it will return false if the insertion wasn't done.
	 */
	public boolean addClub(ClubData club, boolean notify) {
		boolean inserted = false;

		// Adding all the data into the ContentValues object, to add to the Database table
		ContentValues initialValues = new ContentValues();

		// townId is overwritten on update as well, so a club that moves to another town shows up
		// under its new town.
		initialValues.put("townId", club.getTownId());
		initialValues.put("clubId", club.getClubId());
		initialValues.put("clubName", club.getClubName());
		initialValues.put("clubDescription", club.getClubDescription());
		initialValues.put("clubImage", club.getClubImage());
		initialValues.put("thumbImage", club.getThumbImage());
		initialValues.put("clubLat", club.getClubLat());
		initialValues.put("clubLon", club.getClubLon());
		initialValues.put("clubPhone", club.getClubPhone());
		initialValues.put("shortOverview", club.getShortOverview());
		initialValues.put("fullOverview", club.getFullOverview());
		initialValues.put("clubFeatures", club.getClubFeatures());
		initialValues.put("clubAddress", club.getClubAddress());
		initialValues.put("clubEmail", club.getClubEmail());
		initialValues.put("clubSiteUrl", club.getClubSiteUrl());
		initialValues.put("clubHeaderTitle", club.getClubHeaderTitle());
		initialValues.put("clubHeaderDetail", club.getClubHeaderDetail());

		Cursor cur = getClub(club.getClubId());
		// The query returns an empty cursor, not null, when no club has this id, which sends the
		// club to the insert branch.
		if (cur.moveToFirst()) {
			StringBuilder sb = new StringBuilder();
			sb.append("clubId").append(" = ?");

			inserted = mDb.update(TABLE_CLUB, initialValues, sb.toString(), new String[]{String.valueOf(club.getClubId())}) > 0;

		} else {
			inserted = mDb.insert(TABLE_CLUB, null, initialValues) != -1; 
		}
		cur.close();

		// Both the full list and the per-town list of clubs are refreshed.
		if (inserted && notify) {
			mContext.getContentResolver().notifyChange(Imps.Club.CONTENT_URI, null);
			mContext.getContentResolver().notifyChange(Imps.Club.CONTENT_URI_CLUBS_BY_TOWN_ID, null);
		}

		return inserted; 
	}
	
	/**
	 * updateClub: This method update the row identified by club id.
	 * 
	 * @param club - club instance with data.
	 * 
	 * @return boolean - This method will return true if the update was done smoothly, or it will return false if the update wasn't done.
	 * 
	 */
	public boolean updateClub(ClubData club, boolean notify) {
		boolean updated = true;
		
		// Adding all the data into the ContentValues object, to add to the Database table
		ContentValues initialValues = new ContentValues();

		initialValues.put("townId", club.getTownId());
		initialValues.put("clubId", club.getClubId());
		initialValues.put("clubName", club.getClubName());
		initialValues.put("clubDescription", club.getClubDescription());
		initialValues.put("clubImage", club.getClubImage());
		initialValues.put("thumbImage", club.getThumbImage());
		initialValues.put("clubLat", club.getClubLat());
		initialValues.put("clubLon", club.getClubLon());
		initialValues.put("clubPhone", club.getClubPhone());
		initialValues.put("shortOverview", club.getShortOverview());
		initialValues.put("fullOverview", club.getFullOverview());
		initialValues.put("clubFeatures", club.getClubFeatures());
		initialValues.put("clubAddress", club.getClubAddress());
		initialValues.put("clubEmail", club.getClubEmail());
		initialValues.put("clubSiteUrl", club.getClubSiteUrl());
		initialValues.put("clubHeaderTitle", club.getClubHeaderTitle());
		initialValues.put("clubHeaderDetail", club.getClubHeaderDetail());

		StringBuilder sb = new StringBuilder();
		sb.append("clubId").append(" = ?");

		// Update only: returns false and changes nothing when clubId has no stored row.
		updated = mDb.update(TABLE_CLUB, initialValues, sb.toString(), new String[]{String.valueOf(club.getClubId())}) > 0;

		if(updated && notify) {
			mContext.getContentResolver().notifyChange(Imps.Club.CONTENT_URI, null);
			mContext.getContentResolver().notifyChange(Imps.Club.CONTENT_URI_CLUBS_BY_TOWN_ID, null);
		}

		return updated; 
	}
	
	/**
	 * deleteClub: This method deletes the row identified by club id.
	 * 
	 * @param clubId - club id.
	 * 
	 * @return boolean - This method will return true if the Deletion was done smoothly, or it will return false if the Deletion wasn't done.
	 * 
	 */
	public boolean deleteClub(int clubId) {
		StringBuilder sb = new StringBuilder();
		sb.append("clubId").append(" = ?");
		int numberRowsAffected = mDb.delete(TABLE_CLUB, sb.toString(), new String[] {String.valueOf(clubId)});

		// False when no row had this clubId.
		return numberRowsAffected != 0;
	}

	/**
	 * getClub: This method queries the Database to retrieve a club data.
	 * 
	 * @return Cursor- The cursor pointing to the desired club data.
	 */
	public Cursor getClub(int clubId) {

		StringBuilder sb = new StringBuilder();
		sb.append("clubId").append(" = ?");

		// addClub uses this as its existence check for the upsert.
		return mDb.query(TABLE_CLUB, null, sb.toString(), new String[] {String.valueOf(clubId)}, null, null, null);
	}
	
	/**
	 * getAllClubs: This method queries the Database to retrieve all the clubs stored on the club table.
	 * 
	 * @return Cursor- The cursor pointing to the first row on the Database.
	 */
	public Cursor getAllClubs(){

		return mDb.query(TABLE_CLUB, null, null, null, null, null, null);
	}
	
	/**
	 * addRSSs: This method adds the given RSS items into the rss table of the Database, inside one transaction.
	 * 
	 * @param RSSs - RSS items list instance with the data.
	 * @param type - RSS line type, set on every item.
	 * 
	 * @return boolean - This method always returns true.
	 */
	public boolean addRSSs(List<RSSItemData> RSSs, int type) {
		// One transaction covers the whole batch, so the rows become visible together and avoid a
		// commit per item.
		mDb.beginTransaction();
		try {
			for(RSSItemData RSS : RSSs) {
				// Overwrites each item's type so it is stored and looked up under this feed's type.
				// The caller's objects are modified.
				RSS.setType(type);
				addRSS(RSS, false);
			}

			// Marks the batch successful regardless of the individual results, so a failed insert or
			// update does not roll back the others. An exception rolls the batch back.
			mDb.setTransactionSuccessful();
		} finally {
			mDb.endTransaction();
		}

		// Sent after endTransaction so that observers read committed rows.
		mContext.getContentResolver().notifyChange(Imps.RSS.CONTENT_URI, null);
		
		return true;
	}
	
	/**
	 * addRSS: This method adds or updates a row into the rss table of the Database.
	 * 
	 * @param RSS - RSS instance with the data.
	 * 
	 * @return boolean - This method will return true if the insertion was done smoothly, or it will return false if the insertion wasn't done.
	 */
	public boolean addRSS(RSSItemData RSS, boolean notify) {
		boolean inserted = false;

		// Adding all the data into the ContentValues object, to add to the Database table
		ContentValues initialValues = new ContentValues();
		
		// rssId is not written here, so the update branch keeps the stored id.
		initialValues.put("rssTitle", RSS.getTitle());
		initialValues.put("rssDescription", RSS.getDescription());
		initialValues.put("rssLink", RSS.getLink());
		initialValues.put("rssDate", RSS.getPubDate());
		initialValues.put("rssImage", RSS.getImageUrl());
		initialValues.put("rssType", RSS.getType());

		// RSS items are identified by link plus type, so the same link in two feed types gives two
		// rows. The link must not be null, because selection arguments cannot be null.
		Cursor cur = getRSS(RSS.getLink(), RSS.getType());
		if (cur.moveToFirst()) {
			StringBuilder sb = new StringBuilder();
			sb.append("rssLink").append(" = ? AND ").append("rssType").append(" = ?");

			inserted = mDb.update(TABLE_RSS, initialValues, sb.toString(), new String[] {RSS.getLink(), String.valueOf(RSS.getType())}) > 0;

		} else {
			inserted = mDb.insert(TABLE_RSS, null, initialValues) != -1; 
		}
		cur.close();
		
		// addRSSs passes false here and sends one notification for the whole batch.
		if (inserted && notify) {
			mContext.getContentResolver().notifyChange(Imps.RSS.CONTENT_URI, null);
		}

		return inserted; 
	}
	
	/**
	 * updateRSS: This method update the row identified by rss id and type.
	 * 
	 * @param rs - rss instance with data.
	 * 
	 * @return boolean - This method will return true if the update was done smoothly, or it will return false if the update wasn't done.
	 * 
	 */
	public boolean updateRSS(RSSItemData rs, boolean notify) {
		boolean updated = true;

		// Adding all the data into the ContentValues object, to add to the Database table
		ContentValues initialValues = new ContentValues();

		initialValues.put("rssId", rs.getId());
		initialValues.put("rssTitle", rs.getTitle());
		initialValues.put("rssDescription", rs.getDescription());
		initialValues.put("rssLink", rs.getLink());
		initialValues.put("rssDate", rs.getPubDate());
		initialValues.put("rssImage", rs.getImageUrl());
		initialValues.put("rssType", rs.getType());

		StringBuilder sb = new StringBuilder();
		sb.append("rssId").append(" = ? AND ").append("rssType").append(" = ?");

		// Matches on rssId and type, unlike addRSS, which matches on link. rs must carry the id of
		// the stored row.
		updated = mDb.update(TABLE_RSS, initialValues, sb.toString(), new String[]{String.valueOf(rs.getId()), String.valueOf(rs.getType())}) > 0;

		if (updated && notify) {
			mContext.getContentResolver().notifyChange(Imps.RSS.CONTENT_URI, null);
		}

		return updated; 
	}
	
	/**
	 * getRSS: This method queries the Database to retrieve an RSS item by link and type.
	 * 
	 * @return Cursor- The cursor pointing to the desired RSS data.
	 */
	public Cursor getRSS(String link, int type) {

		StringBuilder sb = new StringBuilder();
		sb.append("rssLink").append(" = ? AND ").append("rssType").append(" = ?");

		// The caller owns the returned cursor; it is empty when this link and type are not stored.
		return mDb.query(TABLE_RSS, null, sb.toString(), new String[] { link, String.valueOf(type) }, null, null, null);
	}
	
	/**
	 * getAllRSS: This method queries the Database to retrieve all the RSS items of the given type.
	 * 
	 * @return Cursor- The cursor pointing to the first row on the Database.
	 */
	public Cursor getAllRSS(int type) {

		StringBuilder sb = new StringBuilder();
		sb.append("rssType").append(" = ?");

		// Filters by type, so each feed type reads only its own items.
		return mDb.query(TABLE_RSS, null, sb.toString(), new String[] {String.valueOf(type)}, null, null, null);
	}
	
	/**
	 * addEvents: This method adds the given events into the event table of the Database, inside one transaction.
	 * 
	 * @param events - event list instance with the data.
	 * 
	 * @return boolean - This method always returns true.
	 */
	public boolean addEvents(List<EventData> events) {
		// One transaction covers the whole batch; the rows commit together when endTransaction
		// runs.
		mDb.beginTransaction();
		try {
			for(EventData event : events) {
				addEvent(event, false);
			}

			mDb.setTransactionSuccessful();
		} finally {
			mDb.endTransaction();
		}

		// Sent after endTransaction so that observers read committed rows.
		mContext.getContentResolver().notifyChange(Imps.Event.CONTENT_URI, null);
		
		return true;
	}
	
	/**
	 * addEvent: This method adds or updates a row into the event table of the Database.
	 * 
	 * @param event - event instance with the data.
	 * 
	 * @return boolean - This method will return true if the insertion was done smoothly, or it will return false if the insertion wasn't done.
	 */
	public boolean addEvent(EventData event, boolean notify) {
		boolean inserted = false;

		// Adding all the data into the ContentValues object, to add to the Database table
		ContentValues initialValues = new ContentValues();
		
		initialValues.put("eventId", event.getEventId());
		// Name, DJs and venue address are stored as plain text with markup and entities resolved;
		// for example "Tom &amp; Jerry" becomes "Tom & Jerry".
		initialValues.put("eventName", Html.fromHtml(event.getEventName()).toString());
		initialValues.put("eventImage", event.getEventImage());
		initialValues.put("thumbImage", event.getThumbImage());
		initialValues.put("eventDate", event.getEventDate());
		initialValues.put("djs", Html.fromHtml(event.getDjs()).toString());
		initialValues.put("eventTime", event.getEventTime());
		initialValues.put("eventUrl", event.getEventUrl());
		initialValues.put("venueAddress", Html.fromHtml(event.getVenueAddress()).toString());
		initialValues.put("venuePhone", event.getVenuePhone());
		initialValues.put("ticketPrice", event.getTicketPrice());

		// Upsert keyed on eventId: reloading an event replaces the stored row instead of adding a
		// copy.
		Cursor cur = getEvent(event.getEventId());
		if (cur.moveToFirst()) {
			StringBuilder sb = new StringBuilder();
			sb.append("eventId").append(" = ?");

			// Zero rows updated counts as not inserted.
			inserted = mDb.update(TABLE_EVENT, initialValues, sb.toString(), new String[] {String.valueOf(event.getEventId())}) > 0;

		} else {
			inserted = mDb.insert(TABLE_EVENT, null, initialValues) != -1; 
		}
		cur.close();
		
		if (inserted && notify) {
			mContext.getContentResolver().notifyChange(Imps.Event.CONTENT_URI, null);
		}

		return inserted; 
	}
	
	/**
	 * getEvent: This method queries the Database to retrieve an event data.
	 * 
	 * @return Cursor- The cursor pointing to the desired event data.
	 */
	public Cursor getEvent(int eventId) {

		StringBuilder sb = new StringBuilder();
		sb.append("eventId").append(" = ?");

		// addEvent uses this as its existence check; the caller must close the cursor.
		return mDb.query(TABLE_EVENT, null, sb.toString(), new String[] { String.valueOf(eventId) }, null, null, null);
	}
	
	/**
	 * getAllEvents: This method queries the Database to retrieve all the events stored on the event table.
	 * 
	 * @return Cursor- The cursor pointing to the first row on the Database.
	 */
	public Cursor getAllEvents() {

		return mDb.query(TABLE_EVENT, null, null, null, null, null, null);
	}
}
