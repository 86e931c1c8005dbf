/*
 * Foreign-currency account of the FCA type whose interest year is fixed at 365 days.
 */
package accounts4;

import nz.co.belretro.droidbanking.domain.accounts.Account;

public final class FcaAccount extends Account {

    public FcaAccount() {
        super(AccountType.FCA);
        this.isForeignCurrency = true;
    }

    @Override
    public final int getDaysInYear() {
        return 365;
    }
}
