/*
 * Empty marker type; EventsFragment hides its loading dialog when one arrives.
 */
package com.obrotia.app.clubbers.ui.eventbus;

public class RefreshEventsEvent {
}
