/*
 * Defines the schema of the Clubbers database as a set of table builders grouped into per-version
 * scripts. Each create method fills a fresh TableParams with a table name and column definitions,
 * then passes the database to commit. initDatabaseVersion1 adds the fav table,
 * initDatabaseVersion2 adds ten more tables, and initDatabaseVersion3 alters the place table;
 * upgradeDatabaseVersion chains the later scripts, starting from the stored version. Each script
 * catches SQLException itself and only prints it, so a failure never reaches the caller.
 */
package com.obrotia.app.clubbers.ui.provider;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obrotia.app.clubbers.base.common.log.HLog;

public class ClubberDBInstallScript {

    public ClubberDBInstallScript() {
    }

    private static final String SINGLE_QUOTE = "'";

    /**
     * Creates the version 1 schema, which is only the fav table; a SQLException is printed and
     * swallowed, so the caller cannot tell whether the table exists.
     */
    public final void initDatabaseVersion1(SQLiteDatabase db) {

        try {

            //TABLE
            createFavTable(db);
        }catch (SQLException se){
            se.printStackTrace();

        }
    }

    /**
     * Creates the version 2 tables in a fixed order inside one try block: if one create throws,
     * the tables after it in the list are skipped, the ones before it stay, and the method still
     * returns normally.
     */
    public final void initDatabaseVersion2(SQLiteDatabase db) {

        try {

            //TABLE
            createCategoryTable(db);
            createTownTable(db);
            createClubTable(db);
            createShoppingTable(db);
            createRestaurantTable(db);
            createPlaceTable(db);
            createThingTable(db);
            createJustInCaseTable(db);
            createEventTable(db);
            createRSSTable(db);

        }catch (SQLException se){
            se.printStackTrace();

        }
    }

    /**
     * Applies the version 3 change to the place table; as in the other scripts, a failing
     * statement is printed and not rethrown.
     */
    public final void initDatabaseVersion3(SQLiteDatabase db) {


        try{
            updatePlaceTableVersion3(db);
        }catch (SQLException se){
           se.printStackTrace();
        }

    }


    /**
     * Runs every script newer than oldVersion, in order, by entering the switch at the stored
     * version. From version 1 the version 2 and version 3 scripts both run, from version 2 only
     * the version 3 script runs, and any other oldVersion, including 3 or higher, changes nothing.
     */
    public final void upgradeDatabaseVersion(SQLiteDatabase db, int oldVersion, int newVersion){

        // Falls through so that each later version step is applied in turn
        switch (oldVersion){

            case 1:
                initDatabaseVersion2(db);
            case 2:
                initDatabaseVersion3(db);
                                // Ends the chain after the version 3 step; a case for a later
                                // version goes before this break so that the fall-through reaches
                                // it.
                                break;
            default:
                break;
        }


    }


    // TABLE DEFINITION
    private void createFavTable(SQLiteDatabase db) {
        // Each table gets its own TableParams that collects its name and columns; nothing reaches
        // db until commit is called with it.
        TableParams tableParams = new TableParams();
        tableParams.setTableName("fav");
        // townId and favoriteId are plain INT columns with no key or uniqueness, so the schema
        // does not reject duplicate rows, and an insert that leaves one out stores NULL.
        tableParams.setColumn("townId", "INT");
        tableParams.setColumn("favoriteId", "INT");

        // A TEXT DEFAULT ('') column gets an empty text value rather than NULL when an insert
        // leaves it out; the create methods here use this for their text columns.
        tableParams.setColumn("favoriteName", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteLat", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteLon", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoritePhone", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteFeatures", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteEmail", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteSiteUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteHeaderDetail", "TEXT DEFAULT ('')");
        tableParams.setColumn("favoriteType", "INT");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createCategoryTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        // Category rows carry their own ordering and type integers; shopping, restaurant and thing
        // rows point at a category only through a plain categoryId INT, with no foreign key
        // declared.
        tableParams.setTableName("category");
        tableParams.setColumn("categoryId", "INT");

        tableParams.setColumn("categoryName", "TEXT DEFAULT ('')");
        tableParams.setColumn("ordering", "INT");
        tableParams.setColumn("type", "INT");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createTownTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        // fav, club, shopping, restaurant, place, thing and justInCase each hold a townId INT, but
        // no foreign key or unique constraint ties them to this table's townId.
        tableParams.setTableName("town");
        tableParams.setColumn("townId", "INT");

        tableParams.setColumn("townName", "TEXT DEFAULT ('')");
        tableParams.setColumn("townDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("townImage", "TEXT DEFAULT ('')");

        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");

        tableParams.setColumn("imageGallery", "TEXT DEFAULT ('')");
        tableParams.setColumn("townHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("townHeaderDetail", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createClubTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        tableParams.setTableName("club");
        // club has the same columns as fav, minus favoriteType, with club-prefixed names for its
        // id and its own text columns.
        tableParams.setColumn("townId", "INT");
        tableParams.setColumn("clubId", "INT");

        tableParams.setColumn("clubName", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        // clubLat and clubLon are TEXT columns, so SQLite keeps the coordinates as text and
        // compares them as text unless a query casts them.
        tableParams.setColumn("clubLat", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubLon", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubPhone", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubFeatures", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubEmail", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubSiteUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("clubHeaderDetail", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createShoppingTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        tableParams.setTableName("shopping");
        tableParams.setColumn("townId", "INT");
        tableParams.setColumn("shoppingId", "INT");
        // Beyond the club layout, shopping adds categoryId; restaurant and thing repeat this exact
        // layout with their own prefixes.
        tableParams.setColumn("categoryId", "INT");

        tableParams.setColumn("shoppingName", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingLat", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingLon", "TEXT DEFAULT ('')");

        tableParams.setColumn("shoppingPhone", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingFeatures", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingEmail", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingSiteUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("shoppingHeaderDetail", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createRestaurantTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        tableParams.setTableName("restaurant");
        tableParams.setColumn("townId", "INT");
        tableParams.setColumn("restaurantId", "INT");
        tableParams.setColumn("categoryId", "INT");

        tableParams.setColumn("restaurantName", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantLat", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantLon", "TEXT DEFAULT ('')");

        tableParams.setColumn("restaurantPhone", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantFeatures", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantEmail", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantSiteUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("restaurantHeaderDetail", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createPlaceTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        // place follows the club layout with place-prefixed names and one extra column,
        // placeBookingUrl.
        tableParams.setTableName("place");
        tableParams.setColumn("townId", "INT");
        tableParams.setColumn("placeId", "INT");

        tableParams.setColumn("placeName", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeLat", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeLon", "TEXT DEFAULT ('')");

        tableParams.setColumn("placePhone", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeFeatures", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeEmail", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeSiteUrl", "TEXT DEFAULT ('')");
        // Because the column exists from creation, a fresh install already has it, and the ALTER
        // TABLE in version 3 only matters for place tables built before it.
        tableParams.setColumn("placeBookingUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("placeHeaderDetail", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createThingTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        tableParams.setTableName("thing");
        tableParams.setColumn("townId", "INT");
        tableParams.setColumn("thingId", "INT");
        tableParams.setColumn("categoryId", "INT");

        tableParams.setColumn("thingName", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingLat", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingLon", "TEXT DEFAULT ('')");

        tableParams.setColumn("thingPhone", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingFeatures", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingEmail", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingSiteUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("thingHeaderDetail", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    // TABLE DEFINITION
    private void createJustInCaseTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        // justInCase follows the club layout with justInCase-prefixed names and no categoryId.
        tableParams.setTableName("justInCase");
        tableParams.setColumn("townId", "INT");
        tableParams.setColumn("justInCaseId", "INT");

        tableParams.setColumn("justInCaseName", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseLat", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseLon", "TEXT DEFAULT ('')");

        tableParams.setColumn("justInCasePhone", "TEXT DEFAULT ('')");
        tableParams.setColumn("shortOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("fullOverview", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseFeatures", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseEmail", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseSiteUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseHeaderTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("justInCaseHeaderDetail", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    private void createRSSTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        tableParams.setTableName("rss");

        // rssId aliases SQLite's rowid; with AUTOINCREMENT, SQLite gives each row inserted without
        // rssId an id larger than any used before in this table, so ids of deleted rows are not
        // handed out again.
        tableParams.setColumn("rssId",
                "INTEGER PRIMARY KEY AUTOINCREMENT");

        tableParams.setColumn("rssTitle", "TEXT DEFAULT ('')");
        tableParams.setColumn("rssLink", "TEXT DEFAULT ('')");
        tableParams.setColumn("rssDescription", "TEXT DEFAULT ('')");
        tableParams.setColumn("rssDate", "TEXT DEFAULT ('')");
        tableParams.setColumn("rssImage", "TEXT DEFAULT ('')");

        // rssType is an INT with no default, so an insert that omits it stores NULL.
        tableParams.setColumn("rssType", "INT");

        tableParams.commit(db, "");

    }
    private void createEventTable(SQLiteDatabase db) {
        TableParams tableParams = new TableParams();
        tableParams.setTableName("event");

        // eventId is INTEGER PRIMARY KEY without AUTOINCREMENT: it aliases the rowid and must be
        // unique, so inserting an existing eventId fails with a constraint error unless the insert
        // uses a conflict clause such as replace, while a row without eventId gets one past the
        // current largest.
        tableParams.setColumn("eventId",
                "INTEGER PRIMARY KEY");

        tableParams.setColumn("eventName", "TEXT DEFAULT ('')");
        tableParams.setColumn("eventImage", "TEXT DEFAULT ('')");
        tableParams.setColumn("thumbImage", "TEXT DEFAULT ('')");

        // eventDate and eventTime are TEXT, so ORDER BY on them sorts by characters, which matches
        // time order only when the stored format is fixed-width.
        tableParams.setColumn("eventDate", "TEXT DEFAULT ('')");
        tableParams.setColumn("djs", "TEXT DEFAULT ('')");
        tableParams.setColumn("eventTime", "TEXT DEFAULT ('')");

        tableParams.setColumn("eventUrl", "TEXT DEFAULT ('')");
        tableParams.setColumn("venueAddress", "TEXT DEFAULT ('')");
        tableParams.setColumn("venuePhone", "TEXT DEFAULT ('')");

        tableParams.setColumn("ticketPrice", "TEXT DEFAULT ('')");

        tableParams.commit(db, "");

    }

    /**
     * Adds placeBookingUrl as plain TEXT with no default, so rows that already exist, and later
     * inserts that omit the column, hold NULL, whereas a place table made by createPlaceTable
     * gives an empty text default.
     */
    private void updatePlaceTableVersion3(SQLiteDatabase db){

        StringBuilder sb = new StringBuilder("");

        sb.append("ALTER TABLE place");
        sb.append(" ADD COLUMN placeBookingUrl");
        sb.append(" TEXT");
        HLog.e("TUNT","updatePlaceTableVersion3 " + sb.toString());
        // execSQL runs the single ALTER statement; if it fails it throws SQLException, which
        // initDatabaseVersion3 catches.
        db.execSQL(sb.toString());

    }
}
