/*
 * An empty marker type; NotificationComponentHolder passes a new instance when building the
 * component.
 */
package app.notifications.di;

import app.injection.StableMarker;

public final class NotificationModule extends StableMarker {
}
