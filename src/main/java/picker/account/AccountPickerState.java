/*
 * Mutable holder for a picker's account list and its selected account; either field may be null.
 */
package picker.account;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.features.makeapayment.model.AccountPickerModel;

public final class AccountPickerState {
    public ArrayList<AccountPickerModel> accounts;
    public AccountPickerModel selectedAccount;
}
