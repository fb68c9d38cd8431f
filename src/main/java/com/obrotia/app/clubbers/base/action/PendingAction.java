package com.obrotia.app.clubbers.base.action;

/**
 * An action queued on a fragment. Compared by identity.
 */
public class PendingAction {
}
