/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.obrotia.app.clubbers.ui.eventbus;

public class RefreshLastestNewsEvent {
}
