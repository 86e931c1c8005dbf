/*
 * Declares the callbacks an implementer receives for account lifecycle and view events, each
 * passing the affected Account, plus two load-completion callbacks for balances and transactions.
 */
package accountevents;

import accounts4.ZensaZoAccount;
import nz.co.belretro.droidbanking.domain.accounts.Account;

public interface AccountEventListener {
    void onAccountAdded(Account account);

    void onAccountClosed(Account account);

    void onAccountDetailsShown(Account account);

    void onAccountRefreshed(Account account);

    void onAccountRemoved(Account account);

    void onAccountSelected(Account account);

    void onAccountUpdated(Account account);

    /**
     * These two callbacks receive a ZensaZoAccount, not the general Account type.
     */
    void onBalanceLoaded(ZensaZoAccount zensaZoAccount);

    void onTransactionsLoaded(ZensaZoAccount zensaZoAccount);
}
