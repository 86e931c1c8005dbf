/*
 * Drives the close-account screen: it loads an account by hash, fills a source or destination
 * panel, builds the account picker intent and relays the close request's results to the view.
 * isFromAccount picks the mode for both loading and picking. CloseAccountDialogListener starts a
 * close by setting closeInProgress and calling the service with selectedAccountHash and
 * accountHash. The callbacks field then clears closeInProgress and updates the view. This class
 * reads isFromAccount, accountHash, selectedAccountHash and infoText but never assigns them, so
 * callers fill them before calling loadAccount or openAccountPicker.
 */
package app.closeaccount;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import accounts3.AccountRepository;
import app.bundle.CellModelArgs;
import app.logging3.MessageLogger;
import app.media.ExtrasBundle;
import presenter.BasePresenter;
import app.util.status.StatusSource;
import money.display.MoneyText;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.model.CloseAccountErrorResponse;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.AccountPickerProvider;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider;
import nz.co.belretro.droidbanking.features.makeapayment.model.AccountPickerModel;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class CloseAccountViewLogic extends BasePresenter<CloseAccountViewLogic.CloseAccountView> {
    /**
     * True selects the source-account mode in loadAccount and openAccountPicker; false selects the
     * destination mode.
     */
    public boolean isFromAccount;
    /**
     * Passed to the picker builder as the current selection, and as the first account to
     * transferAndCloseAccount.
     */
    public String selectedAccountHash;
    /**
     * Optional picker header text; it is rendered as HTML and ignored when blank.
     */
    public String infoText;
    /**
     * Hash of the account on screen. loadAccount looks it up, and it is passed second to
     * transferAndCloseAccount.
     */
    public String accountHash;
    public final Context context;
    public final account.closeaccount.CloseAccountView closeAccountService;
    public final MessageLogger reporter;
    public final StatusSource analytics;
    public final AccountRepository accountRepository;
    public final AccountPickerProvider accountPicker;
    /**
     * Set true by CloseAccountDialogListener when a close starts, and set back to false by each of
     * the four callbacks, directly or through handleCloseFailure.
     */
    public boolean closeInProgress;
    public final CloseAccountViewLogic.ViewState viewState = new CloseAccountViewLogic.ViewState();
    /**
     * The dialog registers this listener on closeAccountService before starting the close.
     * onFailure and onErrorResponse share handleCloseFailure, and the error response object is not
     * read.
     */
    public final account.closeaccount.CloseAccountView.CloseAccountListener callbacks =
            new account.closeaccount.CloseAccountView.CloseAccountListener() {
                @Override
                public final void onFailure(@Nullable String message) {
                    CloseAccountViewLogic.handleCloseFailure(CloseAccountViewLogic.this, message);
                }

                @Override
                public final void onSuccess() {
                    CloseAccountViewLogic logic = CloseAccountViewLogic.this;
                    // Clears the message log on success, as openAccountPicker does before it opens
                    // the picker.
                    logic.reporter.clearLog();
                    logic.closeInProgress = false;
                    logic.view.hideProgress();
                    logic.view.showCloseButton();
                    logic.view.showProgress();
                }

                @Override
                public final void onErrorResponse(@NonNull String message,
                                                  @Nullable CloseAccountErrorResponse response) {
                    CloseAccountViewLogic.handleCloseFailure(CloseAccountViewLogic.this, message);
                }

                @Override
                public final void onHttpError(int code,
                                              @NonNull String message) {
                    // HTTP errors go to view.showError with their status code, not to the dialog
                    // that handleCloseFailure uses.
                    CloseAccountViewLogic logic = CloseAccountViewLogic.this;
                    logic.closeInProgress = false;
                    logic.view.hideProgress();
                    logic.view.showError(code, message);
                }
            };

    public CloseAccountViewLogic(@NonNull Context context,
                                 @NonNull MessageLogger reporter,
                                 @NonNull account.closeaccount.CloseAccountView closeAccountService,
                                 @NonNull StatusSource analytics,
                                 @NonNull AccountRepository accountRepository,
                                 @NonNull AccountPickerProvider accountPicker) {
        // Passes the view interface class to BasePresenter.
        super(CloseAccountView.class);
        this.context = context;
        this.reporter = reporter;
        this.closeAccountService = closeAccountService;
        this.analytics = analytics;
        this.accountRepository = accountRepository;
        this.accountPicker = accountPicker;
    }

    /**
     * Shared failure path: clears closeInProgress, hides progress, then shows a dialog whose
     * button reads Close. A non-blank server message is shown as given; a blank message such as ""
     * is replaced by the generic close-failed string.
     */
    public static void handleCloseFailure(CloseAccountViewLogic viewLogic, String message) {
        viewLogic.closeInProgress = false;
        viewLogic.view.hideProgress();
        if (!StringUtil.isBlank(message)) {
            viewLogic.showErrorDialog(message, viewLogic.context.getString(R.string.Close));
        } else {
            viewLogic.showErrorDialog(viewLogic.context.getString(R.string.CloseAccount_CloseFailedError),
                    viewLogic.context.getString(R.string.Close));
        }
    }

    @Override
    public final void disconnect() {
        // Detaches the view first, then also disconnects the close-account service.
        detachView();
        this.closeAccountService.disconnect();
    }

    /**
     * Builds an intent that hosts SGCellPickerFragment. The "from" picker filters on transfer-from
     * permission and passes CIF as the account type. The "to" picker filters on transfer-to
     * permission and passes CIF and ZensaZo.
     */
    public final void openAccountPicker() {
        Context ctx = this.context;
        // The intent targets the wrapper activity and records SGCellPickerFragment as its class
        // extra. pickerArgs is built on this same intent, and all its settings are applied before
        // openIntent at the end.
        Intent intent = new Intent(ctx, BNZFragmentWrapperActivity.class);
        (new ExtrasBundle<>(intent)).setClassExtra(SGCellPickerFragment.class);
        CellModelArgs pickerArgs = new CellModelArgs(intent, 0);
        ArrayList<AccountPickerModel> items;
        if (this.isFromAccount) {
            pickerArgs.setTitle(ctx.getString(R.string.CloseAccount_AccountPickerTitleFrom));
            // Both branches pass selectedAccountHash and a null second argument, and keep only the
            // accounts list of the builder's result.
            items = this.accountPicker.buildFilteredAccountPicker(new Resource.AccountFilter[]{
                    Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM
            }, null, this.selectedAccountHash,
                    Collections.singletonList(Account.AccountType.CIF),
                    IAccountWarningProvider.WarningType.CLOSE_ACCOUNT_FROM).accounts;
        } else {
            pickerArgs.setTitle(ctx.getString(R.string.CloseAccount_AccountPickerTitleTo));
            items = this.accountPicker.buildFilteredAccountPicker(new Resource.AccountFilter[]{
                    Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO
            }, null, this.selectedAccountHash,
                    Arrays.asList(Account.AccountType.CIF,
                            Account.AccountType.ZensaZo),
                    IAccountWarningProvider.WarningType.CLOSE_ACCOUNT_TO).accounts;
        }
        pickerArgs.setLoadEnabled(true);
        // A non-blank infoText becomes a header cell with a full-width divider, placed ahead
        // of the accounts. A blank or null infoText leaves the list as built.
        if (!StringUtil.isBlank(this.infoText)) {
            SGCellFlexiModel infoModel = new SGCellFlexiModel();
            infoModel.subtitleText.set(this.infoText);
            infoModel.subtitleAllowWrapping.set(true);
            infoModel.subtitleIsHtml.set(true);
            infoModel.visible = false;
            infoModel.dividerType = SGCellDividerType.FullWidth;
            // A raw list, because it mixes the SGCellFlexiModel header with AccountPickerModel
            // items.
            ArrayList itemsWithInfo = new ArrayList<>();
            itemsWithInfo.add(infoModel);
            itemsWithInfo.addAll(items);
            pickerArgs.setItems(itemsWithInfo);
        } else {
            pickerArgs.setItems(items);
        }
        reporter.clearLog();
        view.openIntent(intent);
    }

    /**
     * Logs a Throwable carrying the hash that was not found, then shows the account picker so
     * another account can be chosen.
     */
    public final void showAccountNotFound(String hash) {
        Throwable error = new Throwable("CloseAccountViewLogic Cannot get account with hash: " + hash);
        reporter.logException(error);
        view.showAccountPicker();
    }

    /**
     * Fills the source panel. A non-blank balance argument is shown as given. Otherwise the
     * account's available balance is formatted into CloseAccount_AvailableAmountText, or
     * hideNotice is called when the account hides its balance. loadAccount passes null, so it
     * takes the computed path.
     */
    public final void showFromAccountDetails(String hash, @Nullable String balance, Account account) {
        analytics.reset();
        view.setFromAccount(hash);
        view.setAccountNumber(account.nickname);
        if (StringUtil.isBlank(balance)) {
            if (!account.balanceHidden) {
                MoneyText amountText = MoneyText.fromMoneyWithCurrencyCode(account.availableBalance, false);
                view.setBalance(context.getString(R.string.CloseAccount_AvailableAmountText,
                        amountText.getText()));
            } else {
                view.hideNotice();
            }
        } else {
            view.setBalance(balance);
        }
    }

    /**
     * Same balance rules as showFromAccountDetails, but the hash goes to setSubtitle, the nickname
     * to setAvailableAmount and the amount to setToAccount, and a hidden balance calls
     * showEmptyState.
     */
    public final void showToAccountDetails(String hash, @Nullable String balance, Account account) {
        analytics.reset();
        view.setSubtitle(hash);
        view.setAvailableAmount(account.nickname);
        if (StringUtil.isBlank(balance)) {
            if (!account.balanceHidden) {
                MoneyText amountText = MoneyText.fromMoneyWithCurrencyCode(account.availableBalance, false);
                view.setToAccount(context.getString(R.string.CloseAccount_AvailableAmountText,
                        amountText.getText()));
            } else {
                view.showEmptyState();
            }
        } else {
            view.setToAccount(balance);
        }
    }

    /**
     * Builds a cancelable dialog with an empty title, the given message and the given text on its
     * positive button.
     */
    public final void showErrorDialog(@NonNull String message, @NonNull String button) {
        SGMaterialAlertDialogFragment.DialogParams errorDialog = new SGMaterialAlertDialogFragment.DialogParams();
        errorDialog.title = "";
        errorDialog.message = message;
        errorDialog.positiveText = button;
        errorDialog.cancelable = true;
        view.showDialog(errorDialog);
    }

    /**
     * Resolves accountHash with getAccountByName, where null means not found. A ZensaZo
     * destination shows the notification toggle and defers the button to updateCloseButton. Every
     * other case shows Continue at once.
     */
    public final void loadAccount() {
        // A null result means no account matches accountHash.
        Account account = this.accountRepository.getAccountByName(this.accountHash);
        if (account == null) {
            this.showAccountNotFound(this.accountHash);
        } else {
            if (this.isFromAccount) {
                this.showFromAccountDetails(this.accountHash, null, account);
                // zensaZoVisible is reset on every branch that finds an account, so a true value
                // left by an earlier load cannot keep the toggle showing.
                this.viewState.zensaZoVisible.set(false);
                this.view.showContinueButton();
            } else {
                if (account.isZensaZo()) {
                    // zensaZoVisible must be true before updateCloseButton reads it; with the
                    // toggle still unchecked, this call shows the loading state.
                    this.viewState.toggleModel.titleText.set(this.context.getString(R.string.CloseAccount_ZensaZoNotification));
                    this.viewState.zensaZoVisible.set(true);
                    this.updateCloseButton();
                } else {
                    this.viewState.zensaZoVisible.set(false);
                    this.view.showContinueButton();
                }
                this.showToAccountDetails(this.accountHash, null, account);
            }

        }
    }

    /**
     * Continue appears only while the ZensaZo notice is visible and its toggle is checked. In
     * every other state, the loading state is shown.
     */
    public final void updateCloseButton() {
        // For example, visible true and checked false gives showLoadingState; visible false gives
        // it whatever the toggle holds.
        if (this.viewState.zensaZoVisible.get() && this.viewState.toggleModel.checked.get()) {
            this.view.showContinueButton();
        } else {
            this.view.showLoadingState();
        }

    }

    /**
     * Observable fields read by the view. zensaZoVisible starts false and is set on every
     * loadAccount that finds an account.
     */
    public final class ViewState {
        public final SGCellFormModel formModel = new SGCellFormModel();
        public final ObservableBoolean enabled = new ObservableBoolean(true);
        /**
         * loadAccount sets its title for ZensaZo destinations, and updateCloseButton reads its
         * checked state.
         */
        public final SGCellToggleModel toggleModel = new SGCellToggleModel(SGCellToggleModel.ToggleIcon.CheckboxLeft);
        public final ObservableBoolean zensaZoVisible = new ObservableBoolean(false);
    }

    /**
     * View contract that the presenter drives; its class goes to BasePresenter, and the inherited
     * view field has this type.
     */
    public interface CloseAccountView {
        void showConfirmationMessage(@NonNull String message);

        void hideProgress();

        void showProgress();

        void showDialog(@NonNull SGMaterialAlertDialogFragment.DialogParams params);

        void showError(int code,
                       @NonNull String message);

        void setTitle(@NonNull String title);

        void setSubtitle(@NonNull String subtitle);

        void setAvailableAmount(@NonNull String amount);

        void showCloseButton();

        void showContinueButton();

        void openIntent(@NonNull Intent intent);

        void setFromAccount(@NonNull String account);

        void setBalance(@NonNull String balance);

        void showLoadingState();

        void showNotice();

        void showEmptyState();

        void setToAccount(@NonNull String account);

        void showAccountPicker();

        void hideLoadingState();

        void dismissPicker();

        void hideNotice();

        void setAccountNumber(@NonNull String accountNumber);

        void showRetry();
    }
}
