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

    void openTransfers();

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
