/*
 * Lazily creates one NotificationComponentImpl and keeps it in a static field, so later callers
 * get that same component.
 */
package app.notifications.di;

import app.injection.PersonalDaggerHelper;

public final class NotificationComponentHolder {
    /**
     * Public and mutable, so whatever is assigned here is returned by later calls instead of a
     * newly built component.
     */
    public static NotificationComponentImpl instance;

    public static final NotificationInjector getNotificationComponent() {
        if (instance == null) {
            // The parent from PersonalDaggerHelper must also be an app.feed.chart.AppComponent,
            // because the component's constructor casts it.
            instance = new NotificationComponentImpl(new NotificationModule(), PersonalDaggerHelper.getPersonalDaggerInterface());
        }
        NotificationComponentImpl notificationComponentImpl = instance;
        if (notificationComponentImpl != null) {
            return notificationComponentImpl;
        }
        throw new IllegalStateException("Error getting ".concat(NotificationInjector.class.getName()));
    }
}
