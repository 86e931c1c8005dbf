package accounts.opening;

import app.connection.ListenableConnection;
import nz.co.belretro.droidbanking.domain.accounts.Account;

/**
 * Opens an account from the given fields; the listener receives the opened account.
 */
public interface AccountDetailsCallback extends ListenableConnection<Account> {

    void openAccount(String productCode, String customerNumber, String goalAmount, String nickname);
}
