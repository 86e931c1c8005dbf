/*
 * Contract for building account picker state from an array of resource items, with a selected hash
 * and an optional warning type, plus access to the current picker model and warning type.
 */
package nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.makeapayment.model.AccountPickerModel;

import picker.account.AccountPickerState;

public interface AccountPickerProvider {
    @NonNull
    AccountPickerState buildAccountPicker(Resource.ResourceItem[] resourceItemArr, Resource.ResourceItem resourceItem, @Nullable String selectedHash, @Nullable IAccountWarningProvider.WarningType warningType);

    /**
     * Filtered variant: takes an excluded hash and an optional list of account types instead of a
     * single resource item; like the other builder, it never returns null.
     */
    @NonNull
    AccountPickerState buildFilteredAccountPicker(Resource.ResourceItem[] resourceItemArr, @Nullable String selectedHash, @Nullable String excludedHash, @Nullable List<Account.AccountType> list, @Nullable IAccountWarningProvider.WarningType warningType);

    @NonNull
    AccountPickerModel getPickerModel();

    @Nullable
    IAccountWarningProvider.WarningType getWarningType();
}
