/*
 * Empty class with no members, used as the parent of RefreshDataEvent.
 */
package com.obrotia.app.clubbers.ui.eventbus;

public class BaseEvent {
}
