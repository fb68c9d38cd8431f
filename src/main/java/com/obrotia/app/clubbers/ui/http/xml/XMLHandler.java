/*
 * Parses an RSS document with an XmlPull parser into a list of RSSItemData, reading either a
 * string or a stream depending on the constructor used. parsingData walks the events once: it
 * starts the list at document start, opens an item on each item tag, fills title, link, plain-text
 * description, first image URL and reformatted date from child tags, and appends the item when its
 * end tag arrives. The size and lookup accessors read that list, so they report nothing until
 * parsingData has run.
 */
package com.obrotia.app.clubbers.ui.http.xml;

import android.text.Html;

import com.obrotia.app.clubbers.base.common.log.HLog;
import com.obrotia.app.clubbers.ui.model.RSSItemData;
import com.obrotia.app.clubbers.ui.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Class parsing Data from string. 
 * 
 */

@SuppressWarnings({ "deprecation", "unused" })
public class XMLHandler extends DataParsingHandler<RSSItemData> {

	/** TAG_TITLE. */
	private static final String TAG_TITLE = "title";

	/** TAG_DESCRIPTION. */
	private static final String TAG_DESCRIPTION = "description";

	/** TAG_DATE. */
	private static final String TAG_DATE = "pubDate";

	/** TAG_ITEM. */
	private static final String TAG_ITEM = "item";

	/** TAG_LINK. */
	private static final String TAG_LINK = "link";

	/** TAG_ENCODED. */
	private static final String TAG_ENCODED = "content:encoded";

	/** Parsed RSS items. */
	private ArrayList<RSSItemData> mListItems;

	/** url. */
	private URL mUrl;

	/** inputStream. */
	private InputStream inputStream;

	/** TAG. */
	private static final String TAG = XMLHandler.class.getSimpleName();

	/** xml. */
	private String xml;

	public XMLHandler(String xml) {
		super();
		this.xml = xml;
	}

	/**
	 * @param input
	 *            inputStream
	 */
	public XMLHandler(InputStream input) {
		inputStream = input;
	}

	@Override
	public ArrayList<RSSItemData> parsingData() {
		try {
			/** get pull parser */
			XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory
					.newInstance();
			XmlPullParser parser = xmlFactoryObject.newPullParser();
			/** get input from string, or from the stream when built with one */
			if (xml == null || !xml.isEmpty()) {
				// A non-null string takes priority; otherwise the stream is read with a null
				// encoding, which lets the parser detect it. An empty string skips parsing, so the
				// method returns null.
				if (xml != null) parser.setInput(new StringReader(xml)); else parser.setInput(inputStream, null);
				RSSItemData currentItemRss = null;
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String name = null;
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						mListItems = new ArrayList<RSSItemData>();
						break;
					case XmlPullParser.START_TAG:
						name = parser.getName();
						/** TAG item start */
						if (name.equalsIgnoreCase(TAG_ITEM)) {
							currentItemRss = new RSSItemData();
						} else if (currentItemRss != null) {
							if (name.equalsIgnoreCase(TAG_TITLE)) {
								currentItemRss.setTitle(StringUtils.trim(parser
										.nextText()));
							} else if (name.equalsIgnoreCase(TAG_LINK)) {
								currentItemRss.setLink(StringUtils.trim(parser.nextText()));
							} else if (name.equalsIgnoreCase(TAG_DESCRIPTION)) {
								currentItemRss.setDescription(Html.fromHtml(
										StringUtils.trim(parser.nextText())).toString());
							} else if (name.equalsIgnoreCase(TAG_ENCODED)) {
								// Use the first quoted .jpg/.png link as the item image
								String imageUrl = "";
								// Splitting on double quotes isolates attribute values: <img
								// src="A"> yields <img src=, A and >, so quoted values are tested
								// in order and the first starting with http and ending .jpg or
								// .png wins, else the URL stays empty.
								String[] content = StringUtils.trim(
										parser.nextText()).split("\"");
								for (String item : content) {
									if (item.startsWith("http")
											&& (item.endsWith(".jpg") || item
													.endsWith(".png"))) {
										imageUrl = item;
										break;
									}
								}
								currentItemRss.setImageUrl(imageUrl);
							} else if (name.equalsIgnoreCase(TAG_DATE)) {
								try {
									String time = StringUtils.trim(parser
											.nextText());
									// Date format data from RSS
									SimpleDateFormat sdfOld = new SimpleDateFormat(
											"EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
									Date date = sdfOld.parse(time);
									// New date format
									SimpleDateFormat sdfNew = new SimpleDateFormat(
											"EEE, dd MMM yyyy hh:mm:ss a");
									String strDate = sdfNew.format(date);
									currentItemRss.setPubDate(strDate);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						break;
					case XmlPullParser.TEXT:
						break;
					case XmlPullParser.END_TAG:
						name = parser.getName();
						if (name.equalsIgnoreCase(TAG_ITEM)
								&& currentItemRss != null) {
							// Items are added only on their closing tag, so an item cut off by a
							// parse error is dropped while earlier ones stay in the returned list.
							mListItems.add(currentItemRss);
						}
						break;

					default:
						break;
					}
					eventType = parser.next();
				}
			}
		} catch (Exception e) {
			// Errors are logged rather than thrown, so callers get whatever was collected before
			// the failure, or null if it happened before document start.
			HLog.e(TAG, "ErrorWhenParsingXML=" + e.getMessage());
			e.printStackTrace();
		}
		return mListItems;
	}

	@Override
	public int getSizeData() {
		return mListItems != null ? mListItems.size() : 0;
	}

	@Override
	public RSSItemData getData(int position) {
		// Before parsing this returns null; afterwards an out-of-range position throws
		// IndexOutOfBoundsException from the list.
		return mListItems != null ? mListItems.get(position) : null;
	}

	/**
	 * @return inputStream
	 */
	protected InputStream getInputStream() {
		InputStream res = null;
		try {
			URLConnection connection = mUrl.openConnection();
			// A Location header makes the method open a second connection to that address and
			// return its stream instead.
			String redirect = connection.getHeaderField("Location");
			if (redirect != null) {
				connection = new URL(redirect).openConnection();
			}
			res = connection.getInputStream();
		} catch (IOException e) {
			HLog.e(TAG, "ErrorGetInputStream=" + e.getMessage());
			e.printStackTrace();
		}
		return res;
	}
}
