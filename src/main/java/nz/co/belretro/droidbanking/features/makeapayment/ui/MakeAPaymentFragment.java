/*
 * Builds and runs the new-payment form. The constructor injects a MakeAPaymentViewLogic.
 * onViewCreated then sets up every form cell model on the logic's bindings (hints, labels,
 * filters, keyboard types, change and click listeners), reads the launch arguments, and starts
 * loading accounts and payees. The logic drives the screen back through the callbacks object,
 * which turns each request into a dialog, a call on the hosting ToolbarHost activity, a focus move
 * or a keyboard change. Picker and frequency choices return through onActivityResult by request
 * code and are written into the logic, after which the submit state is recomputed. The logic is
 * registered with its auth manager on resume, unregistered on pause, and disconnected and dropped
 * on destroy, so viewLogic is usable only between construction and onDestroy.
 */
package nz.co.belretro.droidbanking.features.makeapayment.ui;

import android.view.inputmethod.EditorInfo;
import android.text.InputType;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputFilter;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.bundle.CellModelArgs;
import app.currency2.Currency;
import app.databinding7.StatementDetailsBinding;
import statements.PayerPayeeStatementDetails;
import app.feed.chart.AppComponent;
import app.banking.ui.AllowedCharsFilter;
import app.banking.ui.VerifyingAccountTypeFormatter;
import app.injection.PersonalDaggerHelper;
import text.filter.DecimalInputFilter;
import app.serialization.KeyValuePair;
import logging.Logger;
import app.payments.newpayment.AccountNumberChangedCallback;
import app.payments.newpayment.AccountNumberFocusListener;
import app.payments.newpayment.AmountChangedCallback;
import app.payments.newpayment.DateRangeClickListener;
import app.payments.newpayment.FocusLostListener;
import app.payments.newpayment.FrequenciesClickListener;
import payments.MakeAPaymentViewLogic;
import app.payments.newpayment.MultiButtonListener;
import app.payments.newpayment.PaymentIntentArgs;
import app.payments.newpayment.PropertyRefreshCallback;
import app.payments.newpayment.RefreshOnChangeCallback;
import app.payments.newpayment.ResetClickListener;
import app.ui.util.ScrollViewHelper;
import accounts3.AccountRepository;
import app.util.status.StatusSource;
import fenleto.ui.ToolbarHost;
import app.logging3.MessageLogger;
import app.media.ActivityUtils;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.AbstractPickerItemListProvider;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.FenleToObjectPickerFragment;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.makeapayment.model.AccountPickerModel;
import nz.co.belretro.droidbanking.features.makeapayment.model.PayeePickerModel;
import nz.co.belretro.droidbanking.features.makeapayment.model.PaymentLandaZaModel;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment;
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras;
import nz.co.belretro.droidbanking.util.BundleWrapper;
import nz.co.belretro.droidbanking.util.InputFilters;
import nz.co.belretro.droidbanking.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Fragment for entering the fields of a new payment.
 *
 * <p>It is hosted by {@link MakeAPaymentWrapperActivity} and hands its state and validation to
 * {@link MakeAPaymentViewLogic}.
 */
public class MakeAPaymentFragment extends FenleToObjectPickerFragment {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    /**
     * Parent passed to onCreateView, kept so that showInvalidAmount can start a delayed transition
     * inside it. It is cleared again in onDestroyView.
     */
    public ViewGroup container;

    /**
     * Injected by the constructor and set to null in onDestroy. Any callback or lifecycle method
     * that reaches it after that throws a NullPointerException.
     */
    public MakeAPaymentViewLogic viewLogic;
    /**
     * Inflated in onCreateView. The callbacks use its scroll view and form views for scrolling and
     * focus moves, so they only work once the view exists.
     */
    public StatementDetailsBinding binding;

    /**
     * Injection runs in the constructor, before any lifecycle method, so viewLogic is ready when
     * onCreateView binds it as the layout's model.
     */
    public MakeAPaymentFragment() {
        AppComponent appComponent = (AppComponent)PersonalDaggerHelper.getPersonalDaggerInterface2();
        appComponent.injectMakeAPayment(this);
    }

    /**
     * View interface handed to the logic by setViewCallbacks in onViewCreated; the logic reaches
     * the screen only through these methods. Several of them cast getActivity() to ToolbarHost, so
     * the fragment needs a host that implements it, such as MakeAPaymentWrapperActivity.
     */
    public final MakeAPaymentViewLogic.MakeAPaymentView callbacks = new MakeAPaymentViewLogic.MakeAPaymentView() {

        @Override
        public void onCancel() {
        }

        /** The user confirmed the payment dialog: the payment is sent. */
        @Override
        public void onConfirm() {
            viewLogic.makePayment();
        }

        @Override
        public void showLoading(@NonNull String message) {
            // The progress dialog is tied to the host activity, and hideLoading dismisses it
            // through that same activity.
            SGProgressDialog.showProgress(getActivity(), message);
        }

        @Override
        public void hideLoading() {
            SGProgressDialog.dismissProgress(getActivity());
        }

        @Override
        public void showNetworkError(int statusCode, @NonNull String message) {
            // Delegates to the fragment's own dialog method, which shows only the message text.
            showNetworkErrorDialog(statusCode, message);
        }

        @Override
        public void showErrorMessage(@NonNull String message) {
            DroidBankingApp.instance.reportFatalError(message, getActivity());
        }

        @Override
        public void showPermissionError(@NonNull String message) {
            ((ToolbarHost)getActivity()).showSnackbar(message);
        }

        @Override
        public void hidePermissionError() {
            ((ToolbarHost)getActivity()).clearBackground();
        }

        @Override
        public void showFatalError(@NonNull String message) {
            final MakeAPaymentFragment fragment = MakeAPaymentFragment.this;
            // Dialog titled with the screen name with a Close label, shown through the activity
            // with id 1 rather than added under a fragment-manager tag as showValidationError
            // does.
            BNZMaterialAlertDialogFragment.newInstance(
                fragment.getString(R.string.MakeAPayment),
                message,
                fragment.getString(R.string.Close),
                null,
                true,
                false).show(fragment.getActivity(), 1);
        }

        @Override
        public void showStatus(@NonNull StatusMessageView.StatusType type, @NonNull String message) {
            // this hooks the activities
            ((ToolbarHost)getActivity()).showStatus(type, message);
        }

        @Override
        public void showAccessError() {
            // Brings the top of the form back into view by scrolling to the first visible child of
            // the scroll view.
            ScrollViewHelper.INSTANCE.scrollToFirstVisibleChild(binding.scrollView);
        }

        @Override
        public void clearErrors() {
            ((ToolbarHost)getActivity()).showContent();
        }

        @Override
        public void resetFields() {
            // onViewCreated calls this when the screen is launched with a preselected account or
            // payee. It hides the host's content and the picker header, and onDestroyView shows
            // the content again through clearErrors.
            ToolbarHost activity = (ToolbarHost)getActivity();
            activity.hideContent();
            hideHeader();
        }

        @Override
        public void showPaymentDetails() {
            Context context = getContext();
            // Toggles the soft keyboard instead of only showing it, so the effect depends on
            // whether the keyboard is already up.
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        @Override
        public void showDalnoToDetails() {
            binding.secondForm.requestFocus();
        }

        @Override
        public void showOneOffPayeeDetails() {
            binding.sixthForm.requestFocus();
        }

        @Override
        public void showAccountInfo(@Nullable BNZImageView.ImageType type, @Nullable String name,
            @Nullable String value, @Nullable String value2) {
            // Passes the selected account's image type and text lines to the inherited From
            // header.
            setFromAccount(type, name, value, value2);
        }

        @Override
        public void showPayee(@Nullable BNZImageView.ImageType type, @Nullable String name, @Nullable String value,
            @Nullable String value2) {
            // Passes the payee's image type and text lines to the inherited To header.
            setToAccount(type, name, value, value2);
        }

        @Override
        public void showInvalidAmount() {
            // Only starts a delayed transition on container, so the layout changes the bindings
            // make next are animated. No message is shown here.
            TransitionManager.beginDelayedTransition(container);
        }

        @Override
        public void showDates(@NonNull Date selected, @NonNull Date earliest, @NonNull Date latest) {
            // Opens the date picker preset to selected and bounded by earliest and latest.
            DatePickerDialogFragment.DatePickerDialogFactory.INSTANCE.show(requireActivity(), selected, earliest, latest);
        }

        @Override
        public void hideContent() {
            // onViewCreated calls this before resetting the form, so the header is visible while
            // accounts and payees load.
            showHeader();
        }

        @Override
        public void showAlertDialog(@NonNull SGMaterialAlertDialogFragment.DialogParams params) {
            SGMaterialAlertDialogFragment fragment = SGMaterialAlertDialogFragment.newInstanceFromParams(params);
            // Shown through the host activity with id 999.
            fragment.showWithId(requireActivity(), 999);
        }

        @Override
        public void showConfirmation(@NonNull BNZMaterialAlertDialogFragment fragment) {
            // Added under the "MaterialDialog" tag, the same tag the validation and network error
            // dialogs use.
            fragment.show(getActivity().getSupportFragmentManager(), "MaterialDialog");
        }

        @Override
        public void showMessage(@NonNull String message) {
            // onViewCreated sends the screen name here, so it becomes the toolbar title through
            // the inherited setTitle.
            MakeAPaymentFragment.this.setTitle(message);
        }

        @Override
        public void showValidationError(@NonNull String message) {
            final MakeAPaymentFragment fragment = MakeAPaymentFragment.this;
            // Same dialog shape as showFatalError, but added through the fragment manager under
            // the shared tag. The frequency branch of onActivityResult uses it when no default
            // frequency is available.
            BNZMaterialAlertDialogFragment.newInstance(
                fragment.getString(R.string.MakeAPayment),
                message,
                fragment.getString(R.string.Close),
                null,
                true,
                false).show(fragment.getActivity().getSupportFragmentManager(), "MaterialDialog");
        }

        @Override
        public void startActivityForResult(int requestCode, @NonNull Intent intent) {
            // The argument order is swapped to match the Fragment API. Results come back to this
            // fragment's onActivityResult, keyed by the same request code.
            MakeAPaymentFragment.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void resetDisplay() {
            // The picker clicks call this just before opening a picker.
            ActivityUtils.hideKeyboard(getActivity());
        }

        @Override
        public void showSuccess(@NonNull StatusMessageView.StatusType statusType, @NonNull String message) {
            // Packs the status type's name and the message into a bundle laid out as
            // StatusMessageExtras. MakeAPaymentWrapperActivity.restoreState then copies both into
            // its result intent and finishes.
            final Bundle wrapper = new Bundle();
            final StatusMessageExtras statusMessageExtras = new StatusMessageExtras(wrapper);
            statusMessageExtras.putString("SMBWSMT", statusType.name());
            statusMessageExtras.setMessage(message);
            ((ToolbarHost)getActivity()).restoreState(wrapper);
        }

        @Override
        public void clearStatus() {
            // Moving focus to the separator takes it off any input field. onViewCreated uses this
            // when dragAndDrop is off.
            binding.separator.requestFocus();
        }

        @Override
        public void hideAll() {
            Activity activity = getActivity();
            // Inside the main hub the hub goes back to its home instead of closing, as the transfer does.
            if (activity instanceof PersonalFenleToActivity) {
                ((ToolbarHost) activity).restoreState(Bundle.EMPTY);
            } else if (activity != null) {
                // Any other host is closed. When the fragment is detached, getActivity() is null
                // and nothing happens.
                activity.finish();
            }
        }
    };


    /**
     * The lint suppression covers the touch listener below, which never calls performClick.
     * Binding viewLogic as the model lets the form cells show the binding models that
     * onViewCreated fills in next.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        this.container = container;
        binding = DataBindingUtil.inflate(inflater, R.layout.make_a_payment_fragment, container, false);
        binding.setModel(viewLogic);

        View primaryButton = binding.multiButton.findViewById(R.id.primaryButtonGo);
        // A touch on the pay button first takes the keyboard down, so the focused field gives up its
        // value; the touch itself still goes on to the button.
        primaryButton.setOnTouchListener((v, event) -> {
            ActivityUtils.hideKeyboard(getActivity());
            return false;
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnect runs before the reference is dropped, while the logic is still reachable.
        viewLogic.disconnect();
        viewLogic = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MakeAPaymentViewLogic logic = viewLogic;
        // A screen launched with a preselected account or payee had its host content hidden by
        // resetFields, so it is shown again here through clearErrors.
        if (logic.recurring) {
            logic.view.clearErrors();
        }

        container = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MakeAPaymentViewLogic logic = viewLogic;
        // register in onResume and unregister here form a pair, so the logic is tied to the auth
        // manager only while the fragment is in the foreground. The drawable provider is released
        // at the same point.
        logic.authManager.unregister(logic);
        logic.drawableProvider.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        MakeAPaymentViewLogic logic = viewLogic;
        // payeeChanged stops the picker clicks from opening a second picker. Clearing it on resume
        // allows a picker again after returning from one.
        logic.payeeChanged = false;
        logic.authManager.register(logic);

    }


    /**
     * All setup runs only while the account repository reports a valid session. Without one, the
     * callbacks are never attached and the form cells stay unconfigured.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MakeAPaymentViewLogic logic = viewLogic;
        Bundle args = getArguments();
        AccountRepository accountRepository = logic.accountRepository;
        if (accountRepository.isSessionValid()) {
            logic.drawableProvider.setCornerRadius(R.dimen.SG_Cell_ImageCornerRadius);
            logic.setViewCallbacks(callbacks);
            Date startDate = accountRepository.getStartDate();
            // Copies the start date into a new Date, so later changes to paymentDate never alter
            // the repository's mutable object.
            logic.paymentDate = new Date(startDate.getTime());
            MakeAPaymentViewLogic.PaymentBindings bindings = logic.bindings;
            Context context = logic.context;
            SGBaseCellFormModel payee = bindings.payeeName;
            payee.hint.set(context.getString(R.string.PayeeName));
            payee.text.set(context.getString(R.string.Name));
            // Filters built from a limit of 20 and the reduced character set string resource. The
            // payer field below uses the same filters.
            payee.filters.set(InputFilters.createInputFilters(20, context.getString(R.string.IBReducedCharacterSet)));
            payee.keyboardInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            payee.value.addOnPropertyChangedCallback(new AmountChangedCallback(logic));
            payee.imeOptions.set(EditorInfo.IME_ACTION_NEXT);
            SGBaseCellFormModel account = bindings.reference;
            account.hint.set(context.getString(R.string.MakeAPayment_AccountTextHint));
            account.text.set(context.getString(R.string.Account));
            // Phone keyboard for the account number. The logic's formatter is both the cell's text
            // watcher and, through the presenter, attached together with the recurrence listener.
            account.keyboardInputType.set(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            VerifyingAccountTypeFormatter accountFormatter = logic.getFormatter();
            account.textWatcher.set(accountFormatter);

            logic.accountNumberPresenter.attachFormatter(logic.recurrenceListener, accountFormatter);
            account.value.addOnPropertyChangedCallback(new AccountNumberChangedCallback(logic));
            account.focusChangeListener = new AccountNumberFocusListener(logic);

            SGBaseCellFormModel amount = bindings.amountField;
            amount.hint.set(context.getString(R.string.MakeAPayment_AmountTextHint));
            amount.text.set(context.getString(R.string.Amount));
            // Only digits and a dot can be typed, and DecimalInputFilter is given NZD's fraction
            // digits to cap the decimal places.
            amount.filters.set(
                new InputFilter[] {
                    new AllowedCharsFilter("1234567890."),
                    new DecimalInputFilter(Currency.NZD.fractionDigits)});
            amount.keyboardInputType.set(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            amount.value.addOnPropertyChangedCallback(new PropertyRefreshCallback(logic));
            amount.focusChangeListener = new FocusLostListener(logic);

            final SGCellFormModel paymentDate = bindings.paymentDateField;
            paymentDate.hint.set(context.getString(R.string.MakeAPayment_DateTextHint));
            paymentDate.text.set(context.getString(R.string.Date));
            // Applies the copied start date through the logic's setter once the date cell's labels
            // are in place.
            logic.setPaymentDate(logic.paymentDate);
            paymentDate.iconClickListener.set(new DateRangeClickListener(logic));

            SGCellFormModel frequencyCell = bindings.frequencyField;
            frequencyCell.hint.set(context.getString(R.string.MakeAPayment_FrequencyTextHint));
            frequencyCell.text.set(context.getString(R.string.MakeAPayment_Frequency));
            // Frequency starts empty. A frequency result in onActivityResult fills this value and
            // sets paymentFrequencyCode.
            frequencyCell.value.set("");
            frequencyCell.iconClickListener.set(new FrequenciesClickListener(logic));

            ObservableBoolean frequencyEnabled = bindings.frequencyEnabled;
            logic.onRefresh();
            frequencyEnabled.set(true);

            SGBaseCellFormModel secondaryReference = bindings.secondaryReference;
            secondaryReference.hint.set(context.getString(R.string.Payer));
            secondaryReference.text.set(context.getString(R.string.Payer));
            secondaryReference.filters.set(InputFilters.createInputFilters(20, context.getString(R.string.IBReducedCharacterSet)));
            secondaryReference.keyboardInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            secondaryReference.value.addOnPropertyChangedCallback(new RefreshOnChangeCallback(logic));

            StatementDetailsModel stat = bindings.statementDetails;
            stat.listener = logic.statementDetailsListener;

            SGCellMultiButtonModel button = bindings.buttons;
            button.primaryText.set(context.getString(R.string.Save));
            button.secondaryText.set(context.getString(R.string.Cancel));
            button.primaryEnabled.set(true);
            // The primary button then starts disabled; onActivityResult calls updateSubmitState
            // after each picker result.
            button.primaryEnabled.set(false);
            button.listener = new MultiButtonListener(logic);

            // Goes through the callbacks' showMessage, so the toolbar title becomes the screen
            // name.
            logic.view.showMessage(context.getString(R.string.MakeAPayment));

            // Clears any selection left in the injected logic, so only the arguments read below
            // can preselect an account or payee.
            logic.selectedAccountId = null;
            logic.pendingAccount = null;
            logic.preselectedPayeeId = null;
            logic.defaultPayee = null;
            logic.recurring = false;

            if (args != null) {
                BundleWrapper wrapper = new PaymentIntentArgs(args);
                logic.dragAndDrop = wrapper.getBoolean("MAPBWTBDND", false);
                logic.selectedAccountId = wrapper.getString("MAPBWSAH");
                logic.preselectedPayeeId = wrapper.getString("MAPBWTPI");
                // Either id makes the screen recurring. For example, a payee id alone gives true,
                // while no ids give false even when dragAndDrop is set.
                logic.recurring = logic.selectedAccountId != null || logic.preselectedPayeeId != null;
            }
            // Recurring screens hide the host content through resetFields; all others show it
            // through clearErrors.
            if (logic.recurring) {
                logic.view.resetFields();
            } else {
                logic.view.clearErrors();
            }
            StatusSource payeeStore;
            final MessageLogger logger = logic.logger;
            // Without dragAndDrop the log entry is always "Payment". With it, the payee id "-999"
            // logs "OneOffPayment" and any other id, including null, logs "BillPayment".
            if (!logic.dragAndDrop) {
                logger.logInfo("Payment");
            } else if ("-999".equals(logic.preselectedPayeeId)) {
                logger.logInfo("OneOffPayment");
            } else {
                logger.logInfo("BillPayment");
            }
            payeeStore = logic.payeeStore;
            // The store is reset before the form reset and the account and payee loads, and
            // getCount below is read after those calls.
            payeeStore.reset();
            logic.view.hideContent();
            logic.resetForm();
            logic.loadAccounts();
            logic.loadPayees();
            // With dragAndDrop, the second-factor toggle model is created using the store's count.
            // Otherwise focus is only moved off the inputs.
            if (logic.dragAndDrop == true) {
                final int status = payeeStore.getCount();
                logic.modelFactory.createModel(logic.secondFactorToggleListener, status);
            } else {
                logic.view.clearStatus();
            }
            if (logic.isOneOffPayee() && args != null) {
                // One-off fields are prefilled only when the logic reports a one-off payee,
                // arguments exist and the preselected id is "-999".
                if ("-999".equals(logic.preselectedPayeeId)) {
                    BundleWrapper wrapper = new PaymentIntentArgs(args);
                    payee.value.set(StringUtil.defaultIfEmpty(wrapper.getString("MAPBWOOPN"), ""));
                    account.value.set(StringUtil.defaultIfEmpty(wrapper.getString("MAPBWOOTAN"), ""));

                    String oneOffAmount = wrapper.getString("MAPBWOOA");
                    if (!StringUtil.isBlank(oneOffAmount)) {
                        // The sign is dropped, so "-25.50" becomes "25.50". A value that is not a
                        // number makes the BigDecimal constructor throw NumberFormatException.
                        amount.value.set(new BigDecimal(oneOffAmount).abs().toPlainString());
                    } else {
                        amount.value.set("");
                    }

                    PayerPayeeStatementDetails oneOffDetails = logic.oneOffStatementDetails;
                    oneOffDetails.updatePayerCode(StringUtil.defaultIfEmpty(wrapper.getString
                        ("MAPBWOOSDC"), ""));
                    oneOffDetails.updatePayerParticulars(StringUtil.defaultIfEmpty(wrapper.getString("MAPBWOOSDP"), ""));
                    oneOffDetails.updatePayerReference(StringUtil.defaultIfEmpty(wrapper.getString("MAPBWOOSDR"), ""));
                    String firstHint = wrapper.getString("MAPBWOOSDPC");
                    // The payee-side values use explicit null checks, so null becomes an empty
                    // string and any other string is kept as it is.
                    oneOffDetails.updatePayeeCode(firstHint == null ? "" : firstHint);
                    String secondHint = wrapper.getString("MAPBWOOSDPP");
                    oneOffDetails.updatePayeeParticulars(secondHint == null ? "" : secondHint);
                    String thirdHint = wrapper.getString("MAPBWOOSDPR");
                    oneOffDetails.updatePayeeReference(thirdHint != null ? thirdHint : "");

                    // Pushes the filled one-off details into the statement details model bound to
                    // the form.
                    stat.bindValues(oneOffDetails);
                }
            }
            // The save-to-payees toggle is set up only when the repository allows adding payees.
            // It starts checked but hidden.
            if (accountRepository.isAddPayeeEnabled()) {
                SGCellToggleModel saveToggle = bindings.saveToggle;
                saveToggle.checked.set(true);
                saveToggle.title.set(context.getString(R.string.MakeAPayment_AddToPayees));
                saveToggle.visible.set(false);
                saveToggle.textSize.set(R.dimen.SG_TextSize_Small);
                saveToggle.onClickListener.set(new ResetClickListener(logic));
            }
        }
    }
    /** A network failure is shown in a dialog titled with the screen's name. */
    public void showNetworkErrorDialog(int statusCode, @NonNull String message) {
        // Uses the same "MaterialDialog" tag as the other dialogs added through the fragment
        // manager.
        BNZMaterialAlertDialogFragment.newInstance(getString(R.string.MakeAPayment), message,
            getString(R.string.Close), null, true, false).show(getActivity().getSupportFragmentManager(), "MaterialDialog");
    }

    @Override
    public void onFromAccountClicked() {
        MakeAPaymentViewLogic logic = viewLogic;
        // Opens the account picker only when an account is selected, the list is not a lone
        // placeholder, and no picker is pending. For example, one item of type Placeholder blocks
        // it, while two items always pass this test.
        if (logic.selectedAccount != null
            && (logic.accountPickerItems.size() != 1
                || logic.selectedAccount.itemTypeOrdinal != AbstractPickerItemListProvider.ItemType.Placeholder.ordinal())
            && !logic.payeeChanged) {
            // Set before opening, so a second tap cannot start another picker until onResume
            // clears the flag.
            logic.payeeChanged = true;
            logic.view.resetDisplay();
            StatusSource s = logic.payeeStore;
            int status = s.getCount();
            logic.modelFactory.createModel(logic.accountPickerListener, status);
        }
    }

    @Override
    public void onToAccountClicked() {
        MakeAPaymentViewLogic logic = viewLogic;
        // Opens the payee picker only when a payee is current, the list is non-empty or the payee
        // is not a placeholder, and no picker is pending. For example, an empty list with a
        // placeholder payee blocks it, while any non-empty list passes this test.
        if (logic.currentPayee != null
            && (logic.payeePickerItems.size() != 0
                || logic.currentPayee.itemType != AbstractPickerItemListProvider.ItemType.Placeholder.ordinal())
            && !logic.payeeChanged) {
            logic.payeeChanged = true;
            logic.view.resetDisplay();
            StatusSource s = logic.payeeStore;
            int status = s.getCount();
            logic.modelFactory.createModel(logic.payeePickerListener, status);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        final MakeAPaymentViewLogic logic = viewLogic;
        // Cancelled results and null intents are ignored.
        int k = Activity.RESULT_OK;
        if (resultCode == k) {
            if (intent != null) {
                final MessageLogger logger = logic.logger;
                // Request codes pick the model type: 126 carries a payee picker model, 125 an
                // account picker model and 127 a frequency model. Each case updates the logic and
                // then calls updateSubmitState, which decides whether the primary button is
                // enabled.
                switch (requestCode) {
                    case 126: {
                        final CellModelArgs args = new CellModelArgs(intent, 0);
                        final BaseBundle bundle = args.bundle;
                        final boolean shouldClear = bundle.getBoolean("SGCPBWST");
                        final boolean shouldClearAgain = bundle.getBoolean("SGCPBWSIS");
                        if (shouldClear) {
                            logger.clearLog();
                            if (shouldClearAgain) {
                                logger.clearLog();
                            }
                        }
                        // The cast expects the picker to return a PayeePickerModel; any other cell
                        // model type throws ClassCastException.
                        logic.setSelectedPayee((PayeePickerModel)args.getCellModel());
                        logic.updateSubmitState();
                        break;
                    }
                    case 125: {
                        CellModelArgs args = new CellModelArgs(intent, 0);
                        logic.setSelectedAccount((AccountPickerModel)args.getCellModel());
                        logic.updateSubmitState();
                        break;
                    }
                    case 127: {

                        final CellModelArgs args = new CellModelArgs(intent, 0);
                        final PaymentLandaZaModel model = (PaymentLandaZaModel)args.getCellModel();
                        String displayText = "";
                        String code = "";
                        // A null model leaves both strings empty, which sends it to the
                        // default-frequency branch.
                        if (model != null) {
                            displayText = model.title.get();
                            code = model.frequency;
                        }
                        boolean flag = StringUtil.isBlank(code);
                        final MakeAPaymentViewLogic.PaymentBindings bindings = logic.bindings;
                        // Both the code and the title must be non-blank. For example, a model with
                        // a title but a blank frequency code falls back to the repository's
                        // default frequency.
                        if (!flag && !StringUtil.isBlank(displayText)) {
                            bindings.frequencyField.value.set(displayText);
                            logic.paymentFrequencyCode = code;
                            logger.clearLog();
                        } else {
                            final KeyValuePair meta = logic.accountRepository.getDefaultPaymentFrequency();
                            // Without a default, the frequency cell keeps its current text and a
                            // validation dialog is shown. updateSubmitState still runs afterwards.
                            if (meta == null) {
                                logger.logWarning("MakeAPaymentViewLogic Default frequency item can't be fetched from session provider at this state.");
                                logic.view.showValidationError(logic.context.getString(R.string.MakeAPayment_PaymentFrequenciesErrorMessage));
                            } else {
                                // The default's key becomes the frequency code and its value
                                // becomes the displayed text.
                                logic.paymentFrequencyCode = meta.key;
                                final ObservableField<String> value = bindings.frequencyField.value;
                                value.set(meta.value);
                            }
                        }
                        logic.updateSubmitState();
                        break;
                    }
                    default: {
                        // Unknown request codes are only logged as a warning.
                        final Object[] logParams = {requestCode};
                        Logger.instance.warn("Activity result with unknown request code %d", logParams);
                    }
                }
            }
        }
    }
}
