/*
 * Account subtype built with the AUSMAQ type and marked as foreign-currency.
 */
package accounts4;

import nz.co.belretro.droidbanking.domain.accounts.Account;

public final class AusmaqAccount extends Account {

    public AusmaqAccount() {
        super(AccountType.AUSMAQ);
        this.isForeignCurrency = true;
    }
}
