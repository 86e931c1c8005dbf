package accounts.opening;

import app.connection.ListenableConnection;
import nz.co.belretro.droidbanking.domain.accounts.Account;

/**
 * Receives an account, then its display fields as strings.
 */
public interface AccountDetailsCallback extends ListenableConnection<Account> {

    void showAccountDetails(String name, String balance, String availableBalance, String number);
}
