/*
 * Callback contract for user actions on an account list: six events pass the Account acted on, and
 * the two alert events pass a RetailManagedFundAccount instead.
 */
package accounts.listeners;

import nz.co.belretro.droidbanking.domain.accounts.Account;

import accounts4.RetailManagedFundAccount;

public interface AccountActionListener {
    void onAccountFavourited(Account account);

    void onAccountHidden(Account account);

    void onAccountPinned(Account account);

    void onAccountRemoved(Account account);

    void onAccountSelected(Account account);

    void onAccountTransferRequested(Account account);

    void onAlertDismissed(RetailManagedFundAccount retailManagedFundAccount);

    void onAlertSelected(RetailManagedFundAccount retailManagedFundAccount);
}
