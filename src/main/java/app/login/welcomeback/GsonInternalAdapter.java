package app.login.welcomeback;

import app.events2.Event;

/**
 * Adds no members to Event; only the class name differs.
 */
public final class GsonInternalAdapter extends Event {
}
