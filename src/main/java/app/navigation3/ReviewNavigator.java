package app.navigation3;

import android.content.Intent;

/**
 * Groups screen navigation calls and state checks with builders that return an Intent instead of
 * navigating.
 */
public interface ReviewNavigator {

    void openStore();

    void openSettings();

    void openInbox();

    void openHelp();

    void openAccounts();

    /** The language settings page was opened: its bread crumb in the settings menu is no longer shown. */
    void refresh();

    void openPayees();

    void openPayments();

    void openHome();

    void openLogin();

    boolean canOpenLink(String link);

    boolean isEnabled();

    boolean isVisible();

    boolean isLoggedIn();

    boolean hasPendingReview();

    Intent createStoreIntent();

    Intent createShareIntent();
}
