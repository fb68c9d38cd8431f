/*
 * Fetches a directions route as XML on a new background thread and parses it into a DOM Document.
 * It then passes the status, the document and this object to the listener on the main thread. The
 * caller hands that document to getPolyline to draw the route, or to getDistanceValue for step
 * lengths. Both of these read only step elements and their direct children through getChild. If no
 * listener is set when the answer arrives, the answer is dropped.
 */
package com.renratix.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.renratix.library.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Asks the directions server for a route between two points and hands the XML answer over as a
 * DOM Document. The answer is a DirectionsResponse with a status and one route whose leg holds
 * steps, each with start_location, end_location (lat, lng) and distance (value in metres).
 */
public class GoogleDirection {

	/** Status given to the listener when the request or the parsing fails. */
	public static final String STATUS_ERROR = "ERROR";

	public interface OnDirectionResponseListener {
		void onResponse(String status, Document doc, GoogleDirection gd);
	}

	private Context mContext;
	private OnDirectionResponseListener mDirectionListener;

	public GoogleDirection(Context context) {
		mContext = context;
	}

	public void setOnDirectionResponseListener(OnDirectionResponseListener listener) {
		mDirectionListener = listener;
	}

	/**
	 * Fetches the route on a background thread; the listener is called on the main thread.
	 */
	public void request(LatLng from, LatLng to, String mode) {
		// The server address is a setting, falling back to the resource value
		String baseUrl = PreferenceManager.getDefaultSharedPreferences(mContext)
				.getString("directions_base_url", mContext.getString(R.string.directions_base_url));
		// Coordinates are appended in Java's default double format, for example origin=35.9,14.5.
		// The mode is appended exactly as given, with no URL encoding.
		final String url = baseUrl + "?origin=" + from.latitude + "," + from.longitude
				+ "&destination=" + to.latitude + "," + to.longitude + "&mode=" + mode;

		new Thread(new Runnable() {
			@Override
			public void run() {
				String status;
				Document doc;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						// An HTTP error status of 400 or above makes getInputStream throw, which
						// ends in STATUS_ERROR.
						InputStream in = connection.getInputStream();
						doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
						in.close();
					} finally {
						// Runs even when reading or parsing throws, so the connection is always
						// disconnected.
						connection.disconnect();
					}
					// The first status element in document order is used. If there is none,
					// item(0) returns null, and the resulting NullPointerException falls into the
					// catch and gives STATUS_ERROR.
					status = doc.getElementsByTagName("status").item(0).getTextContent();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, whether network, parsing or a missing status, yields
					// STATUS_ERROR with a null document, so listeners must check the status before
					// touching doc.
					status = STATUS_ERROR;
					doc = null;
				}
				post(status, doc);
			}
		}).start();
	}

	/**
	 * Creates a new main-looper Handler on each call. The listener field is read only when the
	 * Runnable runs, so a listener set after request() still receives the answer if it is set
	 * before the answer arrives.
	 */
	private void post(final String status, final Document doc) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mDirectionListener != null) {
					mDirectionListener.onResponse(status, doc, GoogleDirection.this);
				}
			}
		});
	}

	/**
	 * Line through the start of the first step and the end of every step.
	 */
	public PolylineOptions getPolyline(Document doc, int width, int color) {
		PolylineOptions options = new PolylineOptions().width(width).color(color);
		// getElementsByTagName searches the whole tree in document order, so when there are
		// several legs their steps simply follow each other.
		NodeList steps = doc.getElementsByTagName("step");
		for (int i = 0; i < steps.getLength(); i++) {
			Element step = (Element) steps.item(i);
			// Only the first step adds its start point, and each step then adds its end. For
			// example, 3 steps give 4 points.
			if (i == 0) {
				options.add(getLocation(step, "start_location"));
			}
			options.add(getLocation(step, "end_location"));
		}
		return options;
	}

	/**
	 * Distance of each step in metres; their sum is the route's length.
	 */
	public int[] getDistanceValue(Document doc) {
		NodeList steps = doc.getElementsByTagName("step");
		// For example, steps of 120, 45 and 300 metres give {120, 45, 300}. A missing distance or
		// value element throws NullPointerException, and non-integer text throws
		// NumberFormatException; both reach the caller.
		int[] distances = new int[steps.getLength()];
		for (int i = 0; i < steps.getLength(); i++) {
			Element distance = getChild((Element) steps.item(i), "distance");
			distances[i] = Integer.parseInt(getChild(distance, "value").getTextContent().trim());
		}
		return distances;
	}

	private LatLng getLocation(Element step, String name) {
		Element location = getChild(step, name);
		// The text is trimmed first because the XML may carry whitespace around the numbers.
		double lat = Double.parseDouble(getChild(location, "lat").getTextContent().trim());
		double lng = Double.parseDouble(getChild(location, "lng").getTextContent().trim());
		return new LatLng(lat, lng);
	}

	// Direct child by name, so a step's distance is not mixed up with the leg's
	private Element getChild(Element parent, String name) {
		// Walks only the direct children, skipping text and whitespace nodes.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
				return (Element) node;
			}
		}
		// Returns null when no direct child has that name.
		return null;
	}
}
