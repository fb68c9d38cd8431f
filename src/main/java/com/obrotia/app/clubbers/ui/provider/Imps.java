/*
 * Defines the column-name keys and content URIs for a content provider under the authority
 * com.obrotia.app.clubbers.provider. Each nested Columns interface holds only string constants,
 * and each nested final class implements one or more of them, so callers reach both column keys
 * and URIs through one name, such as Club.CLUB_NAME or Club.CONTENT_URI. The URI fields are parsed
 * once, when their class is first initialized, and are then shared by every caller. The
 * getContentUriByTownId methods derive a per-town URI by appending a numeric id to a fixed by-town
 * base path.
 */
package com.obrotia.app.clubbers.ui.provider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Acts only as a container for the nested interfaces and classes; it declares no fields or methods
 * of its own.
 */
public class Imps {

	/**
	 * This is the nested interface, not android.provider.BaseColumns, so implementing it supplies
	 * TOWN_ID and the overview and thumbnail keys but no _ID key.
	 */
	public interface BaseColumns {
		public static final String TOWN_ID = "townId";
		public static final String SHORT_OVERVIEW = "shortOverview";
		public static final String FULL_OVERVIEW = "fullOverview";
		/**
		 * EventColumns declares a THUMB_IMAGE with the same value, so a class implementing both
		 * interfaces could not use THUMB_IMAGE by its simple name, because Java treats the
		 * inherited field as ambiguous.
		 */
		public static final String THUMB_IMAGE = "thumbImage";
	}

	/**
	 * Implemented by Category and, next to their own keys, by Restaurant, Shopping and Thing. That
	 * is how those three classes expose CATEGORY_ID, TYPE, CATEGORY_NAME and ORDERING.
	 */
	public interface CategoryColumns {
		public static final String CATEGORY_ID = "categoryId";
		public static final String TYPE = "type";
		public static final String CATEGORY_NAME = "categoryName";
		public static final String ORDERING = "ordering";
	}

	/**
	 * JustInCase, Club, Place, Restaurant, Shopping, Thing and Favorite share one shape: id, name,
	 * header title and detail, image, address, phone, email, description, features, latitude,
	 * longitude and site URL. Each set prefixes its keys with its own word, which keeps them
	 * distinct when several sets are mixed into one class.
	 */
	public interface JustInCaseColumns {
		public static final String JUST_IN_CASE_ID = "justInCaseId";
		public static final String JUST_IN_CASE_NAME = "justInCaseName";
		public static final String JUST_IN_CASE_HEADER_TITLE = "justInCaseHeaderTitle";
		public static final String JUST_IN_CASE_HEADER_DETAIL = "justInCaseHeaderDetail";
		public static final String JUST_IN_CASE_IMAGE = "justInCaseImage";
		public static final String JUST_IN_CASE_ADDRESS = "justInCaseAddress";
		public static final String JUST_IN_CASE_PHONE = "justInCasePhone";
		public static final String JUST_IN_CASE_EMAIL = "justInCaseEmail";
		public static final String JUST_IN_CASE_DESCRIPTION = "justInCaseDescription";
		public static final String JUST_IN_CASE_FEATURES = "justInCaseFeatures";
		public static final String JUST_IN_CASE_LAT = "justInCaseLat";
		public static final String JUST_IN_CASE_LON = "justInCaseLon";
		public static final String JUST_IN_CASE_SITE_URL = "justInCaseSiteUrl";
	}

	public interface ClubColumns {
		public static final String CLUB_ID = "clubId";
		public static final String CLUB_NAME = "clubName";
		public static final String CLUB_HEADER_TITLE = "clubHeaderTitle";
		public static final String CLUB_HEADER_DETAIL = "clubHeaderDetail";
		public static final String CLUB_IMAGE = "clubImage";
		public static final String CLUB_ADDRESS = "clubAddress";
		public static final String CLUB_PHONE = "clubPhone";
		public static final String CLUB_EMAIL = "clubEmail";
		public static final String CLUB_DESCRIPTION = "clubDescription";
		public static final String CLUB_FEATURES = "clubFeatures";
		public static final String CLUB_LAT = "clubLat";
		public static final String CLUB_LON = "clubLon";
		public static final String CLUB_SITE_URL = "clubSiteUrl";
	}

	/**
	 * Events use DJ, date, time and ticket price keys, and put address and phone under a VENUE_
	 * prefix rather than an EVENT_ prefix.
	 */
	public interface EventColumns {
		public static final String EVENT_ID = "eventId";
		public static final String EVENT_NAME = "eventName";
		public static final String DJS = "djs";
		public static final String VENUE_ADDRESS = "venueAddress";
		public static final String VENUE_PHONE = "venuePhone";
		public static final String EVENT_DATE = "eventDate";
		public static final String TICKET_PRICE = "ticketPrice";
		public static final String EVENT_TIME = "eventTime";
		public static final String EVENT_URL = "eventUrl";
		public static final String EVENT_IMAGE = "eventImage";
		public static final String THUMB_IMAGE = "thumbImage";
	}

	/**
	 * Repeats every key of ClubColumns under a FAVORITE_ prefix and adds FAVORITE_TYPE, the only
	 * key here with no counterpart in ClubColumns.
	 */
	public interface FavoriteColumns {
		public static final String FAVORITE_ID = "favoriteId";
		public static final String FAVORITE_TYPE = "favoriteType";
		public static final String FAVORITE_NAME = "favoriteName";
		public static final String FAVORITE_HEADER_TITLE = "favoriteHeaderTitle";
		public static final String FAVORITE_HEADER_DETAIL = "favoriteHeaderDetail";
		public static final String FAVORITE_IMAGE = "favoriteImage";
		public static final String FAVORITE_ADDRESS = "favoriteAddress";
		public static final String FAVORITE_PHONE = "favoritePhone";
		public static final String FAVORITE_EMAIL = "favoriteEmail";
		public static final String FAVORITE_DESCRIPTION = "favoriteDescription";
		public static final String FAVORITE_FEATURES = "favoriteFeatures";
		public static final String FAVORITE_LAT = "favoriteLat";
		public static final String FAVORITE_LON = "favoriteLon";
		public static final String FAVORITE_SITE_URL = "favoriteSiteUrl";
	}

	public interface PlaceColumns {
		public static final String PLACE_ID = "placeId";
		public static final String PLACE_NAME = "placeName";
		public static final String PLACE_HEADER_TITLE = "placeHeaderTitle";
		public static final String PLACE_HEADER_DETAIL = "placeHeaderDetail";
		public static final String PLACE_IMAGE = "placeImage";
		public static final String PLACE_ADDRESS = "placeAddress";
		public static final String PLACE_PHONE = "placePhone";
		public static final String PLACE_EMAIL = "placeEmail";
		public static final String PLACE_DESCRIPTION = "placeDescription";
		public static final String PLACE_FEATURES = "placeFeatures";
		public static final String PLACE_LAT = "placeLat";
		public static final String PLACE_LON = "placeLon";
		public static final String PLACE_SITE_URL = "placeSiteUrl";
		/**
		 * PLACE_BOOKING_URL is the only booking key in any of these sets; the other venue-style
		 * interfaces end at SITE_URL.
		 */
		public static final String PLACE_BOOKING_URL = "placeBookingUrl";
	}

	public interface RestaurantColumns {
		public static final String RESTAURANT_ID = "restaurantId";
		public static final String RESTAURANT_NAME = "restaurantName";
		public static final String RESTAURANT_HEADER_TITLE = "restaurantHeaderTitle";
		public static final String RESTAURANT_HEADER_DETAIL = "restaurantHeaderDetail";
		public static final String RESTAURANT_IMAGE = "restaurantImage";
		public static final String RESTAURANT_ADDRESS = "restaurantAddress";
		public static final String RESTAURANT_PHONE = "restaurantPhone";
		public static final String RESTAURANT_EMAIL = "restaurantEmail";
		public static final String RESTAURANT_DESCRIPTION = "restaurantDescription";
		public static final String RESTAURANT_FEATURES = "restaurantFeatures";
		public static final String RESTAURANT_LAT = "restaurantLat";
		public static final String RESTAURANT_LON = "restaurantLon";
		public static final String RESTAURANT_SITE_URL = "restaurantSiteUrl";
	}

	/**
	 * RSS implements only this interface, so RSS rows have no TOWN_ID key. How values under
	 * RSS_DATE and RSS_TYPE are encoded is left to the code that writes and reads them.
	 */
	public interface RSSColumns {
		public static final String RSS_ID = "rssId";
		public static final String RSS_TITLE = "rssTitle";
		public static final String RSS_DESCRIPTION = "rssDescription";
		public static final String RSS_LINK = "rssLink";
		public static final String RSS_IMAGE = "rssImage";
		public static final String RSS_DATE = "rssDate";
		public static final String RSS_TYPE = "rssType";
	}

	public interface ShoppingColumns {
		public static final String SHOPPING_ID = "shoppingId";
		public static final String SHOPPING_NAME = "shoppingName";
		public static final String SHOPPING_HEADER_TITLE = "shoppingHeaderTitle";
		public static final String SHOPPING_HEADER_DETAIL = "shoppingHeaderDetail";
		public static final String SHOPPING_IMAGE = "shoppingImage";
		public static final String SHOPPING_ADDRESS = "shoppingAddress";
		public static final String SHOPPING_PHONE = "shoppingPhone";
		public static final String SHOPPING_EMAIL = "shoppingEmail";
		public static final String SHOPPING_DESCRIPTION = "shoppingDescription";
		public static final String SHOPPING_FEATURES = "shoppingFeatures";
		public static final String SHOPPING_LAT = "shoppingLat";
		public static final String SHOPPING_LON = "shoppingLon";
		public static final String SHOPPING_SITE_URL = "shoppingSiteUrl";
	}

	public interface ThingColumns {
		public static final String THING_ID = "thingId";
		public static final String THING_NAME = "thingName";
		public static final String THING_HEADER_TITLE = "thingHeaderTitle";
		public static final String THING_HEADER_DETAIL = "thingHeaderDetail";
		public static final String THING_IMAGE = "thingImage";
		public static final String THING_ADDRESS = "thingAddress";
		public static final String THING_PHONE = "thingPhone";
		public static final String THING_EMAIL = "thingEmail";
		public static final String THING_DESCRIPTION = "thingDescription";
		public static final String THING_FEATURES = "thingFeatures";
		public static final String THING_LAT = "thingLat";
		public static final String THING_LON = "thingLon";
		public static final String THING_SITE_URL = "thingSiteUrl";
	}

	/**
	 * Carries no id key of its own; Town gets TOWN_ID by also implementing BaseColumns.
	 */
	public interface TownColumns {
		public static final String TOWN_NAME = "townName";
		public static final String TOWN_HEADER_TITLE = "townHeaderTitle";
		public static final String TOWN_HEADER_DETAIL = "townHeaderDetail";
		public static final String TOWN_DESCRIPTION = "townDescription";
		public static final String TOWN_IMAGE = "townImage";
		public static final String IMAGE_GALLERY = "imageGallery";
	}

	/**
	 * Category, Event and RSS are the only classes here that do not implement BaseColumns, so none
	 * of them has TOWN_ID or a by-town URI.
	 */
	public static final class Category implements CategoryColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/categories");
		/**
		 * Insert and update each get their own path, a child of CONTENT_URI with an /insert or
		 * /update suffix, rather than reusing CONTENT_URI itself.
		 */
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/categories/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/categories/update");
	}

	public static final class Town implements BaseColumns, TownColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/towns");
		/**
		 * The path townByTownId is a sibling of towns, not a child of it; getContentUriByTownId
		 * below appends the id to it.
		 */
		public static final Uri CONTENT_URI_TOWN_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/townByTownId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/towns/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/towns/update");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			// buildUpon returns a new Builder seeded with the constant's scheme, authority and
			// path. The shared static Uri is immutable, so it stays unchanged and concurrent calls
			// do not interfere.
			Uri.Builder builder = CONTENT_URI_TOWN_BY_TOWN_ID.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}

	public static final class Club implements BaseColumns, ClubColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/clubs");
		/**
		 * The by-town base is clubsByTownId, a sibling of clubs. Appending an id straight to
		 * CONTENT_URI would give clubs/5, which is a different URI from clubsByTownId/5.
		 */
		public static final Uri CONTENT_URI_CLUBS_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/clubsByTownId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/clubs/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/clubs/update");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			Uri.Builder builder = CONTENT_URI_CLUBS_BY_TOWN_ID.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}

	/**
	 * Events have only table, insert and update URIs. Without BaseColumns, EventColumns supplies
	 * its own THUMB_IMAGE, so Event.THUMB_IMAGE resolves without ambiguity.
	 */
	public static final class Event implements EventColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/events");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/events/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/events/update");
	}

	public static final class RSS implements RSSColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/rss");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/rss/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/rss/update");
		/**
		 * RSS and Favorite are the only classes here with a delete URI; every other class declares
		 * only insert and update paths besides CONTENT_URI.
		 */
		public static final Uri CONTENT_URI_DELETE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/rss/delete");
	}

	public static final class Favorite implements BaseColumns, FavoriteColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/favorites");
		/**
		 * Base path favoritesByTownId, a sibling of favorites; getContentUriByTownId appends the
		 * town id as its last segment.
		 */
		public static final Uri CONTENT_URI_FAVORITES_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/favoritesByTownId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/favorites/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/favorites/update");
		public static final Uri CONTENT_URI_DELETE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/favorites/delete");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			Uri.Builder builder = CONTENT_URI_FAVORITES_BY_TOWN_ID
					.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}
	
	public static final class JustInCase implements BaseColumns, JustInCaseColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/justInCases");
		/**
		 * Base path justInCasesByTownId; the id is appended below in the same way as for the other
		 * by-town URIs.
		 */
		public static final Uri CONTENT_URI_JUST_IN_CASES_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/justInCasesByTownId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/justInCases/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/justInCases/update");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			Uri.Builder builder = CONTENT_URI_JUST_IN_CASES_BY_TOWN_ID
					.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}

	public static final class Place implements BaseColumns, PlaceColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/places");
		/**
		 * Base path placesByTownId, a sibling of places rather than a child of it.
		 */
		public static final Uri CONTENT_URI_PLACES_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/placesByTownId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/places/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/places/update");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			Uri.Builder builder = CONTENT_URI_PLACES_BY_TOWN_ID.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}

	public static final class Restaurant implements BaseColumns,
			RestaurantColumns, CategoryColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/restaurants");
		public static final Uri CONTENT_URI_RESTAURANTS_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/restaurantsByTownId");
		/**
		 * Unlike the by-town URI, this one has no builder method in this class, so callers append
		 * both the town id and the category id themselves.
		 */
		public static final Uri CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/restaurantsByTownIdAndCategoryId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/restaurants/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/restaurants/update");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			Uri.Builder builder = CONTENT_URI_RESTAURANTS_BY_TOWN_ID.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}

	public static final class Shopping implements BaseColumns,
			ShoppingColumns, CategoryColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/shoppings");
		public static final Uri CONTENT_URI_SHOPPINGS_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/shoppingsByTownId");
		/**
		 * As with Restaurant, callers append both ids to this base themselves; only the by-town
		 * URI has a helper.
		 */
		public static final Uri CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/shoppingsByTownIdAndCategoryId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/shoppings/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/shoppings/update");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			Uri.Builder builder = CONTENT_URI_SHOPPINGS_BY_TOWN_ID.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}

	public static final class Thing implements BaseColumns, ThingColumns, CategoryColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.obrotia.app.clubbers.provider/things");
		public static final Uri CONTENT_URI_THINGS_BY_TOWN_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/thingsByTownId");
		/**
		 * Same arrangement as for Restaurant and Shopping: a category-filtered base with no
		 * builder method here.
		 */
		public static final Uri CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID = Uri
				.parse("content://com.obrotia.app.clubbers.provider/thingsByTownIdAndCategoryId");
		public static final Uri CONTENT_URI_INSERT = Uri
				.parse("content://com.obrotia.app.clubbers.provider/things/insert");
		public static final Uri CONTENT_URI_UPDATE = Uri
				.parse("content://com.obrotia.app.clubbers.provider/things/update");

		/**
		 * 지역별 URI를 반환합니다
		 * 
		 * @param townId
		 *            지역 아이디를 넣습니다
		 * @return 부분URI 반환
		 * */
		public static final Uri getContentUriByTownId(int townId) {
			Uri.Builder builder = CONTENT_URI_THINGS_BY_TOWN_ID.buildUpon();
			ContentUris.appendId(builder, townId);
			return builder.build();
		}
	}
}
