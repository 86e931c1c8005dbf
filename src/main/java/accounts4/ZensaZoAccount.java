/*
 * Account of the ZensaZo type with a public detail record, which the constructor leaves null, and
 * a 365-day interest year.
 */
package accounts4;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoAccountDetail;

/** 
 *  ZensaZo Account
 */
@StabilityInferred(parameters = 0)
public final class ZensaZoAccount extends Account {
    public ZensaZoAccountDetail zensaZoDetail;

    public ZensaZoAccount() {
        super(AccountType.ZensaZo);
    }

    @Override
    public final int getDaysInYear() {
        return 365;
    }
}
