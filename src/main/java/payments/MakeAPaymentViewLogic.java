package payments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;

import androidx.databinding.ObservableBoolean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import accountnumber.AccountNumberPresenter;
import app.accounts.AccountResource;
import app.bundle.CellModelArgs;
import app.callbacks2.ResultListener;
import app.contracts.PaymentFrequenciesContract;
import app.logging3.MessageLogger;
import app.model4.StableMarker;
import app.network3.NetworkService;
import app.payment.MakePaymentView;
import app.session4.SessionStateListener;
import app.serialization.KeyValuePair;
import app.util.status.StatusSource;
import statements.PayerPayeeStatementDetails;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.AbstractPickerItemListProvider;
import nz.co.belretro.droidbanking.features.makeapayment.model.AccountPickerModel;
import nz.co.belretro.droidbanking.features.makeapayment.model.PayeePickerModel;
import nz.co.belretro.droidbanking.features.makeapayment.model.PaymentLandaZaModel;
import nz.co.belretro.droidbanking.features.makeapayment.ui.PayeePickerActivity;
import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentRequest;
import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentResponse;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

import app.android.AndroidFacade;
import app.android.AlertDialogFactory;
import app.android.AndroidFrameworkFactory;
import app.android.DefaultAlertDialogFactory;
import app.banking.ui.VerifyingAccountTypeFormatter;
import app.payment.PaymentsView;
import app.payments.delete.PaymentFrequenciesProvider;

import accounts3.AccountRepository;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.util.DateFormats;
import nz.co.belretro.droidbanking.util.StringUtil;

/**
 * Supplies the strings, permissions and confirm dialog for one-off payments. The loading, refresh
 * and error hooks do nothing.
 *
 * <p>It also holds the state of the make-a-payment form (MakeAPaymentFragment binds {@link #bindings}):
 * the from-account and payee pickers, the amount, date and frequency, and the payment it sends.
 */
public final class MakeAPaymentViewLogic extends PaymentViewBase<MakeAPaymentViewLogic.MakeAPaymentView>
	implements SessionStateListener.SessionHandle, MakePaymentView.MakePaymentCallback {
	public final Context context;
	public final AccountRepository accountRepository;
	public final AlertDialogFactory dialogFactory;

	public AndroidFacade helper;

	public final MessageLogger logger;
	/** The session's event hub; the fragment registers this logic while it is resumed. */
	public final SessionStateListener authManager;
	public final PayeesRepository payeesRepository;
	/** Sends the payment; its view is this logic. */
	public final PaymentService paymentService;

	/** The cell models of the form, bound by StatementDetailsBinding. */
	public final PaymentBindings bindings;
	public final AccountNumberPresenter accountNumberPresenter = new AccountNumberPresenter();
	public final PickerImages drawableProvider = new PickerImages();
	/** Counts the pickers opened since the form was set up; reset with each set-up. */
	public final PickerCount payeeStore = new PickerCount();
	public final PickerLauncher modelFactory = new PickerLauncher();
	/** The payee's statement details handed in for a one-off payment. */
	public final PayerPayeeStatementDetails oneOffStatementDetails = new PayerPayeeStatementDetails();

	public final ArrayList<AccountPickerModel> accountPickerItems = new ArrayList<>();
	public final ArrayList<PayeePickerModel> payeePickerItems = new ArrayList<>();
	public final ArrayList<Account> accounts = new ArrayList<>();
	public final ArrayList<AccountResource> payees = new ArrayList<>();
	@Nullable public AccountPickerModel selectedAccount;
	@Nullable public PayeePickerModel currentPayee;
	@Nullable public Account pendingAccount;
	@Nullable public AccountResource defaultPayee;
	@Nullable public String selectedAccountId;
	@Nullable public String preselectedPayeeId;
	@Nullable public String paymentFrequencyCode;
	public Date paymentDate;
	/** True when the screen was opened with a preselected account or payee. */
	public boolean recurring;
	/** True while a picker launch is pending; cleared on resume. */
	public boolean payeeChanged;
	/** True when the payment was started by dragging onto a payee. */
	public boolean dragAndDrop;

	public final PickerRequest accountPickerListener = new PickerRequest(125, R.string.From, accountPickerItems);
	public final PickerRequest payeePickerListener = new PickerRequest(126, R.string.To, payeePickerItems);
	/** A drag-and-drop start has its payee; the account to pay from is asked for first. */
	public final PickerRequest secondFactorToggleListener = accountPickerListener;

	/** Whether the one-off payee's account number, as last checked, is a valid one. */
	public boolean accountNumberValid;

	/** Checks the account number typed for a one-off payee. */
	public final AccountNumberPresenter.Callback recurrenceListener = new AccountNumberPresenter.Callback() {
		@Override
		public void onError(@NonNull String errorMessage) {
			bindings.reference.setErrorText(errorMessage);
		}

		@Override
		public void onErrorCleared() {
			bindings.reference.clearErrorText();
		}

		@Override
		public void onAccountValidityChanged(boolean isValid) {
			accountNumberValid = isValid;
			updateSubmitState();
		}
	};

	/** Loads the frequencies the bank offers into the session (setPaymentFrequencies), for the frequency picker. */
	public final PaymentFrequenciesProvider frequenciesProvider;

	/** Refreshes the submit state as the statement details change. */
	public final StatementDetailsModel.DetailsListener statementDetailsListener;

	public MakeAPaymentViewLogic(@NonNull Context context, @NonNull AccountRepository accountRepository, @NonNull AndroidFrameworkFactory androidFrameworkFactory, @NonNull DefaultAlertDialogFactory dialogFactory,
		@NonNull MessageLogger logger, @NonNull SessionStateListener authManager, @NonNull PayeesRepository payeesRepository, @NonNull NetworkService requestSender) {
		super(MakeAPaymentView.class);
		this.context = context;
		this.accountRepository = accountRepository;
		this.dialogFactory = dialogFactory;
		this.helper = androidFrameworkFactory;
		this.logger = logger;
		this.authManager = authManager;
		this.payeesRepository = payeesRepository;
		this.paymentService = new PaymentService(MakePaymentView.MakePaymentCallback.class);
		this.paymentService.requestSender = requestSender;
		this.paymentService.attachView(this);
		this.bindings = new PaymentBindings(context);
		this.frequenciesProvider = new PaymentFrequenciesProvider(context, requestSender, accountRepository);
		this.frequenciesProvider.attachView(new PaymentFrequenciesContract.View() {
			@Override public void showFrequencies() { MakeAPaymentViewLogic.this.showFrequencies(); }
			@Override public void showError(@NonNull String message) { view.showValidationError(message); }
			@Override public void showFatalError(@NonNull String message) { view.showValidationError(message); }
		});
		this.statementDetailsListener = new StatementDetailsModel.DetailsListener() {
			@Override public void onDetailsToggling() { }
			@Override public void onDetailsToggled(boolean detailsVisible) { updateSubmitState(); }
			@Override public void onDetailsExpandRequested(boolean expanded) { }
			@Override public void onValuesSynced() { updateSubmitState(); }
			@Override public void onFirstValueChanged(@NonNull String value) { updateSubmitState(); }
			@Override public void onSecondValueChanged(@NonNull String value) { updateSubmitState(); }
			@Override public void onThirdValueChanged(@NonNull String value) { updateSubmitState(); }
			@Override public void onFourthValueChanged(@NonNull String value) { updateSubmitState(); }
			@Override public void onFifthValueChanged(@NonNull String value) { updateSubmitState(); }
			@Override public void onSixthValueChanged(@NonNull String value) { updateSubmitState(); }
			@Override public void onSeventhValueChanged(@NonNull String value) { }
			@Override public void onEighthValueChanged(@NonNull String value) { }
		};
	}

	@Override
	public void onShowLoading() {

	}

	@Override
	public void onHideLoading() {
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onClearRequested() {

	}

	@Override
	public void onShowError() {

	}

	@Override
	public void onRefreshComplete() {

	}

	@NonNull
	@Override
	public Resource.AccountPermission getAccountPermission() {
		// The screen's own permission is one-off payment, while the required list also asks for
		// bill payment.
		return Resource.AccountPermission.ACCOUNT_PERMISSION_ONEOFFPAYMENT;
	}

	@NonNull
	@Override
	public Resource.ResourceItem[] getRequiredPermissions() {
		return new Resource.ResourceItem[]{
			Resource.AccountPermission.ACCOUNT_PERMISSION_BILLPAYMENT,
			Resource.AccountPermission.ACCOUNT_PERMISSION_ONEOFFPAYMENT
		};
	}

	@NonNull
	@Override
	public String getSuccessMessage(@NonNull Date paymentDate) {
		// A payment on the same day as the repository's start date counts as immediate. Any other
		// day, earlier or later, gets the future-dated message.
		if (DateFormats.isSameDay(paymentDate, accountRepository.getStartDate())) {
			return context.getString(R.string.PaymentSuccessful);
		} else {
			return context.getString(R.string.MakeAPayment_SuccessFuture);
		}
	}

	@Override
	public void onStartLoading() {

	}

	@Override
	public void onStopLoading() {

	}

	@NonNull
	@Override
	public String getSuccessAndSetUpMessage() {
		return context.getString(R.string.MakeAPayment_SuccessAndSetUp);
	}


	@NonNull
	@Override
	public String getButtonText() {
		return context.getString(R.string.Pay);
	}

	@Override
	@NonNull
	public String getProgressMessage() {
		return context.getString(R.string.MakeAPayment_MakingPaymentMessage);
	}


	@NonNull
	@Override
	public BNZMaterialAlertDialogFragment createConfirmDialog(@Nullable String message, @Nullable String onConfirm) {
		String title = this.context.getString(R.string.Confirm);
		String cancel = this.context.getString(R.string.Cancel);
		BNZMaterialAlertDialogFragment dialog = dialogFactory.create(title, message, onConfirm, cancel);
		// Attached after creation so the dialog's cancel, dismiss and confirm reach this
		// presenter's view.
		dialog.actionListener = new PaymentDialogListener(this);
		return dialog;
	}

	@NonNull
	@Override
	public VerifyingAccountTypeFormatter getFormatter() {
		return new VerifyingAccountTypeFormatter();
	}

	/** What the make-a-payment screen shows for this logic. */
	public interface MakeAPaymentView extends PaymentsView.ConfirmCallback {
		void showLoading(@NonNull String message);
		void hideLoading();
		void showNetworkError(int statusCode, @NonNull String message);
		void showErrorMessage(@NonNull String message);
		void showPermissionError(@NonNull String message);
		void hidePermissionError();
		void showFatalError(@NonNull String message);
		void showStatus(@NonNull StatusMessageView.StatusType type, @NonNull String message);
		void showAccessError();
		void clearErrors();
		void resetFields();
		void showPaymentDetails();
		void showDalnoToDetails();
		void showOneOffPayeeDetails();
		void showAccountInfo(@Nullable BNZImageView.ImageType type, @Nullable String name, @Nullable String value, @Nullable String value2);
		void showPayee(@Nullable BNZImageView.ImageType type, @Nullable String name, @Nullable String value, @Nullable String value2);
		void showInvalidAmount();
		void showDates(@NonNull Date selected, @NonNull Date earliest, @NonNull Date latest);
		void hideContent();
		void showAlertDialog(@NonNull SGMaterialAlertDialogFragment.DialogParams params);
		void showConfirmation(@NonNull BNZMaterialAlertDialogFragment fragment);
		void showMessage(@NonNull String message);
		void showValidationError(@NonNull String message);
		void startActivityForResult(int requestCode, @NonNull Intent intent);
		void resetDisplay();
		void showSuccess(@NonNull StatusMessageView.StatusType statusType, @NonNull String message);
		void clearStatus();
		void hideAll();
	}

	/** The form's cell models and flags, as the make_a_payment_fragment layout binds them. */
	public static final class PaymentBindings {
		public final SGCellFormModel payeeName = new SGCellFormModel();
		/** The payee's account number (one-off payments). */
		public final SGCellFormModel reference = new SGCellFormModel();
		public final SGCellFormModel amountField = new SGCellFormModel();
		public final SGCellFormModel paymentDateField = new SGCellFormModel();
		public final SGCellFormModel frequencyField = new SGCellFormModel();
		/** The payer's name as the payee sees it. */
		public final SGCellFormModel secondaryReference = new SGCellFormModel();
		public final SGCellFormModel oneOffField = payeeName;
		public final SGCellToggleModel saveToggle = new SGCellToggleModel(SGCellToggleModel.ToggleIcon.CheckboxLeft);
		public final StatementDetailsModel statementDetails;
		public final SGCellMultiButtonModel buttons = new SGCellMultiButtonModel();
		public final ObservableBoolean isOneOff = new ObservableBoolean();
		public final ObservableBoolean frequencyEnabled = new ObservableBoolean();
		public final ObservableBoolean showPayeeSave = new ObservableBoolean();
		public final ObservableBoolean secondaryEnabled = new ObservableBoolean();

		public PaymentBindings(@NonNull Context context) {
			statementDetails = new StatementDetailsModel(context, null, null);
		}
	}

	/** The corner radius (a dimension resource) of the account and payee images. */
	public final class PickerImages {
		public int cornerRadius;

		public void setCornerRadius(int dimenRes) {
			cornerRadius = context.getResources().getDimensionPixelSize(dimenRes);
		}

		/** Forgets the resolved size while the screen is paused. */
		public void release() {
			cornerRadius = 0;
		}
	}

	/** Counts the pickers opened since the last reset. */
	public static final class PickerCount implements StatusSource {
		public int count;

		@Override public int getCount() { return count; }
		@Override public boolean isEnabled() { return count > 0; }
		@Override public void reset() { count = 0; }
	}

	/** A picker to open: its request code, title and rows. */
	public static final class PickerRequest {
		public final int requestCode;
		public final int titleRes;
		public final List<? extends SGCellModel> items;

		public PickerRequest(int requestCode, int titleRes, List<? extends SGCellModel> items) {
			this.requestCode = requestCode;
			this.titleRes = titleRes;
			this.items = items;
		}
	}

	/** Opens PayeePickerActivity on a request's rows; the pick comes back to the fragment's onActivityResult. */
	public final class PickerLauncher {
		public void createModel(@NonNull PickerRequest request, int openedBefore) {
			payeeStore.count = openedBefore + 1;
			Intent intent = helper.newIntentForClass(context, PayeePickerActivity.class);
			CellModelArgs args = new CellModelArgs(intent);
			args.setItems(new ArrayList<SGCellModel>(request.items));
			args.setTitle(context.getString(request.titleRes));
			args.setAutoFinish(true);
			view.startActivityForResult(request.requestCode, intent);
		}
	}

	public void setViewCallbacks(@NonNull MakeAPaymentView callbacks) {
		attachView(callbacks);
	}

	/** The date picked in the picker showDatePicker opened. */
	@org.greenrobot.eventbus.Subscribe
	public void onDateSelected(@NonNull DatePickerDialogFragment.DateSelectedEvent event) {
		setPaymentDate(event.date);
	}

	public void setPaymentDate(@NonNull Date date) {
		paymentDate = date;
		bindings.paymentDateField.value.set(DateFormats.shortDate.format(date));
	}

	/** The payee is a one-off payee (account number typed in) rather than a saved one. */
	public boolean isOneOffPayee() {
		return bindings.isOneOff.get();
	}

	/** Clears what was typed and picked. */
	public void resetForm() {
		bindings.payeeName.value.set("");
		bindings.reference.value.set("");
		bindings.amountField.value.set("");
		bindings.secondaryReference.value.set("");
		bindings.isOneOff.set("-999".equals(preselectedPayeeId));
		bindings.showPayeeSave.set(bindings.isOneOff.get());
		bindings.secondaryEnabled.set(true);
		paymentFrequencyCode = null;
		KeyValuePair frequency = accountRepository.getDefaultPaymentFrequency();
		if (frequency != null) {
			paymentFrequencyCode = frequency.key;
			bindings.frequencyField.value.set(frequency.value);
		}
		updateSubmitState();
	}

	/** Fills the from-account picker with the accounts that may pay, selecting the preselected (or first) one. */
	public void loadAccounts() {
		accounts.clear();
		accountPickerItems.clear();
		AccountPickerModel preselected = null;
		for (Account account : accountRepository.getAccounts()) {
			if (!account.hasPermissions(getAccountPermission())) {
				continue;
			}
			AccountPickerModel model = new AccountPickerModel();
			model.label = account.displayName;
			model.titleText.set(account.displayName);
			model.subtitleText.set(account.formattedAccountNumber);
			model.currency = account.currency;
			model.sortOrder = accounts.size();
			model.itemTypeOrdinal = AbstractPickerItemListProvider.ItemType.Account.ordinal();
			accounts.add(account);
			accountPickerItems.add(model);
			if (preselected == null && selectedAccountId != null
				&& (selectedAccountId.equals(account.id) || selectedAccountId.equals(account.accountHash))) {
				preselected = model;
			}
		}
		if (accountPickerItems.isEmpty()) {
			AccountPickerModel placeholder = new AccountPickerModel();
			placeholder.itemTypeOrdinal = AbstractPickerItemListProvider.ItemType.Placeholder.ordinal();
			placeholder.titleText.set(context.getString(R.string.From));
			accountPickerItems.add(placeholder);
			preselected = placeholder;
		}
		setSelectedAccount(preselected != null ? preselected : accountPickerItems.get(0));
	}

	/** Loads the saved payees into the payee picker; the preselected payee (if any) is selected once they arrive. */
	public void loadPayees() {
		fillPayees(payeesRepository.getPayees());
		payeesRepository.loadPayees(new ResultListener<StableMarker>() {
			@Override
			public void onSuccess(java.io.Serializable result) {
				fillPayees(payeesRepository.getPayees());
			}

			@Override
			public void onFailure(Exception exception) {
				logger.logException(exception);
			}
		});
	}

	private void fillPayees(List<AccountResource> loaded) {
		payees.clear();
		payees.addAll(loaded);
		payeePickerItems.clear();
		PayeePickerModel preselected = null;
		for (AccountResource payee : payees) {
			PayeePickerModel model = new PayeePickerModel();
			model.setItemType(AbstractPickerItemListProvider.ItemType.Payee);
			model.text = String.valueOf(payee.accountType);
			// A payee's resource holds its name as accountNumber and its bank account number as targetName.
			model.titleText.set(payee.accountNumber);
			model.subtitleText.set(payee.targetName);
			payeePickerItems.add(model);
			if (model.text.equals(preselectedPayeeId)) {
				preselected = model;
				defaultPayee = payee;
			}
		}
		if (preselected != null) {
			setSelectedPayee(preselected);
		} else if (currentPayee == null) {
			PayeePickerModel placeholder = new PayeePickerModel();
			placeholder.setItemType(AbstractPickerItemListProvider.ItemType.Placeholder);
			placeholder.titleText.set(context.getString(R.string.To));
			setSelectedPayee(placeholder);
		}
	}

	/** The picker hands back a copy of the picked row; its sortOrder finds the row and account it stands for. */
	public void setSelectedAccount(@Nullable AccountPickerModel model) {
		int index = model == null ? -1 : model.sortOrder;
		selectedAccount = index >= 0 && index < accountPickerItems.size() ? accountPickerItems.get(index) : model;
		pendingAccount = index >= 0 && index < accounts.size() ? accounts.get(index) : null;
		if (pendingAccount != null) {
			view.showAccountInfo(BNZImageView.ImageType.KEY, pendingAccount.imageKey, pendingAccount.displayName,
				pendingAccount.availableBalance != null ? String.valueOf(pendingAccount.availableBalance) : pendingAccount.formattedAccountNumber);
		} else if (selectedAccount != null) {
			view.showAccountInfo(null, null, selectedAccount.titleText.get(), null);
		}
	}

	/** The picker hands back a copy of the picked row; its text (the payee id) finds the row and payee it stands for. */
	public void setSelectedPayee(@Nullable PayeePickerModel model) {
		currentPayee = model;
		defaultPayee = null;
		for (int i = 0; model != null && model.text != null && i < payeePickerItems.size(); i++) {
			if (model.text.equals(payeePickerItems.get(i).text)) {
				currentPayee = payeePickerItems.get(i);
				defaultPayee = payees.get(i);
			}
		}
		if (defaultPayee != null) {
			view.showPayee(BNZImageView.ImageType.KEY, defaultPayee.imageId, currentPayee.titleText.get(), defaultPayee.targetName);
			view.showDalnoToDetails();
		} else if (currentPayee != null) {
			view.showPayee(null, null, currentPayee.titleText.get(), null);
			if (isOneOffPayee()) {
				view.showOneOffPayeeDetails();
			}
		}
		updateSubmitState();
	}

	/** The amount typed, or null when it is not a positive amount. */
	@Nullable
	public BigDecimal getAmount() {
		try {
			BigDecimal amount = new BigDecimal(bindings.amountField.value.get());
			return amount.signum() > 0 ? amount : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Shows the invalid-amount error when the amount field is left with something that is not an amount. */
	public void validateAmount() {
		String typed = bindings.amountField.value.get();
		if (!StringUtil.isBlank(typed) && getAmount() == null) {
			bindings.amountField.setErrorText(context.getString(R.string.MakeAPayment_AmountTextHint));
			view.showInvalidAmount();
		} else {
			bindings.amountField.clearErrorText();
		}
	}

	/** Opens the date picker from the session's start date up to a year ahead. */
	public void showDatePicker() {
		Date earliest = accountRepository.getStartDate();
		Calendar latest = Calendar.getInstance();
		latest.setTime(earliest);
		latest.add(Calendar.YEAR, 1);
		view.showDates(paymentDate != null ? paymentDate : earliest, earliest, latest.getTime());
	}

	/**
	 * Opens the frequency picker with the frequencies the bank offers, "do not repeat" (no code) first, the one
	 * chosen ticked. The first time, they are loaded into the session and the picker opens once they are there.
	 */
	public void showFrequencies() {
		List<KeyValuePair> frequencies = accountRepository.getPaymentFrequencies();
		if (frequencies == null || frequencies.isEmpty()) {
			frequenciesProvider.loadFrequencies();
			return;
		}
		ArrayList<PaymentLandaZaModel> items = new ArrayList<>();
		for (KeyValuePair frequency : frequencies) {
			PaymentLandaZaModel model = new PaymentLandaZaModel(frequency.key);
			model.title.set(frequency.value);
			model.checked.set(frequency.key.equals(StringUtil.defaultIfEmpty(paymentFrequencyCode, "")));
			items.add(model);
		}
		modelFactory.createModel(new PickerRequest(127, R.string.MakeAPayment_Frequency, items), payeeStore.getCount());
	}

	/** Submit is enabled once an account, a payee (or one-off name and valid account number) and an amount are given. */
	public void updateSubmitState() {
		boolean payeeGiven = isOneOffPayee()
			? !StringUtil.isBlank(bindings.payeeName.value.get()) && accountNumberValid
			: defaultPayee != null;
		bindings.buttons.primaryEnabled.set(pendingAccount != null && payeeGiven && getAmount() != null);
	}

	/** Asks the user to confirm the payment; onConfirm sends it. */
	public void onSubmit() {
		BigDecimal amount = getAmount();
		if (pendingAccount == null || amount == null) {
			view.showValidationError(context.getString(R.string.MakeAPayment_AmountTextHint));
			return;
		}
		view.showConfirmation(createConfirmDialog(amount.toPlainString(), getButtonText()));
	}

	/** Builds the payment from the form and sends it from the selected account. */
	public void makePayment() {
		if (pendingAccount == null) {
			return;
		}
		MakeAPaymentRequest request = new MakeAPaymentRequest();
		BigDecimal amount = getAmount();
		request.amount = amount != null ? amount.toPlainString() : "";
		request.paymentDate = DateFormats.dateSlash.format(paymentDate != null ? paymentDate : accountRepository.getStartDate());
		request.dragAndDrop = dragAndDrop;
		if (isOneOffPayee()) {
			request.to.oneOff = request.to.new OneOff();
			request.to.oneOff.payeeName = StringUtil.defaultIfEmpty(bindings.payeeName.value.get(), "");
			String[] parts = StringUtil.defaultIfEmpty(bindings.reference.value.get(), "").split("-");
			if (parts.length == 4) {
				request.to.oneOff.account.bank = parts[0];
				request.to.oneOff.account.branch = parts[1];
				request.to.oneOff.account.accountNumber = parts[2];
				request.to.oneOff.account.suffix = parts[3];
			}
		} else if (defaultPayee != null) {
			request.to.billPayment = request.to.new BillPayment();
			request.to.billPayment.dalnoto = String.valueOf(defaultPayee.accountType);
		}
		// "Do not repeat" has no code: the payment is made once and sends no recurrence.
		if (!StringUtil.isBlank(paymentFrequencyCode)) {
			request.recurrence = request.new Recurrence();
			request.recurrence.paymentFrequencyCode = paymentFrequencyCode;
		}
		// Rows 1 to 3 are the payer's own statement, rows 4 to 6 the payee's (StatementDetailsModel.bindValues).
		StatementDetailsModel details = bindings.statementDetails;
		request.fromStatementDetails.particulars = StringUtil.defaultIfEmpty(details.firstValue.get(), "");
		request.fromStatementDetails.code = StringUtil.defaultIfEmpty(details.secondValue.get(), "");
		request.fromStatementDetails.reference = StringUtil.defaultIfEmpty(details.thirdValue.get(), "");
		request.toStatementDetails.particulars = StringUtil.defaultIfEmpty(details.fourthValue.get(), "");
		request.toStatementDetails.code = StringUtil.defaultIfEmpty(details.fifthValue.get(), "");
		request.toStatementDetails.reference = StringUtil.defaultIfEmpty(details.sixthValue.get(), "");
		view.showLoading(getProgressMessage());
		paymentService.makePayment(pendingAccount.id, request, bindings.saveToggle.checked.get() && isOneOffPayee());
	}

	@Override
	public void onError(int errorCode, @Nullable String errorMessage) {
		view.hideLoading();
		view.showNetworkError(errorCode, StringUtil.defaultIfEmpty(errorMessage, context.getString(R.string.error_generic)));
	}

	@Override
	public void onResponse(@Nullable MakeAPaymentResponse response, @Nullable Integer dalnoToId, boolean setUpRequested) {
		view.hideLoading();
		// The accounts' new balances go to the session, which then loads its payments and transactions afresh.
		if (response != null) {
			accountRepository.setBalances(response.balances);
		}
		view.showSuccess(StatusMessageView.StatusType.SUCCESS, setUpRequested ? getSuccessAndSetUpMessage()
			: getSuccessMessage(paymentDate != null ? paymentDate : accountRepository.getStartDate()));
	}

	@Override
	public void onPaymentFailed(@Nullable String errorMessage, boolean setUpRequested) {
		view.hideLoading();
		// PaymentCallback hands a failed payment's message here.
		view.showFatalError(StringUtil.defaultIfEmpty(errorMessage, context.getString(R.string.error_generic)));
	}
}
