package nz.co.belretro.droidbanking.features.itempicker.logic.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import accounts3.AccountRepository;
import app.account.AccountList;
import money.display.MoneyText;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.AccountPickerProvider;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider;
import nz.co.belretro.droidbanking.features.makeapayment.model.AccountPickerModel;
import nz.co.belretro.droidbanking.util.StringUtil;
import picker.account.AccountPickerState;

/**
 * Builds account pickers from the session's open accounts that hold every given permission. Each
 * row is an AccountPickerModel: the account's name, its number, its available balance (or the
 * warning the picker's warning type gives for it), and its hash as the label the pick is read by.
 */
public final class AccountPickerProviderImpl implements AccountPickerProvider {
    private final AccountRepository accountRepository;
    private final IAccountWarningProvider warningProvider;
    private AccountPickerModel pickerModel = new AccountPickerModel();
    @Nullable
    private IAccountWarningProvider.WarningType warningType;

    public AccountPickerProviderImpl(@NonNull AccountRepository accountRepository,
                                     @NonNull IAccountWarningProvider warningProvider) {
        this.accountRepository = accountRepository;
        this.warningProvider = warningProvider;
    }

    /** Accounts holding the permissions and also resourceItem (when given); selectedHash marks the picked one. */
    @NonNull
    @Override
    public AccountPickerState buildAccountPicker(Resource.ResourceItem[] resourceItems, Resource.ResourceItem resourceItem,
                                                 @Nullable String selectedHash,
                                                 @Nullable IAccountWarningProvider.WarningType warningType) {
        Resource.ResourceItem[] wanted = resourceItems;
        if (resourceItem != null) {
            wanted = java.util.Arrays.copyOf(resourceItems, resourceItems.length + 1);
            wanted[resourceItems.length] = resourceItem;
        }
        return build(wanted, selectedHash, null, null, warningType);
    }

    /**
     * Accounts holding the permissions and of one of the kinds (any kind when none are given),
     * leaving out the account with excludedHash (the one being closed or paid from).
     */
    @NonNull
    @Override
    public AccountPickerState buildFilteredAccountPicker(Resource.ResourceItem[] resourceItems, @Nullable String selectedHash,
                                                         @Nullable String excludedHash,
                                                         @Nullable List<Account.AccountType> types,
                                                         @Nullable IAccountWarningProvider.WarningType warningType) {
        return build(resourceItems, selectedHash, excludedHash, types, warningType);
    }

    /** The row of the last picked account, or an empty row before any picker was built. */
    @NonNull
    @Override
    public AccountPickerModel getPickerModel() {
        return pickerModel;
    }

    @Nullable
    @Override
    public IAccountWarningProvider.WarningType getWarningType() {
        return warningType;
    }

    private AccountPickerState build(Resource.ResourceItem[] resourceItems, @Nullable String selectedHash,
                                     @Nullable String excludedHash, @Nullable List<Account.AccountType> types,
                                     @Nullable IAccountWarningProvider.WarningType warningType) {
        this.warningType = warningType;
        AccountPickerState state = new AccountPickerState();
        state.accounts = new ArrayList<>();
        AccountList accounts = accountRepository.getCurrentAccountList();
        if (accounts == null) {
            return state;
        }
        for (Account account : accounts) {
            if (!account.isActive() || !account.hasAllPermissions(resourceItems)
                    || (types != null && !types.contains(account.type))
                    || (excludedHash != null && excludedHash.equals(account.accountHash))) {
                continue;
            }
            AccountPickerModel model = new AccountPickerModel();
            model.label = account.accountHash;
            model.currency = account.getCurrency();
            model.titleText.set(account.getDisplayName());
            model.subtitleText.set(account.formattedAccountNumber != null ? account.formattedAccountNumber : account.accountNumber);
            String warning = warningType == null ? "" : warningProvider.getWarningForAccountAndType(account, warningType);
            model.detailText.set(!StringUtil.isBlank(warning) ? warning
                    : account.availableBalanceHidden ? "" : MoneyText.fromMoney(account.availableBalance, true).getText());
            state.accounts.add(model);
            if (selectedHash != null && selectedHash.equals(account.accountHash)) {
                state.selectedAccount = model;
                pickerModel = model;
            }
        }
        return state;
    }
}
