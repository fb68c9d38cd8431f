/*
 * Carries permission grant results in a public int array field, grantResults.
 */
package com.obrotia.app.clubbers.ui.eventbus;

public class AccessLocationPermissionEvent {
    public int[] grantResults;
}
