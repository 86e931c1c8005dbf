/*
 * Single-method callback that is handed an Account when one is selected.
 */
package app.callbacks4;

import nz.co.belretro.droidbanking.domain.accounts.Account;

public interface AccountListener {

    void onAccountSelected(Account account);

}
