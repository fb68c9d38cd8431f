/*
 * Holds one shared date format: weekday, day, month, year, time and zone offset.
 */
package com.obrotia.app.clubbers.base.common.utility;

import java.text.SimpleDateFormat;

public class DateTimeUtils {

    public static final SimpleDateFormat NORMAL_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z");

}
