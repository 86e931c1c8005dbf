package app.notifications;

/**
 * The bank server's notifications API as the payment requests view model receives it (ModelFactory hands it in);
 * no call of it is made yet.
 */
public interface NotificationsApi {
}
