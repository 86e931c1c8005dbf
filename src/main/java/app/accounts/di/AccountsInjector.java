/*
 * Declares the methods that fill injected fields of the accounts host fragment and its settings
 * bottom sheet.
 */
package app.accounts.di;

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment;
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsSettingsBottomSheetFragment;

public interface AccountsInjector {
    void injectSettingsSheet(AccountsSettingsBottomSheetFragment fragment);

    void injectHostFragment(AccountsHostFragment fragment);
}
