/*
 * Lets the user edit one account's nickname, savings goal and image, and start closing the
 * account. On first view creation the fragment has Dagger inject its presenter, attaches its own
 * presenterListener as the presenter's view, reads the account hash from the activity intent and
 * looks the account up. A missing hash or an unknown account closes the screen; otherwise the
 * account's permissions decide which fields show. The presenter holds the edit state (goalEnabled,
 * goalAmount, nickname and the changed flags), while this fragment drives the presenter's helpers
 * directly: closeAccountView for closing, accountActionsView for saving and resourceHandler for
 * images. Saving starts from the options menu, whose save item shows only while saveEnabled is
 * true. Results of the image and close flows come back through onActivityResult.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accounts.edit.EditAccountPresenter;

import accounts.editaccount.listeners.AccountCheckedChangeListener;
import accounts.editaccount.listeners.AccountImageClickListener;
import accounts.editaccount.listeners.AccountNameTextWatcher;
import accounts.editaccount.listeners.AccountNumberTextWatcher;
import accounts.editaccount.listeners.CloseConfirmClickListener;
import accounts.editaccount.listeners.EditAccountToggleClickListener;

import app.banking.ui.AllowedCharsFilter;

import app.currency2.Currency;

import app.feed.chart.AppComponent;

import app.injection.PersonalDaggerHelper;

import money.display.AccountHashIntents;

import text.filter.DecimalInputFilter;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment;
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.ui.widgets.BNZSwitchCompat;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import nz.co.belretro.droidbanking.util.FontHelper;
import nz.co.belretro.droidbanking.util.StringUtil;

public class EditAccountFragment extends BNZLoggedInFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * Null until onViewCreated injects it. onActivityResult, onResume and onDestroy check for
     * null, and later view creations reuse the same instance.
     */
    public EditAccountPresenter presenter;
    public RelativeLayout closeButtonContainer;
    public View shadowContainer;
    public EditText goalAmountEditText;
    public EditText nicknameEditText;
    public RelativeLayout goalContainer;
    public BNZSwitchCompat goalSwitch;
    public View goalDivider;
    public View closeButtonDivider;
    public RelativeLayout goalAmountContainer;
    public RelativeLayout nicknameContainer;
    public BNZImageView imageView;
    public Button closeButton;
    public StatusMessageView statusView;
    public ViewGroup rootView;
    /**
     * Read only in onCreateOptionsMenu. setSaveButtonEnabled changes it and invalidates the menu,
     * so the save item is rebuilt with the new visibility.
     */
    public boolean saveEnabled;
    /**
     * At most one dialog is held: showProgressDialog dismisses the previous one first, and both
     * hideLoading and onDestroyView dismiss it and set it to null.
     */
    public ProgressDialog progressDialog;

    /**
     * Attached only to the confirmation dialog from showConfirmation. Cancel and dismiss just
     * flush the message logger, while a positive click starts closing the account.
     */
    public final BNZMaterialAlertDialogFragment.DialogListener dialogListener = new BNZMaterialAlertDialogFragment.DialogListener() {
        @Override
        public void onCancel() {
            presenter.messageLogger.flush();
        }

        @Override
        public void onDismiss() {
            presenter.messageLogger.flush();
        }

        @Override
        public void onPositiveClick() {
            // The progress dialog appears before the request starts, and the close listener is
            // registered before closeAccount is called with the account hash.
            presenter.view.showProgressDialog(presenter.context.getString(R.string.EditAccount_CloseAccountDialog));
            presenter.messageLogger.flush();
            presenter.closeAccountView.setCloseListener(presenter.closeAccountListener);
            presenter.closeAccountView.closeAccount(presenter.accountHash);
        }
    };

    /**
     * Acts as the presenter's view once attached in onViewCreated. Each method touches widgets
     * found there, so none of them may run before onViewCreated has looked up the views.
     */
    public final EditAccountPresenter.EditAccountView presenterListener = new EditAccountPresenter.EditAccountView() {
        @Override
        public void setGoalFilters(@NonNull InputFilter[] goalFilters) {
            goalAmountEditText.setFilters(goalFilters);
        }

        @Override
        public void setCloseEnabled(boolean visible) {
            // Shows or hides the shadow container; onViewCreated passes true when the goal or the
            // nickname is editable or the account can be closed.
            shadowContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showImage(@NonNull String accountHash) {
            // The image key comes from the account's display name, not from the hash argument;
            // with no account loaded the key is an empty string.
            imageView.setImageKey(presenter.account == null ? "" : presenter.account.getDisplayName());
        }

        @Override
        public void setGoalAmountVisible(boolean visible) {
            goalAmountContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setSaveButtonEnabled(boolean enabled) {
            saveEnabled = enabled;
            // Invalidating the options menu makes onCreateOptionsMenu run again and read
            // saveEnabled; getActivity() must not be null at this point.
            getActivity().supportInvalidateOptionsMenu();
        }

        @Override
        public void setResultIntent(@NonNull Intent intent) {
            // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK.
            getActivity().setResult(1, intent);
        }

        @Override
        public void setGoalVisible(boolean visible) {
            goalContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            goalDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setCloseButtonVisible(boolean visible) {
            closeButtonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            closeButtonDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void closeView() {
            // Only starts a delayed transition on the root layout, so the visibility changes made
            // next inside it animate.
            TransitionManager.beginDelayedTransition(rootView);
        }

        @Override
        public void setNicknameVisible(boolean visible) {
            nicknameContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showNickname(@NonNull String nickname) {
            nicknameEditText.setText(nickname);
        }

        @Override
        public void showSuccessMessage(@NonNull String message) {
            statusView.showStatus(StatusMessageView.StatusType.SUCCESS, message);
        }

        @Override
        public void showTitle(@NonNull String accountDescription) {
            notifyHost(accountDescription);
        }

        @Override
        public void setGoalEnabled(boolean useGoal) {
            goalSwitch.setValueSilently(useGoal);
        }

        @Override
        public void setNicknameFilters(@NonNull InputFilter[] filters) {
            nicknameEditText.setFilters(filters);
        }

        @Override
        public void showGoalAmount(@NonNull String goalAmount) {
            goalAmountEditText.setText(goalAmount);
        }

        @Override
        public void showAlert(@NonNull String title, @NonNull String message) {
            BNZMaterialAlertDialogFragment alertFragment = BNZMaterialAlertDialogFragment.newInstance("", title, message, null, true, false);
            alertFragment.show(getFragmentManager(), "MaterialDialog");
        }

        @Override
        public void showConfirmation(@NonNull String title, @NonNull String message, @NonNull String positiveButton, @NonNull String negativeButton) {
            // Only this dialog gets dialogListener, so only its buttons can start an account
            // close.
            BNZMaterialAlertDialogFragment confirmationAlert = BNZMaterialAlertDialogFragment.newInstance(title, message, positiveButton, negativeButton, true, false);

            confirmationAlert.listener = dialogListener;
            confirmationAlert.show(getFragmentManager(), "MaterialDialog");
        }

        @Override
        public void setResultAndFinish(int resultCode, @NonNull Intent intent) {
            startActivityForResult(intent, resultCode);
        }

        @Override
        public void showErrorCode(int errorCode, @NonNull String defaultMessage) {
            DroidBankingApp.instance.reportFatalError(defaultMessage, getActivity());
        }

        @Override
        public void closeScreen() {
            getActivity().finish();
        }

        @Override
        public void showProgressDialog(@NonNull String message) {
            // Dismisses any open dialog first. The new one is indeterminate and cannot be
            // cancelled by the user, so it stays until hideLoading or onDestroyView removes it.
            hideLoading();
            progressDialog = ProgressDialog.show(getContext(), "", message, true, false);
            FontHelper.applyDialogFont(progressDialog);
        }

        @Override
        public void hideLoading() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored while no presenter has been injected, but super receives them in
        // every case.
        if (presenter != null) {
            switch (requestCode) {
                // account image picked
                case 1099:
                    Context context = presenter.context;
                    // 1 means the image could not be read. RESULT_OK saves the picked image.
                    // Other codes, such as a cancel, do nothing.
                    if (resultCode == 1) {
                        presenter.view.showAlert(context.getString(R.string.PersonalAppImagesProvider_CouldNotReadFromDisk),
                                context.getString(R.string.Close));
                    } else if (resultCode == Activity.RESULT_OK) {
                        presenter.view.showProgressDialog(context.getString(R.string.PersonalAppImagesProvider_ApplyingImageDialog));
                        // The resource callback is set before the picked image is handed over
                        // together with the current account and the RenameAccount tag.
                        presenter.resourceHandler.setResourceCallback(presenter.resourceCallback);
                        presenter.resourceHandler.handleIntentResource(data, presenter.account, "RenameAccount");
                    }
                    break;
                // close account flow finished
                case 1101:
                    // Code 1 shows the account as closed; any other result, such as a cancel, only
                    // flushes the logger.
                    if (resultCode == 1) {
                        presenter.showAccountClosed();
                    } else {
                        presenter.messageLogger.flush();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_account_menu, menu);
        // saveEnabled starts false, so the save item stays hidden until the presenter's view
        // enables it.
        menu.findItem(R.id.save_action).setVisible(saveEnabled);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_account_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is disconnected only here, not in onDestroyView, because the same
            // instance is kept for as long as the fragment lives.
            presenter.disconnect();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dismissing here stops a progress dialog from outliving the view it was shown over.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // With no account the screen closes. With nothing changed, saving is only disabled.
        // Otherwise the changed values are sent while a progress dialog covers the request.
        if (itemId == R.id.save_action) {
            Account account = presenter.account;
            if (account == null) {
                presenter.view.closeScreen();
            } else {
                boolean goalChanged = presenter.goalChanged;
                if (!goalChanged && !presenter.nicknameChanged) {
                    // nothing to save
                    presenter.messageLogger.flush();
                    presenter.view.setSaveButtonEnabled(false);
                } else {
                    String goalAmount;
                    if (goalChanged) {
                        // A goal switched on with an amount that fails MoneyKt.isValidAmount is
                        // switched off in both the state and the UI, so an empty amount is sent. A
                        // goal switched off also sends an empty amount.
                        if (presenter.goalEnabled && !MoneyKt.isValidAmount(presenter.goalAmount)) {
                            presenter.goalEnabled = false;
                            presenter.goalAmount = "";
                            presenter.view.setGoalEnabled(false);
                            presenter.view.setGoalAmountVisible(presenter.goalEnabled);
                        } else if (!presenter.goalEnabled) {
                            presenter.goalAmount = "";
                        }
                        goalAmount = presenter.goalAmount;
                    } else {
                        // When the goal is unchanged, the current goal is resent without currency
                        // prefix or suffix, thousands separator or negative sign; with no goal the
                        // amount stays null.
                        goalAmount = account.hasGoal()
                                ? presenter.account.goal.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                                Money.ThousandsSeparator.Hide, Money.NegativeAmountSymbol.Hide) : null;
                    }
                    // Null marks the nickname as unchanged, so only a changed nickname is sent.
                    String nickname = presenter.nicknameChanged ? presenter.nickname : null;
                    presenter.view.showProgressDialog(presenter.context.getString(R.string.EditAccount_UpdateAccountDialog));
                    // The listener is registered before startTransfer is called.
                    presenter.accountActionsView.setListener(presenter.accountActionsListener);
                    presenter.accountActionsView.startTransfer(nickname, goalAmount, presenter.account);
                }
            }
            // Returns true so the save item is not handled any further.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-shows the image on each resume, but not while the account repository is refreshing.
        if (presenter != null && !presenter.accountRepository.isRefreshing()) {
            presenter.view.showImage(presenter.accountHash);
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout root must be a ViewGroup; it is kept as the scene root for the transitions in
        // closeView.
        rootView = (ViewGroup) view;
        imageView = view.findViewById(R.id.EditAccount_Image);
        goalAmountEditText = view.findViewById(R.id.EditAccount_GoalAmountEditText);
        nicknameEditText = view.findViewById(R.id.EditAccount_NicknameEditText);
        statusView = view.findViewById(R.id.EditAccount_StatusMessageView);
        goalContainer = view.findViewById(R.id.EditAccount_SetGoalContainer);
        goalDivider = view.findViewById(R.id.EditAccount_SetGoalDivider);
        closeButtonContainer = view.findViewById(R.id.EditAccount_CloseButtonContainer);
        closeButtonDivider = view.findViewById(R.id.EditAccount_CloseButtonDivider);
        goalAmountContainer = view.findViewById(R.id.EditAccount_GoalAmountContainer);
        nicknameContainer = view.findViewById(R.id.EditAccount_NicknameContainer);
        goalSwitch = view.findViewById(R.id.EditAccount_GoalSwitch);
        closeButton = view.findViewById(R.id.EditAccount_CloseButton);
        shadowContainer = view.findViewById(R.id.EditAccount_ShadowContainer);

        goalContainer.setOnClickListener(new EditAccountToggleClickListener(this));
        goalSwitch.setOnCheckedChangeListener(new AccountCheckedChangeListener(this));
        view.findViewById(R.id.EditAccount_ImageOverlay).setOnClickListener(new AccountImageClickListener(this));
        view.findViewById(R.id.EditAccount_CloseButton).setOnClickListener(new CloseConfirmClickListener(this));

        FontHelper.FontStyle style = FontHelper.FontStyle.Regular;
        FontHelper.applyFont(style, view.findViewById(R.id.EditAccount_SavingGoalTitle));
        FontHelper.applyFont(style, view.findViewById(R.id.EditAccount_GoalAmountTitle));
        FontHelper.applyFont(style, view.findViewById(R.id.EditAccount_NicknameTitle));
        FontHelper.applyFont(style, nicknameEditText);
        FontHelper.applyFont(style, goalAmountEditText);
        FontHelper.applyFont(style, closeButton);

        // These watchers are attached before the initial showNickname and showGoalAmount calls
        // below, so those setText calls reach them too.
        goalAmountEditText.addTextChangedListener(new AccountNameTextWatcher(this));
        nicknameEditText.addTextChangedListener(new AccountNumberTextWatcher(this));

        // Setup runs only once per fragment instance; a re-created view keeps the existing
        // presenter and skips this block.
        if (presenter == null) {
            PersonalDaggerHelper.getPersonalDaggerInterface().injectEditAccount(this);
            Intent intent = getActivity().getIntent();
            // The view is attached before the first presenter.view call below.
            presenter.attachView(presenterListener);
            presenter.accountHash = AccountHashIntents.getAccountHash(intent);
            if (StringUtil.isEmpty(presenter.accountHash)) {
                presenter.view.closeScreen();
            } else if ((presenter.account = presenter.accountRepository.getAccountByName(presenter.accountHash)) == null) {
                presenter.view.closeScreen();
            } else {
                Context context = presenter.context;
                presenter.view.showTitle(context.getString(R.string.EditAccount_Title));
                // Nickname input keeps only characters from the AccountNameCharacterSet resource,
                // up to 20 characters, so a 21st typed character is dropped.
                InputFilter[] nicknameFilters = new InputFilter[2];
                nicknameFilters[0] = new AllowedCharsFilter(context.getString(R.string.AccountNameCharacterSet));
                nicknameFilters[1] = new InputFilter.LengthFilter(20);
                presenter.view.setNicknameFilters(nicknameFilters);
                // Goal input accepts only digits and a dot, with decimal places capped at NZD's
                // fraction digits.
                presenter.view.setGoalFilters(new InputFilter[]{new AllowedCharsFilter("1234567890."),
                        new DecimalInputFilter(Currency.NZD.fractionDigits)});
                // The goal switch starts from whether the account already has a goal.
                presenter.goalEnabled = presenter.account.hasGoal();
                presenter.nicknameEditable = presenter.account.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_MODIFYNICKNAME);
                presenter.goalEditable = presenter.account.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_MODIFYGOAL);
                boolean canClose = presenter.closeAccountView.canClose(presenter.account);
                // The shadow container shows if anything on the screen can be changed.
                presenter.view.setCloseEnabled(presenter.goalEditable || presenter.nicknameEditable || canClose);
                presenter.view.setNicknameVisible(presenter.nicknameEditable);
                if (presenter.nicknameEditable) {
                    String nickname = presenter.account.nickname;
                    // A null nickname is shown as empty text.
                    presenter.view.showNickname(nickname == null ? "" : nickname);
                }
                presenter.view.setGoalVisible(presenter.goalEditable);
                if (presenter.goalEditable) {
                    // The amount is shown only when hasGoal is true and the goal itself is not
                    // null.
                    if (presenter.account.hasGoal()) {
                        Money goal = presenter.account.goal;
                        if (goal != null) {
                            presenter.view.showGoalAmount(goal.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                                    Money.ThousandsSeparator.Hide, Money.NegativeAmountSymbol.Hide));
                        }
                    }
                    presenter.view.setGoalEnabled(presenter.goalEnabled);
                }
                // The amount field shows only when the goal is both switched on and editable.
                presenter.view.setGoalAmountVisible(presenter.goalEnabled && presenter.goalEditable);
                presenter.view.showImage(presenter.accountHash);
                presenter.view.setCloseButtonVisible(canClose);
                // The screen is tracked only after setup has succeeded.
                presenter.messageLogger.trackScreen("Personalize");
            }
        }
    }
}
