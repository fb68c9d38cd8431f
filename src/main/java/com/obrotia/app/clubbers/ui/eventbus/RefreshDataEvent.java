/*
 * Empty subclass of BaseEvent that adds no fields or methods.
 */
package com.obrotia.app.clubbers.ui.eventbus;

public class RefreshDataEvent extends BaseEvent{
}
